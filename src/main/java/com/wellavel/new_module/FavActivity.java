/*
 * Hosts a bottom navigation bar whose taps only change a text label. The listener field is created
 * with the activity and attached in onCreate, and it writes "home", "dashboard" or "notifications"
 * into the message view. Returning true for those three ids marks the tapped item as selected. Any
 * other id returns false and leaves the selection unchanged.
 */
package com.wellavel.new_module;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.wellavel.R;

public class FavActivity extends AppCompatActivity {

    private TextView mTextMessage;

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    mTextMessage.setText("home");
                    return true;
                case R.id.navigation_dashboard:
                    mTextMessage.setText("dashboard");
                    return true;
                case R.id.navigation_notifications:
                    mTextMessage.setText("notifications");
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);

        BottomNavigationView navigation = findViewById(R.id.nav_view);
        // The message view is found here, before any tap can reach the listener that writes to it.
        mTextMessage = findViewById(R.id.message);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

}
