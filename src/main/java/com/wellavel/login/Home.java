/*
 * Runs once when the app process starts, before any activity. If Firebase reports a signed-in user
 * with a verified email, it opens HomePageActivity straight away; otherwise it does nothing here.
 */
package com.wellavel.login;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

public class Home  extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseAuth auth = FirebaseAuth.getInstance();


        if(auth.getCurrentUser()!=null)
        {
            if(auth.getCurrentUser().isEmailVerified()) {
                //start next activity
                Intent ini = new Intent(this, HomePageActivity.class);
                // starting from an application context requires a new task
                ini.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(ini);

            }
        }


    }
}
