/*
 * Shows a services screen whose request button opens a confirmation dialog. Confirming hands a
 * fixed phone number to the dialer, and cancelling closes the dialog.
 */
package com.wellavel.categories;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.wellavel.R;

public class OurMoreServices extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_more_services);

        Button serviceReq = findViewById(R.id.servicereqq);

        serviceReq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog and new button listeners are built on every click of the request
                // button.
                final Dialog dialog =new Dialog(OurMoreServices.this);

                dialog.setContentView(R.layout.show_request_dialog);

                Button ncancel =dialog.findViewById(R.id.cancelrequest);

                ncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
                Button nplacereq =dialog.findViewById(R.id.placerequestcall);

                nplacereq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // ACTION_DIAL only opens the dialer with the number filled in. The user
                        // still places the call, no call permission is needed, and the dialog
                        // stays open behind the dialer.
                        Intent ini = new Intent(Intent.ACTION_DIAL);

                        ini.setData(Uri.parse("tel:5550100123"));
                        startActivity(ini);

                    }
                });

                dialog.show();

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
