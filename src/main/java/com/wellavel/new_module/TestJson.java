/*
 * Shows a searchable list of products fetched as a JSON array from a server whose base address is
 * read from the app's shared preferences. onCreate wires the search box to the adapter's filter,
 * asks JSONDownloader for a list, and hands that same list object to ListViewAdapter before the
 * download has finished. The network callback later fills the list in place and calls the
 * adapter's refresh so the ListView redraws. The progress bar is shown when the request starts and
 * hidden on success, parse failure or network error. Tapping a row opens DetailActivity with the
 * product's fields as string extras.
 */
package com.wellavel.new_module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.wellavel.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestJson extends AppCompatActivity {

    /**
     * Replaced in onCreate by the list that JSONDownloader returns, and from then on the same
     * object is shared by the adapter and the download callback.
     */
    ArrayList<Product> products = new ArrayList<>();
    ListView myListView;
    ListViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_json);

        myListView = findViewById(R.id.myListView);
        ProgressBar myProgressBar = findViewById(R.id.myProgressBar);

        SearchView mSearchView = findViewById(R.id.mySearchView);
        mSearchView.setIconified(true);
        mSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Returning false keeps SearchView's default close behaviour of clearing the query and
        // collapsing the box.
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return false;
            }
        });
        // Both submit and every text change run the adapter's filter, so the list narrows as the
        // user types; returning false leaves SearchView's own handling in place.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                // adapter is assigned further down in onCreate, but text events only arrive after
                // onCreate returns, so it is set by the time this runs.
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                adapter.getFilter().filter(newText);
                return false;
            }
        });


        JSONDownloader myJSONDownloader = new JSONDownloader(this);
        // The request is asynchronous, so this returns an empty list at once and items are
        // appended to it later in onResponse.
        products = myJSONDownloader.retrieve(myListView, myProgressBar);


        // The adapter keeps a reference to this same list, which is why filling it later and
        // calling notifyDataSetChanged is enough to show the rows.
        adapter = new ListViewAdapter(this, products);
        myListView.setAdapter(adapter);


    }

    /**
     * Issues one GET for the product JSON and builds Product objects from it; c supplies the
     * shared preferences and the context for toasts.
     */
    public class JSONDownloader {
        private static final String DEFAULT_SERVER = "https://products.example/";
        private final Context c;

        public JSONDownloader(Context c) {
            this.c = c;
        }

        public ArrayList<Product> retrieve(ListView myListView, final ProgressBar myProgressBar) {

            final ArrayList<Product> downloadedProducts = new ArrayList<>();

            myProgressBar.setIndeterminate(true);
            myProgressBar.setVisibility(View.VISIBLE);

            // The URL is the saved "server" preference, or DEFAULT_SERVER when none is saved, with
            // getdata1.php appended directly, so a saved value needs its own trailing slash.
            AndroidNetworking.get(c.getSharedPreferences("WellaVel", Context.MODE_PRIVATE).getString("server", DEFAULT_SERVER) + "getdata1.php")
                    .setPriority(Priority.HIGH)
                    .build()

                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray JSONResponse) {
                            try {

                                // Every element must carry all eight keys. getInt and getString
                                // throw JSONException on a missing key or a non-numeric value,
                                // which ends the loop. For example, if element 3 lacks "rating",
                                // elements 0 to 2 stay in the list and the catch below shows them
                                // and a toast.
                                for (int i = 0; i < JSONResponse.length(); i++) {
                                    JSONObject currentObject = JSONResponse.getJSONObject(i);

                                    int product_id = currentObject.getInt("ProductId");
                                    String name = currentObject.getString("ProductName");
                                    String detail = currentObject.getString("ProductDetail");
                                    int price = currentObject.getInt("price");
                                    int sell_price = currentObject.getInt("sell_price");
                                    int discount = currentObject.getInt("discount");
                                    String img = currentObject.getString("image");
                                    int rating = currentObject.getInt("rating");

                                    // Constructor argument order is image, name, discount, detail,
                                    // price, rating, id, sell price.
                                    Product s = new Product(img, name, discount, detail, price, rating, product_id, sell_price);
                                    s.setProduct_id(product_id);
                                    s.setName(name);
                                    s.setDetail(detail);
                                    s.setImage(img);
                                    s.setDiscount(discount);
                                    s.setSell_price(sell_price);
                                    s.setPrice(price);
                                    s.setRating(rating);

                                    downloadedProducts.add(s);
                                }
                                // The adapter already holds this list, so it has to learn about the new items
                                if (adapter != null) {
                                    adapter.refresh();
                                }
                                myProgressBar.setVisibility(View.GONE);
                            } catch (JSONException e) {
                                // Refreshes even on a parse error so that rows parsed before the
                                // failure still appear.
                                if (adapter != null) {
                                    adapter.refresh();
                                }
                                myProgressBar.setVisibility(View.GONE);
                                Toast.makeText(c, "GOOD RESPONSE BUT JAVA CAN'T PARSE JSON IT RECEIEVED. " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            // On a network or HTTP failure nothing has been added, so the list
                            // stays empty and the adapter is not refreshed.
                            anError.printStackTrace();
                            myProgressBar.setVisibility(View.GONE);
                            Toast.makeText(c, "UNSUCCESSFUL :  ERROR IS : " + anError.getMessage(), Toast.LENGTH_LONG).show();

                        }

                    });


            return downloadedProducts;
        }
    }

    /**
     * getCount, getItem and getView read products, while the filter is built from currentList.
     * Both start as the same list.
     */
    public class ListViewAdapter extends BaseAdapter implements Filterable {

        Context c;
        ArrayList<Product> products;
        /**
         * Handed to Filterhelper the first time getFilter runs; it is the same list as products
         * until setProducts replaces products.
         */
        public ArrayList<Product> currentList;
        /**
         * Created lazily once and then reused, so the filter keeps the currentList it was built
         * with.
         */
        Filterhelper Filterhelper;


        public ListViewAdapter(Context c, ArrayList<Product> products) {
            this.c = c;
            this.products = products;
            this.currentList = products;

        }

        @Override
        public int getCount() {
            // Counts products, not currentList, so replacing products through setProducts changes
            // the row count.
            return products.size();
        }

        @Override
        public Object getItem(int position) {
            return products.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids are not stable when the list changes.
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses the recycled row when ListView passes one, inflating the layout only when
            // view is null.
            View v = view;

            if (v == null) {
                LayoutInflater inflater = LayoutInflater.from(c);
                v = inflater.inflate(R.layout.layout_list_home, viewGroup, false);
            }

            final Product product = (Product) this.getItem(i);
            TextView nameTxt = v.findViewById(R.id.new_p_name);
            TextView detailTxt = v.findViewById(R.id.new_p_detail);
            final TextView mrp = v.findViewById(R.id.new_p_mrp);
            TextView sell_mrp = v.findViewById(R.id.new_p_sell_mrp);
            final ImageView imgProduct = v.findViewById(R.id.new_p_image_icon);

            mrp.setText("Rs. " + product.getPrice() + "/-");
            // The original price is drawn with strikethrough; OR-ing the flag keeps the view's
            // existing paint flags.
            mrp.setPaintFlags(mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            sell_mrp.setText("Rs. " + product.getSell_price() + "/-");

            nameTxt.setText(product.getName());
            detailTxt.setText(product.getDetail());

            if (product.getImage() != null && product.getImage().length() > 0) {
                Picasso.with(c)
                        .load(product.getImage())
                        .into(imgProduct);
            }
            else {
                Toast.makeText(c,"Empty Image URL",Toast.LENGTH_LONG).show();
                Picasso.with(c)
                        .load(product.getImage())
                        .into(imgProduct);
            }


            // product is final so the listener captures this row's item, and a fresh listener
            // replaces the old one each time a recycled row is rebound. Numbers are sent as
            // strings, so DetailActivity reads every extra as a String.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), DetailActivity.class);
                    i.putExtra("name", product.getName());
                    i.putExtra("detail", product.getDetail());
                    i.putExtra("price", String.valueOf(product.getPrice()));
                    i.putExtra("discount", String.valueOf(product.getDiscount()));
                    i.putExtra("sell_price", String.valueOf(product.getSell_price()));
                    i.putExtra("img", product.getImage());
                    i.putExtra("id", String.valueOf(product.getProduct_id()));
                    i.putExtra("rating", String.valueOf(product.getRating()));
                    view.getContext().startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                }
            });

            return v;
        }

        /**
         * Swaps the list that getCount, getItem and getView read without notifying, so a call to
         * refresh is needed afterwards for the ListView to redraw.
         */
        public void setProducts(ArrayList<Product> products) {
            this.products = products;
        }

        @Override
        public Filter getFilter() {

            if (Filterhelper == null) {
                Filterhelper = new Filterhelper(currentList, this, c);
            }
            return Filterhelper;
        }

        /**
         * Public entry point the download callback uses to make the ListView redraw.
         */
        public void refresh(){
            notifyDataSetChanged();
        }
    }
}
