package com.wellavel;

import static com.wellavel.Host.await;
import static com.wellavel.Host.fill;
import static com.wellavel.Host.idle;
import static com.wellavel.Host.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.wellavel.new_module.DetailActivity;
import com.wellavel.new_module.TestJson;
import com.wellavel.new_module.admin.UploadProduct;
import com.wellavel.new_module.admin.UploadProductActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import productserver.ProductServer;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
    private ProductServer server;

    @Before
    public void startServer() throws Exception {
        server = new ProductServer(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void pointAppAtServer() {
        RuntimeEnvironment.getApplication().getSharedPreferences("WellaVel", Context.MODE_PRIVATE).edit()
                .putString("server", "http://127.0.0.1:" + server.port() + "/").commit();
    }

    private JSONArray listed() throws Exception {
        URL url = new URL("http://127.0.0.1:" + server.port() + "/getdata1.php");
        return new JSONArray(new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private void store(String name, int price, int sellPrice) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/uploadproduct2.php").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("ProductName=" + name + "&ProductDetail=fresh&price=" + price + "&discount=10&rating=4&sell_mrp=" + sellPrice
                    + "&image=AAAA").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }

    /** The upload form as the admin entry opens it, with a picture picked from the gallery. */
    private UploadProduct uploadFormWithPicture() throws Exception {
        Activity admin = Robolectric.setupActivity(UploadProductActivity.class);
        Intent form = shadowOf(admin).getNextStartedActivity();
        UploadProduct upload = Robolectric.buildActivity(UploadProduct.class, form).setup().get();
        upload.findViewById(R.id.imageView3).performClick();
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture()));
        return upload;
    }

    private static final int[] FORM = {R.id.txtproduct, R.id.txtprice, R.id.input_product_detail, R.id.input_product_discount,
            R.id.input_product_sell_mrp, R.id.rating};

    @Test
    public void adminUploadsAProductThatTheServerThenLists() throws Exception {
        pointAppAtServer();
        UploadProduct upload = uploadFormWithPicture();
        fill(upload.getWindow().getDecorView(), FORM, "Dog bed", "900", "soft", "10", "810", "4");
        upload.findViewById(R.id.button).performClick();
        await(() -> "200".equals(ShadowToast.getTextOfLatestToast()));

        JSONArray products = listed();
        assertEquals(1, products.length());
        assertEquals("Dog bed", products.getJSONObject(0).getString("ProductName"));
        assertEquals(810, products.getJSONObject(0).getInt("sell_price"));

        // A second upload from the same form sends only the new values.
        fill(upload.getWindow().getDecorView(), FORM, "Dog bed", "950");
        upload.findViewById(R.id.button).performClick();
        await(() -> listed().length() == 2);
        assertEquals(950, listed().getJSONObject(1).getInt("price"));
    }

    @Test
    public void uploadChecksEachFieldAndPostsNothingWhileOneIsMissing() throws Exception {
        pointAppAtServer();
        Activity admin = Robolectric.setupActivity(UploadProductActivity.class);
        UploadProduct noPicture = Robolectric.buildActivity(UploadProduct.class, shadowOf(admin).getNextStartedActivity()).setup().get();
        fill(noPicture.getWindow().getDecorView(), FORM, "Dog bed", "900", "soft", "10", "810", "4");
        noPicture.findViewById(R.id.button).performClick();
        assertEquals("Please select picture", ShadowToast.getTextOfLatestToast());

        UploadProduct upload = uploadFormWithPicture();
        fill(upload.getWindow().getDecorView(), FORM, "Dog bed", "900", "soft", "10", "810");
        upload.findViewById(R.id.button).performClick();
        assertEquals("Please enter Rating  ", ShadowToast.getTextOfLatestToast());
        idle(1);
        assertEquals(0, listed().length());
    }

    @Test
    public void productListShowsFiltersAndOpensDetails() throws Exception {
        store("Cat+food", 500, 450);
        store("Dog+lead", 300, 250);
        pointAppAtServer();
        TestJson list = Robolectric.setupActivity(TestJson.class);
        final ListView rows = list.findViewById(R.id.myListView);
        await(() -> rows.getAdapter().getCount() == 2);
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("Cat food", ((TextView) first.findViewById(R.id.new_p_name)).getText().toString());
        assertEquals("Rs. 500/-", ((TextView) first.findViewById(R.id.new_p_mrp)).getText().toString());
        assertEquals("Rs. 450/-", ((TextView) first.findViewById(R.id.new_p_sell_mrp)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.myProgressBar).getVisibility());

        SearchView search = list.findViewById(R.id.mySearchView);
        search.setQuery("lea", false);
        await(() -> rows.getAdapter().getCount() == 1);
        View match = rows.getAdapter().getView(0, null, rows);
        assertEquals("Dog lead", ((TextView) match.findViewById(R.id.new_p_name)).getText().toString());
        search.setQuery("", false);
        await(() -> rows.getAdapter().getCount() == 2);

        match.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Dog lead", detail.getStringExtra("name"));
        assertEquals("300", detail.getStringExtra("price"));
        assertEquals("250", detail.getStringExtra("sell_price"));
        assertEquals("2", detail.getStringExtra("id"));
    }

    @Test
    public void unreachableServerToastsTheErrorAndHidesTheSpinner() throws Exception {
        final TestJson list = Robolectric.setupActivity(TestJson.class);
        await(() -> list.findViewById(R.id.myProgressBar).getVisibility() == View.GONE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("UNSUCCESSFUL"));
    }
}
