/*
 * Lets a user pick an image and fill in product fields, then posts them as form parameters to
 * uploadproduct2.php on the configured server. Tapping the image opens a chooser, and
 * onActivityResult loads the picked bitmap and sets selpic. The submit button requires a picture
 * and all six text fields and stores the text in the shared params. encodeImagetoString then
 * compresses the bitmap to JPEG and Base64 on a background thread, and onPostExecute adds it as
 * "image" and calls uploaddatatoserver. The HTTP status code is shown as a toast.
 */
package com.wellavel.new_module.admin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.wellavel.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class UploadProduct extends AppCompatActivity {

    ImageView img1;
    Button btn1;
    EditText product_name, mrp, ratiing1, product_detail, discount, sell_mrp;
    Bitmap bitmap;
    /**
     * Submit is refused until this is true; it is set only after a bitmap loaded, so bitmap is
     * non-null whenever encoding runs.
     */
    boolean selpic = false;
    String encodedString;
    RequestParams params = new RequestParams();

    void OpenGal() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 1 is what onActivityResult checks to recognise this pick.
        startActivityForResult(Intent.createChooser(intent, "Select File"), 1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves selpic and bitmap untouched, so an earlier picture stays in use.
        if (resultCode == RESULT_OK) {
            // Our OnActivityResult handles selected images from Image Gallery
            if (requestCode == 1) {
                if (data != null) {
                    try {
                        // If loading throws IOException, selpic keeps its previous value.
                        bitmap = MediaStore.Images.Media.getBitmap(
                                getApplicationContext().getContentResolver(),
                                data.getData());
                        img1.setImageBitmap(bitmap);
                        selpic = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_product2);
        img1 = findViewById(R.id.imageView3);
        btn1 = findViewById(R.id.button);
        product_name = findViewById(R.id.txtproduct);
        mrp = findViewById(R.id.txtprice);
        ratiing1 = findViewById(R.id.rating);
        product_detail = findViewById(R.id.input_product_detail);
        discount = findViewById(R.id.input_product_discount);
        sell_mrp = findViewById(R.id.input_product_sell_mrp);

        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenGal();
            }
        });

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String productnames = product_name.getText().toString();
                String detail = product_detail.getText().toString();
                String pmrp = mrp.getText().toString();
                String discount_text = discount.getText().toString();
                String input_product_sell_mrp = sell_mrp.getText().toString();

                String rating1 = ratiing1.getText().toString();

                // Checks run in order and stop at the first failure, so one tap shows at most one
                // toast. For example, with a picture and a name but an empty price, only "Please
                // enter price" appears. Whitespace-only text passes, since only the empty string
                // is rejected.
                if (selpic == false) {
                    Toast.makeText(UploadProduct.this, "Please select picture", Toast.LENGTH_SHORT).show();
                } else if (productnames.equals("")) {
                    Toast.makeText(UploadProduct.this, "Please enter productName", Toast.LENGTH_SHORT).show();
                } else if (pmrp.equals("")) {
                    Toast.makeText(UploadProduct.this, "Please enter price", Toast.LENGTH_SHORT).show();
                } else if (detail.equals("")) {
                    Toast.makeText(UploadProduct.this, "Please enter Details", Toast.LENGTH_SHORT).show();
                } else if (discount_text.equals("")) {
                    Toast.makeText(UploadProduct.this, "Please enter discount", Toast.LENGTH_SHORT).show();
                } else if (input_product_sell_mrp.equals("")) {
                    Toast.makeText(UploadProduct.this, "Please enter Sell Price  ", Toast.LENGTH_SHORT).show();
                } else if (rating1.equals("")) {
                    Toast.makeText(UploadProduct.this, "Please enter Rating  ", Toast.LENGTH_SHORT).show();
                } else {

                    // params lives for the whole activity, so each tap replaces the values of the
                    // one before.
                    params.put("ProductName", productnames);
                    params.put("ProductDetail", detail);
                    params.put("price", pmrp);
                    params.put("discount", discount_text);
                    params.put("rating", rating1);
                    params.put("sell_mrp", input_product_sell_mrp);

                    // The image is added only once encoding finishes, so the upload is started
                    // from onPostExecute rather than here.
                    encodeImagetoString();

                }
            }
        });

    }

    public void encodeImagetoString() {

        class EncodeImageTask extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(Void... unsued) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 5;

                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                // JPEG at quality 50 shrinks the payload before Base64 grows it by about a third
                // (4 characters per 3 bytes); Base64.DEFAULT also wraps the output with line
                // breaks.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);

                byte[] byte_arr = stream.toByteArray();

                // Encode Image to String
                encodedString = Base64.encodeToString(byte_arr, Base64.DEFAULT);

                // The result travels in the encodedString field rather than the return value.
                // onPostExecute runs on the main thread after doInBackground completes, so it
                // reads the finished string.
                return "";
            }

            @Override
            protected void onPostExecute(String msg) {


                params.put("image", encodedString);
                uploaddatatoserver();
            }
        }

        EncodeImageTask encodeImageTask = new EncodeImageTask();
        encodeImageTask.execute();


    }

    void uploaddatatoserver() {
        AsyncHttpClient clien1 = new AsyncHttpClient();
        // Uses the same preference key and default address as the product list download, and sends
        // every value put into params so far.
        clien1.post(getSharedPreferences("WellaVel", MODE_PRIVATE).getString("server", "https://products.example/") + "uploadproduct2.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Only the numeric HTTP status is shown, for example "200".
                Toast.makeText(getApplicationContext(), i + "", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(getApplicationContext(), i + "", Toast.LENGTH_LONG).show();
                String s = "saved";
                Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
            }
        });
    }
}
