/*
 * Launch screen that shows a banner ad and logs a hashed device id, then routes the user after a
 * three-second delay. ini checks connectivity. When online it sends a missing or unverified
 * Firebase user to LoginActivity and any other user to HomeActivity. When offline it swaps in a
 * no-connection layout whose retry button repeats the same check and routing. Tapped images burst
 * through a shared ExplosionField overlay, and each one responds only to its first tap.
 */
package com.wellavel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.wellavel.login.LoginActivity;
import com.wellavel.module_3.domain.helper.Connectivity;
import com.wellavel.new_module.HomeActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import tyrantgit.explosionfield.ExplosionField;

public class SplashActivity extends AppCompatActivity {

    SharedPreferences sharedPreferences;

    private FirebaseAuth firebaseAuth;
    Boolean isAppInstalled = false;

    ExplosionField explosionField;
    ImageView icon;
    ImageView nocoon;
ExplosionField exp2;
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        // The overlay must be attached before addListener runs, because every tap handler calls
        // explode on this field.
        explosionField = ExplosionField.attach2Window(this);
        sharedPreferences = getSharedPreferences("WellaVel", Context.MODE_PRIVATE);


        // The SDK is initialised with the app id before the banner's request is built and loaded,
        // so the banner can use it.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Getting the MD5 for device ID

            String deviceId = Settings.Secure.getString(
                    getContentResolver(), Settings.Secure.ANDROID_ID);
            // The ANDROID_ID is hashed and upper-cased only for the debug log; md5 calls getBytes
            // on it, so a null id would throw here.
            String md5 = md5(deviceId).toUpperCase();
            Log.d("device id=", md5);

        addListener(findViewById(R.id.logo));
        ini();

    }


    /**
     * Both the online path and the retry path use one routing rule: no signed-in user or an
     * unverified email goes to login, otherwise home. finish is called before startActivity so the
     * splash does not stay on the back stack.
     */
    public void ini() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              
                if (!Connectivity.isConnected(getApplicationContext())) {
                    Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), "No Internet Connection..!!!", Snackbar.LENGTH_LONG).show();
                    // After this swap the logo from onCreate is no longer on screen; the no-wifi
                    // image gets its own explosion listener below.
                    setContentView(R.layout.activity_no_connection);

                    ImageView img_no_internet = findViewById(R.id.img_no_wifi);

                    Button retry = findViewById(R.id.retry_btn);

                    retry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any exception while checking or routing on retry is printed and
                            // swallowed, so the no-connection screen stays up and retry can be
                            // tapped again.
                            try {

                                if (!Connectivity.isConnected(getApplicationContext())) {
                                    Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), "No Internet Connection..!!!", Snackbar.LENGTH_LONG).show();

                                } else {

                                    firebaseAuth = FirebaseAuth.getInstance();
                                    if (firebaseAuth.getCurrentUser() == null || !firebaseAuth.getCurrentUser().isEmailVerified()) {
                                        finish();
                                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                    } else {
                                        finish();
                                        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    addListener(img_no_internet);

                } else {

                    firebaseAuth = FirebaseAuth.getInstance();
                    if (firebaseAuth.getCurrentUser() == null || !firebaseAuth.getCurrentUser().isEmailVerified()) {
                        finish();
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    } else {
                        finish();
                        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                    }
                }
            }
        }, 3 * 1000);

    }


    /**
     * Returns the 32-character lowercase hex MD5 of the string's bytes in the platform default
     * charset, or "" if MD5 is unavailable. Each of the 16 digest bytes is masked to 0–255 and
     * zero-padded to two digits: byte -1 gives "ff" and byte 10 gives "a", padded to "0a".
     */
    public String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                String hex = Integer.toHexString(0xFF & messageDigest[i]);
                if (hex.length() < 2)
                    hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Makes the view clickable and explodes it on the first tap. The click listener is then
     * cleared so later taps do nothing, which keeps the animation from running twice on one view.
     */
    private void addListener(View main) {
        main.setClickable(true);
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                explosionField.explode(view);
                view.setOnClickListener(null);

            }
        });
    }

}
