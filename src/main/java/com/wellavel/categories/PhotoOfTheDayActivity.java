/*
 * Shows ten remote dog photos and a button that opens a web gallery in the browser. onCreate looks
 * up the ten image views, asks Picasso to load one URL into each, and then wires the button.
 * Several views receive the same URL as another view.
 */
package com.wellavel.categories;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.wellavel.R;
import com.squareup.picasso.Picasso;

public class PhotoOfTheDayActivity extends AppCompatActivity
{
    /**
     * Set to this activity in onCreate and handed to Picasso for every load.
     */
    Context context;
    ImageView im1,im2,im3,im4,im6,im7,im8,im9,im10,im5;
    Button btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_of_the_day);
        context = this;
        btn=findViewById(R.id.viewmore);

        im1 = findViewById(R.id.im1);
        im2 = findViewById(R.id.im2);
        im3 = findViewById(R.id.im3);
        im4 = findViewById(R.id.im4);
        im5 = findViewById(R.id.im5);
        im6 = findViewById(R.id.im6);
        im7 = findViewById(R.id.im7);
        im8 = findViewById(R.id.im8);
        im9 = findViewById(R.id.im9);
        im10 = findViewById(R.id.im10);

        // Picasso fetches and decodes in the background and reports a failed load through its
        // target instead of throwing. This catch therefore only sees errors raised while the
        // requests are being built, and it only logs them.
        try {

            Picasso.with(context).load("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcQUJCoA4NguB-GgicENYDj86GGaz7DHHff2n39_3kbKOtAe-Ft9").into(im1);
            Picasso.with(context).load("https://lh3.googleusercontent.com/IougnCQSKtlAAYQpdCgujOPO5Oaf9O4SOvOPgZ6Txy-Ozbr1UCLStSla_buaT8W3J9stlQyj0g=h305-no").into(im2);
            Picasso.with(context).load("https://lh3.googleusercontent.com/GNXauCJy3UhV6eBq6aXRgvQfXrBN4cedEzwR-biq5FdGn3lp7K7lAGTe9iZDXJlEBvd-ZWoizg=h305-no").into(im3);
            Picasso.with(context).load("https://lh3.googleusercontent.com/wfqKH5_glbe1FAprANvr1U-77E9Qz5QgtQ2J_XU7bG-RynkY9edWhA-kvY-__aMcwyjvIVnjDw=s1280-p-no-v1").into(im4);
            Picasso.with(context).load("https://pet-images.example/Pet_product/rex-guinea-pig2-copy.jpg").into(im5);
            Picasso.with(context).load("https://lh3.googleusercontent.com/GNXauCJy3UhV6eBq6aXRgvQfXrBN4cedEzwR-biq5FdGn3lp7K7lAGTe9iZDXJlEBvd-ZWoizg=h305-no").into(im6);
            Picasso.with(context).load("https://lh3.googleusercontent.com/IougnCQSKtlAAYQpdCgujOPO5Oaf9O4SOvOPgZ6Txy-Ozbr1UCLStSla_buaT8W3J9stlQyj0g=h305-no").into(im7);
            Picasso.with(context).load("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcQILsWC4WAnRgr4jkz9qGluzvwjhAjB_rO_rhJI43zfaU7obeyw").into(im8);
            Picasso.with(context).load("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcQUJCoA4NguB-GgicENYDj86GGaz7DHHff2n39_3kbKOtAe-Ft9").into(im9);
            Picasso.with(context).load("https://pinboard.example/dogboard/cool-dog-pics/").into(im10);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_VIEW with an https URI lets the system choose which app shows the page,
                // usually a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://pinboard.example/dogboard/cool-dog-pics/"));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Finishes explicitly, then lets the default back handling run, which also closes this
        // activity.
        finish();
        super.onBackPressed();
    }
}
