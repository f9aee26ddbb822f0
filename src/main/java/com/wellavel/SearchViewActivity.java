/*
 * A search screen that suggests names from a fixed in-memory list while the user types into a
 * single multi-value input. Tapping the input with text in it saves that text in mv and shows a
 * progress dialog that cannot be cancelled. ini then waits three seconds on the main thread,
 * closes that dialog and checks connectivity. When offline it replaces the whole layout with the
 * no-connection screen. When online it shows a dialog built from show_noitem_dialog.
 */
package com.wellavel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import com.wellavel.module_3.domain.helper.Connectivity;
import com.wellavel.new_module.DataBaseHelper;
import com.wellavel.new_module.Product;
import com.github.florent37.materialtextfield.MaterialTextField;
import com.roger.gifloadinglibrary.GifLoadingView;

import java.util.ArrayList;

public class SearchViewActivity extends AppCompatActivity {
    ArrayList<Product> product = new ArrayList<>();

    private ListView mRecyclerView;
    private GifLoadingView mGifLoadingView;
    ListView lv;
    TextView go;
    MultiAutoCompleteTextView text1;
    String mv;
    ArrayList arrayList;
    /**
     * Suggestion strings for the adapter, shown and matched exactly as written, with leading and
     * trailing spaces kept and duplicates of related names allowed.
     */
    String[] products = {

            "labrador",
            "pariot",
            "doberman",
            " indian spitz",
            "duchshund",
            "german shepherd",
            "pug",
            "bull dog",
            "persian cat",
            "main coon",
            "the bombay cat ",
            "himalayan cat",
            "himmi",
            "american bobtail",
            "indian billi",
            "spotted cat",
            "dog",
            "cat",
            "humster",
            "american guinea pig",
            "abyssian guinea pig",
            "skinny guinea pig ",
            "silki guinea pig",
            "teddy guinea pig",
            "texel guinea pig",
            "gold fish",
            "angel fish",
            "borb",
            "black molly",
            "dutch",
            "florida",
            "minitop",
            "rabbit",
            "birds",
            "canary",
            "domestic canary",
            "border canary",
            "scotch fancy",
            "frilled canary",
            "macow",
            "cocktail",
            "african gray parrot",
            "parrot",
            "rat",
            "turtle",
            "golden retiever",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_view);

        DataBaseHelper db = new DataBaseHelper(this);


        MaterialTextField mt = findViewById(R.id.mtf);

        // This is the same view that text1 gets below, since both look up edt_search_input; the
        // click listener and the adapter therefore act on one widget.
        final MultiAutoCompleteTextView multiAutoCompleteTextView = findViewById(R.id.edt_search_input);

        arrayList = new ArrayList();

        final ProgressDialog progressDialog = new ProgressDialog(this);

        // This is a click listener, not a text watcher, so the search starts only when the user
        // taps the field again after typing, not as each character is entered.
        multiAutoCompleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mv = multiAutoCompleteTextView.getText().toString();

                // An empty or whitespace-free blank field shows an inline error on the input and
                // skips the dialog and the delayed check.
                if (!TextUtils.isEmpty(mv)) {

                    progressDialog.setMessage("Loading.......");
                    progressDialog.show();
                    // Making the dialog non-cancelable keeps it on screen until the delayed
                    // runnable in ini dismisses it, so it cannot be closed by back or by touching
                    // outside it.
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);

                    ini(progressDialog);
                } else {

                    multiAutoCompleteTextView.setError("Please Enter your wish..");

                }
            }
        });


        text1 = findViewById(R.id.edt_search_input);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,
                products);
        text1.setAdapter(adapter);

        // CommaTokenizer makes completion work per comma-separated token: typing "pu" and picking
        // "pug" leaves "pug, " so the next name can be completed after it.
        text1.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());

    }

    private void ini(final ProgressDialog progressDialog) {

        // The Handler is created on the main thread, so the runnable runs on the UI thread after 3
        // * 1000 = 3000 ms, where dialog and layout changes are allowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();

                if (!Connectivity.isConnected(getApplicationContext())) {
                    Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), "No Internet Connection..!!!", Snackbar.LENGTH_LONG).show();
                    // Swapping the content view removes the search input and its listeners, so
                    // leaving this screen means leaving the activity.
                    setContentView(R.layout.activity_no_connection);

                    ImageView img_no_internet = findViewById(R.id.img_no_wifi);

                } else {

                    final Dialog dialog = new Dialog(SearchViewActivity.this);
                    // The dialog's content comes only from show_noitem_dialog; the text saved in
                    // mv is not read on this path.
                    dialog.setContentView(R.layout.show_noitem_dialog);

                    Button btnShare = dialog.findViewById(R.id.btnShare);

                    dialog.show();



                }


            }
        }, 3 * 1000);

    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
