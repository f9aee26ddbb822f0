/*
 * Only inflates its order history layout; it holds no state and handles no input.
 */
package com.wellavel.new_module;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.wellavel.R;

public class OrderHistoryActivity1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history1);

    }
}
