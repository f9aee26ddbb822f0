/*
 * Sets the toolbar as the action bar, then immediately starts UploadProduct on top, so the form
 * itself lives in that activity and pressing back returns here.
 */
package com.wellavel.new_module.admin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.wellavel.R;

public class UploadProductActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_product);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        startActivity(new Intent(UploadProductActivity.this, UploadProduct.class));
    }


}
