/*
 * Shows one product passed in through the launching intent's extras. From this screen the user can
 * open the image full screen, add the product to the local cart, toggle it as a favourite, or buy
 * it. Buying goes through one dialog in two steps: first a confirmation, then a form whose pay
 * button checks the input, writes the buyer details and an order line to the Firebase Realtime
 * Database, and starts an Instamojo payment. The pay handler sets up the Firebase references, and
 * the payment listener reuses them to record the paid amount on success. Cart and favourite state
 * go through DataBaseHelper, keyed by the product id extra.
 */
package com.wellavel.new_module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellavel.R;
import com.wellavel.module_3.domain.helper.Connectivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import instamojo.library.InstamojoPay;
import instamojo.library.InstapayListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends AppCompatActivity {
    ArrayList myCart;
    DataBaseHelper myDb;
    TextView name , detail;
    TextView price;
    TextView discount;
    /**
     * These are the raw strings from the launching intent. Ssell_price is both displayed and
     * charged, and rating picks which star images appear.
     */
    String Sname,Sdetail,Sprice,Sdiscount,Ssell_price,Simage,rating;

    TextView sell_price;
    String id1,Squantity;
    ImageView fav, imageView;
    ImageView rating1,rating2,rating3,rating4,rating5,rating1_5,rating2_5;
    ImageView rating3_5,rating4_5,rating__5;
    TextView rating_in_no;
    //DB Reference
    DatabaseReference rootRef;
    /**
     * These references stay null until the pay button handler assigns them. The success callback
     * reads rootRef, so a payment must start from that handler.
     */
    DatabaseReference nameRef1;
    DatabaseReference mobRef2;
    DatabaseReference dAddressRef;
    DatabaseReference pinRef,order_ref;
    FirebaseUser user;
    private FirebaseAuth firebaseAuth;
    ImageView fav_full,add_to_cart;
    /**
     * These are overwritten from the payment form on each pay tap, then reused for the order line
     * and the payment request.
     */
    String phone=" ";
    String mpincode="";
    String buyername=" ";
    String deliveryAddress=" ";
    String orderId=" ";
    DatabaseReference amountref;
    Button shop_now;
    Context context;

    private String productId="";

    //Instamojo Payment Gateway Code
        private void callInstamojoPay(String email, String phone, String amount, String purpose, String buyername) {
            // Builds the JSON payment request and starts the payment, with a new InstamojoPay
            // receiver registered for the "ai.devsupport.instamojo" action. A JSONException only
            // prints its trace, so start still gets whatever keys were put before the failure.
            final Activity activity = this;
            InstamojoPay instamojoPay = new InstamojoPay();
            IntentFilter filter = new IntentFilter("ai.devsupport.instamojo");
            // The receiver is registered before start, so it can receive broadcasts on that action
            // while the payment runs.
            registerReceiver(instamojoPay, filter);
            JSONObject pay = new JSONObject();
            try {
                pay.put("email", email);
                pay.put("phone", phone);
                pay.put("purpose", purpose);
                pay.put("amount", amount);
                pay.put("name", buyername);
                // send_sms and send_email go into the request as booleans, unlike the string
                // fields above.
                pay.put("send_sms",true);
                pay.put("send_email", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This must come before start, because listener is only assigned inside initListener
            // and would otherwise be passed as null on the first payment.
            initListener();
            instamojoPay.start(activity, pay, listener);
        }
    InstapayListener listener ;
    /**
     * Each call builds a new listener and replaces the field, so only the latest payment's
     * callbacks are held here.
     */
    private void initListener() {
        listener= new InstapayListener() {
            @Override
            public void onSuccess(String response) {
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                // By the time success arrives, the pay handler has already pointed rootRef at the
                // database root. Each success pushes the sell price as a new auto-keyed child
                // under "Paid Amount".
                amountref =rootRef.child("Paid Amount");
                amountref.push().setValue(Ssell_price);
                savehistory();
            }
            @Override
            public void onFailure(int i, String s) {
                Toast.makeText(getApplicationContext(), "Failed: " + s, Toast.LENGTH_LONG).show();
            }
        };
    }
    //Instamojo ends

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        context = this;
        imageView = this.findViewById(R.id.new_p_product_image);
        name = this.findViewById(R.id.new_p_product_name);
        detail = this.findViewById(R.id.new_p_product_detail);
        price = this.findViewById(R.id.new_p_price);
        sell_price = this.findViewById(R.id.new_p_sell_pricee);
        fav = this.findViewById(R.id.new_p_favorite);
        fav_full = this.findViewById(R.id.new_p_favorite_full);
        add_to_cart = this.findViewById(R.id.new_p_add_item);
        shop_now = this.findViewById(R.id.new_p_buy_now);
        rating1 = this.findViewById(R.id.rating_1);
        rating2 = this.findViewById(R.id.rating_2);
        rating3 = this.findViewById(R.id.rating_3);
        rating4 = this.findViewById(R.id.rating_4);
        rating5 = this.findViewById(R.id.rating_5);
        rating1_5 = this.findViewById(R.id.rating_1_5);
        rating2_5 = this.findViewById(R.id.rating_2_5);
        rating3_5 = this.findViewById(R.id.rating_3_5);
        rating4_5 = this.findViewById(R.id.rating_4_5);
        rating__5 = this.findViewById(R.id.rating__5);
        myDb = new DataBaseHelper(this);
        firebaseAuth = FirebaseAuth.getInstance();
        user= firebaseAuth.getCurrentUser();
        
        //GetDataFrom Intent
        try {
            //getting values from intent's extras
            Intent intent = getIntent();
            id1=intent.getStringExtra("id");
            Sname = intent.getStringExtra("name");
            Sdetail = intent.getStringExtra("detail");
            Sprice = intent.getStringExtra("price");
            Sdiscount=intent.getStringExtra("discount");
            Ssell_price = intent.getStringExtra("sell_price");
            Simage=intent.getStringExtra("img");
            rating=intent.getStringExtra("rating");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both prices use the same format, e.g. Sprice "500" shows as "Rs. 500/-". The list price
        // is then struck through so the sell price reads as the current one.
        price.setText("Rs. " + Sprice + "/-");
        sell_price.setText("Rs. " + Ssell_price + "/-");
        // ORing with the existing flags adds the strike-through without clearing other paint flags
        // on the view.
        price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | price.getPaintFlags());
        name.setText(Sname);
        detail.setText(Sdetail);

        //Rating
        if(rating.equals(".5")){
            // The launching intent must supply a rating extra, because equals is called on it
            // directly. Ratings match by exact string, so "3.0" or "3.50" light no star. Across
            // the chained ifs each value matches at most one branch. A half value shows the whole
            // stars below it plus one half image, e.g. "2.5" shows rating1, rating2 and rating2_5.
            rating__5.setVisibility(View.VISIBLE);
        }
        else if(rating.equals("1")){
            rating1.setVisibility(View.VISIBLE);
        }
        if(rating.equals("1.5")){
            rating1.setVisibility(View.VISIBLE);
            rating1_5.setVisibility(View.VISIBLE);
        }
        else if(rating.equals("2")){
            rating1.setVisibility(View.VISIBLE);
            rating2.setVisibility(View.VISIBLE);
        }
        if(rating.equals("2.5")){
            rating1.setVisibility(View.VISIBLE);
            rating2.setVisibility(View.VISIBLE);
            rating2_5.setVisibility(View.VISIBLE);
        }
        else if(rating.equals("3")){
            rating1.setVisibility(View.VISIBLE);
            rating2.setVisibility(View.VISIBLE);
            rating3.setVisibility(View.VISIBLE);
        }
        if(rating.equals("3.5")){
            rating1.setVisibility(View.VISIBLE);
            rating2.setVisibility(View.VISIBLE);
            rating3.setVisibility(View.VISIBLE);
            rating3_5.setVisibility(View.VISIBLE);
        }
        else if(rating.equals("4")){
            rating1.setVisibility(View.VISIBLE);
            rating2.setVisibility(View.VISIBLE);
            rating3.setVisibility(View.VISIBLE);
            rating4.setVisibility(View.VISIBLE);
        }
        if(rating.equals("4.5")){
            rating1.setVisibility(View.VISIBLE);
            rating2.setVisibility(View.VISIBLE);
            rating3.setVisibility(View.VISIBLE);
            rating4.setVisibility(View.VISIBLE);
            rating4_5.setVisibility(View.VISIBLE);
        }
        if(rating.equals("5")){
            rating1.setVisibility(View.VISIBLE);
            rating2.setVisibility(View.VISIBLE);
            rating3.setVisibility(View.VISIBLE);
            rating4.setVisibility(View.VISIBLE);
            rating5.setVisibility(View.VISIBLE);
        }
        // Picasso loads the image string asynchronously into the header view. The same string goes
        // to FullScreenImageActivity under the "image" key that activity reads.
        Picasso.with(context).load(Simage).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), FullScreenImageActivity.class);
                intent.putExtra("image", Simage);
                startActivity(intent);
            }
        });
        shop_now .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One Dialog serves both steps. It opens with the confirmation layout, and the
                // place-order button swaps in the payment form.
                final Dialog dialog=new Dialog(DetailActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.show_purchase_dialog);
                Button b1=dialog.findViewById(R.id.cancelorder);
                Button b2=dialog.findViewById(R.id.placeorder);
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                b2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The form's fields exist only after this setContentView, so they are
                        // looked up afterwards. Calling show again on the already open dialog
                        // keeps it on screen with the new layout.
                        dialog.setContentView(R.layout.show_fill_payment_details_dialog);
                        dialog.show();
                        final EditText mpin =dialog.findViewById(R.id.mpincode) ;
                        final EditText mphome1 =dialog.findViewById(R.id.mphone1);
                        final EditText mname1 =dialog.findViewById(R.id.mname1);
                        final EditText mAddress1 =dialog.findViewById(R.id.mAddress1);
                        final EditText mStreet =dialog.findViewById(R.id.street);
                        final EditText mCity =dialog.findViewById(R.id.city);
                        final EditText mState =dialog.findViewById(R.id.state);
                        final EditText mCountry =dialog.findViewById(R.id.country);
                        Button pay1=dialog.findViewById(R.id.pay1);
                        pay1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The database references are rebuilt on every pay tap, and the
                                // payment listener also uses them later.
                                rootRef= FirebaseDatabase.getInstance().getReference();
                                nameRef1=rootRef.child("name");
                                mobRef2=rootRef.child("mobile");
                                dAddressRef=rootRef.child("deliveryAddress");
                                pinRef=rootRef.child("Pincodes");
                                order_ref=rootRef.child("Order");

                                buyername=mname1.getText().toString();
                                deliveryAddress=mAddress1.getText().toString();
                                phone=mphome1.getText().toString();
                                mpincode=mpin.getText().toString();

                                // With no connection, nothing is checked or written; only a toast
                                // is shown.
                                if(Connectivity.isConnected(getApplicationContext())) {
                                    // Every field is checked and marked; the order goes on only when none is.
                                    boolean valid = true;
                                    // The pincode must be 5 to 7 characters inclusive, so "560001"
                                    // (6) passes and "1234" fails. Name and address are checked
                                    // untrimmed, so spaces alone pass them. Street, city, state
                                    // and country are trimmed first.
                                    if (TextUtils.isEmpty(mpincode)||mpincode.length()>7||mpincode.length()<5) {
                                        mpin.setError("Enter valid PinCode");
                                        valid = false;
                                    }
                                    if(TextUtils.isEmpty(buyername)) {
                                        mname1.setError("Enter your name !");
                                        valid = false;
                                    }
                                    if (TextUtils.isEmpty(deliveryAddress)) {
                                        mAddress1.setError("Enter valid delivery Address!");
                                        valid = false;
                                    }
                                    if(TextUtils.isEmpty(mStreet.getText().toString().trim())){
                                        mStreet.setError("Enter valid Street");
                                        valid = false;

                                    }
                                    if(TextUtils.isEmpty(mCity.getText().toString().trim())){
                                        mCity.setError("Enter valid City");
                                        valid = false;

                                    }
                                    if(TextUtils.isEmpty(mState.getText().toString().trim())){
                                        mState.setError("Enter valid State");
                                        valid = false;

                                    }
                                    if (TextUtils.isEmpty(mCountry.getText().toString().trim())) {
                                        mCountry.setError("Enter valid  email Address!");
                                        valid = false;
                                    }if(TextUtils.isEmpty(phone)||phone.length() > 12||phone.length() < 7){
                                        // The phone must be 7 to 12 characters. This check is
                                        // chained to the order branch by else-if, so a bad phone
                                        // marks its field and skips the order even when every
                                        // other field passed, without touching valid.
                                        mphome1.setError("Enter valid Phone no");
                                    }else if(valid){
                                        // Writes happen only for a signed-in user. Otherwise a
                                        // toast asks them to register, and nothing is stored or
                                        // charged.
                                        try {
                                            firebaseAuth= FirebaseAuth.getInstance();

                                            if(firebaseAuth.getCurrentUser() != null) {
                                                // Each push adds a new auto-keyed child, so the
                                                // name, mobile, pincode and address lists grow
                                                // separately, with no shared key linking one order's
                                                // entries.
                                                nameRef1.push().setValue(buyername);
                                                mobRef2.push().setValue(phone);
                                                pinRef.push().setValue(mpincode);
                                                dAddressRef.push().setValue(deliveryAddress);
                                                // The Order line joins the fields as "name, phone,
                                                // address, pincode, price, product" and carries
                                                // Sprice, while the payment below is for
                                                // Ssell_price. These writes finish being issued
                                                // before the payment starts.
                                                order_ref.push().setValue(buyername+", "+phone+", "+deliveryAddress+", "+mpincode+", "+Sprice+", "+Sname);
                                                callInstamojoPay("orders@shop.example", phone, Ssell_price, Sname,buyername);
                                            }
                                            else{
                                                Toast.makeText(getApplicationContext(),"Please Register for complete the order",Toast.LENGTH_LONG).show();
                                            }
                                        }catch(Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                }else {
                                    Toast.makeText(getApplicationContext(), "Please Check your Internet Connection and fill valid Entries..", Toast.LENGTH_LONG).show();
                                }

                            }
                        });
                    }
                });
                dialog.show();
            }
        });
        add_to_cart .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // DataBaseHelper reports whether the row went in. A false return is shown to
                    // the user as already in the cart.
                    boolean added = myDb.inesrtfav(id1, Sname, Sdetail, Sprice, Ssell_price, Sdiscount, Simage, rating, "0", "1");
                    if (added == true) {
                        Toast.makeText(getApplicationContext(), "Added to Cart", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Already  Added to Cart", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception's message is shown as a toast, so a database error reaches the
                    // user instead of failing silently.
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }});

        fav .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The icon swap and the toast below run even if updateFav throws, since the
                    // exception is only printed.
                    myDb.updateFav(id1);
                }catch(Exception e){
                    e.printStackTrace();
                }
                fav .setVisibility(View.GONE);
                fav_full.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Added to fav", Toast.LENGTH_LONG).show();
                // The filled icon's listener is attached only here. It responds only after the
                // outline icon has been tapped once in this activity, and each tap on fav replaces
                // it with a fresh listener.
                fav_full.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                        myDb.updateNFav(id1);
                        }catch(Exception e){e.printStackTrace();}
                        fav_full.setVisibility(View.GONE);
                        fav.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(),"removed from fav", Toast.LENGTH_LONG).show();
                    }});
            }});

    }
    private void savehistory() {

    }
}
