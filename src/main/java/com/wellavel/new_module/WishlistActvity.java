/*
 * Shows the wishlist layout and runs DataBaseHelper's SearchInDBFav once in onCreate, printing the
 * stack trace if it throws SQLException instead of letting onCreate fail.
 */
package com.wellavel.new_module;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.wellavel.R;

import java.sql.SQLException;

public class WishlistActvity extends AppCompatActivity {

    DataBaseHelper myDB;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist_actvity);

        myDB = new DataBaseHelper(this);
        try {
            myDB.SearchInDBFav();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
