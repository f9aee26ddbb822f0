/*
 * Shows the image whose path or URL arrives in the "image" extra, loaded by Picasso into a single
 * ImageView. Pressing back closes the screen.
 */
package com.wellavel.new_module;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.wellavel.R;
import com.squareup.picasso.Picasso;

public class FullScreenImageActivity extends AppCompatActivity {
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laout_view_image);
        context = this;

        ImageView imgDisplay = findViewById(R.id.new_p_image_view);

        String imgpath = getIntent().getStringExtra("image");
        Picasso.with(context).load(imgpath).into(imgDisplay);

        }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FullScreenImageActivity.this.finish();
    }
}
