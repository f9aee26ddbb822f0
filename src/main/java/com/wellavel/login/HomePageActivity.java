/*
 * Shows the signed-in user's profile form, fills it from saved preferences, and writes edits both
 * to the Firebase Realtime Database and back to those preferences. onCreate restores the fields,
 * stops with a no-connection layout when offline, and otherwise attaches listeners for picking a
 * picture, logging out, moving on to HomeActivity and editing. Editing takes two steps: the update
 * button unlocks the fields and attaches the save listener, then save validates the fields, locks
 * them again and writes. The picture chosen in the gallery is kept in a field that the JPEG/Base64
 * encoder reads.
 */
package com.wellavel.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellavel.R;
import com.wellavel.module_3.domain.helper.Connectivity;
import com.wellavel.new_module.HomeActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class HomePageActivity extends AppCompatActivity implements View.OnClickListener {
    private FirebaseAuth firebaseAuth;
    private FirebaseUser firebaseUser;
    private TextView textViewUserEmail;
    DatabaseReference rootRef,pinRef,mobRef2;
    DatabaseReference nameRef1, emailRef,dAddressRef;
    /**
     * Last image picked from the gallery. It stays null until onActivityResult succeeds, and
     * encodeImagetoString compresses whatever it holds.
     */
    Bitmap bitmap;
    /**
     * Filled by encodeImagetoString on its background thread, so it only has a value after that
     * task has run.
     */
    String encodedString;
    private final static String TAG = "HomepageActivity";

    boolean selpic = false;
    private Button buttonLogout;
    Button buttoncnt;

    EditText name,email,mobile,address,pincode;

    ImageView profile_pic;

    private Button update_profile;

    /**
     * Snapshot of the form, filled from preferences on start and from the fields when editing
     * begins. The save path writes from the views directly, not from these.
     */
    String Uname,Umobile,Uaddress,Uemail,Upincode;
    ProgressDialog pd;
    private Button save,uploadProduct;

    /**
     * Opens a system chooser for any image type. Request code 1 is the value onActivityResult
     * checks, so the two must change together.
     */
    void OpenGal() {

        Intent intent = new Intent();

        intent.setType("image/*");

        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(intent, "Select File"), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A cancelled pick, a different request code or a missing intent leaves the current
        // picture and bitmap unchanged.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {

            try {
                // Decodes the full-size image from the returned content URI on the main thread. A
                // read failure is only logged.
                bitmap = MediaStore.Images.Media.getBitmap(
                        getApplicationContext().getContentResolver(), data.getData());
                profile_pic.setImageBitmap(bitmap);
                selpic = true;
            } catch (IOException e) {

                e.printStackTrace();
            }
        }
    }
    /**
     * Tells whether preferences hold a saved profile. onCreate reads it, and a successful save
     * writes it as true.
     */
    Boolean store_detail=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        // The save listener below captures this same "MyPref" file and editor, so what one save
        // writes is what the next onCreate restores.
        final SharedPreferences sp=getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE);

        final SharedPreferences.Editor edi=sp.edit();


        Typeface.createFromAsset(getAssets(),"font/romantic.ttf");

        update_profile=findViewById(R.id.btn_update_profile1);
        uploadProduct=findViewById(R.id.buttonUpLoadProduct);
        save = findViewById(R.id.btn_save_profile1);
         textViewUserEmail = findViewById(R.id.textviewUserEmail);
        profile_pic = findViewById(R.id.profile_pic);
        name = findViewById(R.id.detail_name);
        email = findViewById(R.id.detail_email);
        mobile = findViewById(R.id.detail_mob);
        address = findViewById(R.id.detail_Address);
        pincode = findViewById(R.id.detail_pinCode);

        firebaseAuth = FirebaseAuth.getInstance();

         pd = new ProgressDialog(this);

        try
        {  store_detail = sp.getBoolean("Stored_details",store_detail);

            // Each key falls back to the current field value, which is null on a fresh activity. A
            // missing key therefore leaves the matching EditText empty.
            if(store_detail)
            {

                Uname = sp.getString("name",Uname);
                Umobile = sp.getString("mobile",Umobile);
                Uaddress = sp.getString("d_add",Uaddress);
                Uemail = sp.getString("email",Uemail);
                Upincode = sp.getString("pinCode",Upincode);

                name.setText(Uname);
                mobile.setText(Umobile);
                address.setText(Uaddress);
                email.setText(Uemail);
                pincode.setText(Upincode);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
       // When offline, the layout is replaced and onCreate returns. None of the listeners below
       // get attached, and the views looked up above belong to the discarded layout.
       if(!Connectivity.isConnected(getApplicationContext()))
       {
           Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), "No Internet Connection..!!!", Snackbar.LENGTH_LONG).show();
           setContentView(R.layout.activity_no_connection);
           return;
       }

        // The view that would show the email becomes the picture prompt: its text is set below,
        // and tapping it opens the gallery picker.
        textViewUserEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OpenGal();

            }
        });

        // Product upload is not offered from this screen.
        uploadProduct.setVisibility(View.GONE);

        textViewUserEmail.setText("Upload Display Picture");

        profile_pic = findViewById(R.id.profile_pic);



        buttonLogout = findViewById(R.id.buttonlogout);
        //adding listener to button
        buttonLogout.setOnClickListener(this);
        buttoncnt=findViewById(R.id.Buttoncntwll);

        buttoncnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only marks this activity to close. HomeActivity still starts, and this
                // screen leaves the back stack.
                finish();
                Intent intent=new Intent(HomePageActivity.this, HomeActivity.class);
                startActivity(intent);

            }
        });

        // The fields start read-only, and only the update button unlocks them.
        email.setEnabled(false);
        name.setEnabled(false);
        email.setEnabled(false);
        mobile.setEnabled(false);
        address.setEnabled(false);
        pincode.setEnabled(false);

      // Clicking update copies the current texts into the U fields, swaps the update button for
      // save and unlocks the fields. Each click registers the save listener again, which replaces
      // the previous listener instead of adding a second one.
      update_profile.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

              Uname=name.getText().toString();
              Umobile=mobile.getText().toString();
              Uemail=email.getText().toString();
              Uaddress=address.getText().toString();
              Upincode=pincode.getText().toString();
              save.setVisibility(View.VISIBLE);
              update_profile.setVisibility(View.GONE);
              email.setEnabled(true);
              name.setEnabled(true);
              email.setEnabled(true);
              mobile.setEnabled(true);
              address.setEnabled(true);
              pincode.setEnabled(true);

              save.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {


                      // The checks are independent, so every empty field is flagged at once. The
                      // length limit on mobile has no message of its own and only stops the save.
                      if(name.getText().toString().isEmpty())
                      {
                          name.setError("Enter Name");

                      }
                      if(mobile.getText().toString().isEmpty())
                      {
                          mobile.setError("Enter mobile number");

                      }
                      if(address.getText().toString().isEmpty())
                      {
                          address.setError("Enter Proper Address");

                      }
                      if(pincode.getText().toString().isEmpty())
                      {
                          pincode.setError("Enter PinCode");

                      }
                      if(email.getText().toString().isEmpty()) {
                          email.setError("Enter Email");
                      }

                      // Saving needs every field non-empty and a mobile string shorter than 11
                      // characters. For example, 10 digits passes and 11 does not.
                      if(!name.getText().toString().isEmpty()&&!mobile.getText().toString().isEmpty()&&mobile.getText().toString().length()<11&&!address.getText().toString().isEmpty()&&!pincode.getText().toString().isEmpty()&&!email.getText().toString().isEmpty())
                      {

                          // The fields are locked before the write begins. If a later step throws,
                          // they stay locked while save remains enabled.
                          name.setEnabled(false);
                          email.setEnabled(false);
                          mobile.setEnabled(false);
                          address.setEnabled(false);
                          pincode.setEnabled(false);
                          try {
                              // Each field is stored under the signed-in user's node, and each
                              // save replaces the one before. setValue is asynchronous, so the
                              // toast below appears before the server confirms.
                              rootRef = FirebaseDatabase.getInstance().getReference().child(firebaseAuth.getCurrentUser().getUid());
                              Uname=name.getText().toString().trim();
                              nameRef1 = rootRef.child("Name");
                              mobRef2 = rootRef.child("Mobile");
                              dAddressRef = rootRef.child("DeliveryAddress");
                              pinRef = rootRef.child("PinCode");
                              emailRef = rootRef.child("Email");


                              Log.d(TAG, "Saving name");

                              // Values are trimmed before writing, so the database and preferences
                              // hold the same text even when a field shows extra spaces.
                              nameRef1.setValue(name.getText().toString().trim());
                              Log.d(TAG, "Saved name "+Uname);


                              mobRef2.setValue(mobile.getText().toString().trim());

                              pinRef.setValue(pincode.getText().toString().trim());

                              dAddressRef.setValue(address.getText().toString().trim());

                              emailRef.setValue(email.getText().toString().trim());

                              // The flag is written in the same commit as the five values, so
                              // onCreate's restore branch finds all the keys together.
                              edi.putBoolean("Stored_details",true);
                              edi.putString("name",name.getText().toString().trim());
                              edi.putString("mobile",mobile.getText().toString().trim());
                              edi.putString("d_add",address.getText().toString().trim() );
                              edi.putString("email",email.getText().toString().trim());
                              edi.putString("pinCode",pincode.getText().toString().trim());

                              // commit writes to storage synchronously on the UI thread before the
                              // toast is shown.
                              edi.commit();

                              Toast.makeText(getApplicationContext(),"Profile Details Saved",Toast.LENGTH_LONG).show();
                              // After a successful save, the save button is disabled and the
                              // update button stays hidden. Editing again needs the activity to be
                              // recreated.
                              save.setText("Update profile");
                              save.setEnabled(false);
                  }
                          catch (Exception e)
                          {
                              e.printStackTrace();
                          }

                  }}
              });


          }

      });


    }

    /**
     * Shared handler registered only on the logout button. Other buttons use their own anonymous
     * listeners, so any other view reaching here does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == buttonLogout) {
            // Signing out clears the Firebase session, so on the next process start Home's check
            // will not jump to this screen.
            firebaseAuth.signOut();
            //closing activity
            finish();
            //starting login activity
            startActivity(new Intent(this, LoginActivity.class));
        }
    }


    /**
     * Compresses the current bitmap to JPEG off the main thread and stores the Base64 text in
     * encodedString. bitmap must already be set by a gallery pick, or compress fails on the worker
     * thread.
     */
    public void encodeImagetoString() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(Void... params) {

                BitmapFactory.Options options = new BitmapFactory.Options();

                options.inSampleSize = 5;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 50 trades detail for size, and the whole JPEG is held in memory before
                // encoding.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                byte[] byte_arr = stream.toByteArray();
                // Base64.DEFAULT inserts a line break every 76 output characters.
                encodedString = Base64.encodeToString(byte_arr, Base64.DEFAULT);

                // The result travels through encodedString rather than the return value, and
                // onPostExecute does nothing with it.
                return "";


            }

            @Override
            protected void onPostExecute(String msg) {

            }
        }.execute(null, null, null);
    }

    @Override
    public void onBackPressed() {

        // Back always leads to HomeActivity instead of the previous screen, and this activity is
        // finished first.
        finish();
        Intent intent=new Intent(this, HomeActivity.class);
        startActivity(intent);
        super.onBackPressed();
    }
}
