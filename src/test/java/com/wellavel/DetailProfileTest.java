/*
 * Robolectric tests that drive the product detail screen, its order dialog, the full-screen image
 * and the profile screen through their views. They check results through toasts, view states,
 * SharedPreferences and the tree map held by FirebaseDatabase's instance. Each test starts with
 * that map cleared and ends signed out, so writes and sign-ins never leak from one test into the
 * next. The detail helper builds a fresh DetailActivity from fixed product extras and a rating
 * chosen by each test.
 */
package com.wellavel;

import static com.wellavel.Host.await;
import static com.wellavel.Host.fill;
import static com.wellavel.Host.forgetPicasso;
import static com.wellavel.Host.network;
import static com.wellavel.Host.picture;
import static com.wellavel.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.wellavel.login.HomePageActivity;
import com.wellavel.login.LoginActivity;
import com.wellavel.new_module.DBHelper;
import com.wellavel.new_module.DetailActivity;
import com.wellavel.new_module.FullScreenImageActivity;
import com.wellavel.new_module.WishlistActvity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DetailProfileTest {
    /**
     * Shared by every test. Because emptyDatabase clears it first, an isEmpty check proves that
     * the step under test wrote nothing.
     */
    private final Map<String, Object> database = FirebaseDatabase.getInstance().tree;

    @Before
    public void emptyDatabase() {
        database.clear();
    }

    @After
    public void signOut() {
        // Several tests sign in. Signing out afterwards keeps the next test from starting with a
        // current user.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Every extra is passed as a string, even the numbers. img is a file Uri from Host.picture, so
     * the image loads from the device's cache folder.
     */
    private DetailActivity detail(String rating) throws Exception {
        Intent product = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("id", "7").putExtra("name", "Cat food").putExtra("detail", "fish").putExtra("price", "500")
                .putExtra("discount", "10").putExtra("sell_price", "450").putExtra("img", picture().toString()).putExtra("rating", rating);
        // setup() runs the activity through creation up to a resumed, visible state, so its views
        // exist and respond to clicks.
        return Robolectric.buildActivity(DetailActivity.class, product).setup().get();
    }

    @Test
    public void detailShowsStarsAddsToCartAndTogglesFavourite() throws Exception {
        // HubTest shows that opening the wishlist creates the WellaVel.db file, so it exists
        // before the cart and favourite clicks below.
        Robolectric.setupActivity(WishlistActvity.class);
        DetailActivity detail = detail("3");
        // stars and shown are parallel. With rating "3", the first three whole stars are visible,
        // and the fourth, the fifth and the half-step stars are gone.
        int[] stars = {R.id.rating_1, R.id.rating_2, R.id.rating_3, R.id.rating_4, R.id.rating_5, R.id.rating_2_5, R.id.rating_3_5};
        int[] shown = {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE};
        for (int i = 0; i < stars.length; i++) {
            assertEquals(shown[i], detail.findViewById(stars[i]).getVisibility());
        }
        // A second screen built with rating ".5" must show the rating__5 view.
        assertEquals(View.VISIBLE, detail(".5").findViewById(R.id.rating__5).getVisibility());

        // The first add reports success. A second add of the same product reports it already
        // there, so repeat clicks do not add it twice.
        detail.findViewById(R.id.new_p_add_item).performClick();
        assertEquals("Added to Cart", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.new_p_add_item).performClick();
        assertEquals("Already  Added to Cart", ShadowToast.getTextOfLatestToast());

        // The favourite control swaps two views. The empty one hides as the full one shows, and
        // clicking the full one brings back the empty one with a removal toast.
        detail.findViewById(R.id.new_p_favorite).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.new_p_favorite_full).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.new_p_favorite).getVisibility());
        detail.findViewById(R.id.new_p_favorite_full).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.new_p_favorite).getVisibility());
        assertEquals("removed from fav", ShadowToast.getTextOfLatestToast());

        // The older like store still works beside the product store.
        DBHelper likes = new DBHelper(detail);
        // insert returns true on success. Here it is called with id 7 and the same values as the
        // extras, and updateFav then takes that id as the string "7".
        assertTrue(likes.insert(7, "Cat food", "fish", 500, 450, 10, "img", 3, 1, 0));
        assertTrue(likes.updateFav("7"));
    }

    @Test
    public void orderFormChecksThenWritesTheOrderAndThePaymentAnswersUnpaid() throws Exception {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@pets.test", "secret");
        DetailActivity detail = detail("3");
        // Buy now opens the order dialog. Clicking placeorder before anything is filled in must
        // not stop the flow that follows.
        detail.findViewById(R.id.new_p_buy_now).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.placeorder).performClick();
        EditText pin = (EditText) dialog.findViewById(R.id.mpincode);
        pin.setText("12");
        ((EditText) dialog.findViewById(R.id.mphone1)).setText("5550100");
        dialog.findViewById(R.id.pay1).performClick();
        // A two-digit pin code leaves its error on the pin field, and the empty map shows that no
        // order was written.
        assertEquals("Enter valid PinCode", pin.getError().toString());
        assertTrue(database.isEmpty());

        // fill types each value into the field at the same index in the id array: eight ids, eight
        // values.
        fill(dialog.getWindow().getDecorView(), new int[] {R.id.mname1, R.id.mphone1, R.id.mAddress1, R.id.street, R.id.city, R.id.state, R.id.country, R.id.mpincode},
                "Ann", "5550100", "1 Park Road", "Park Road", "Pune", "MH", "India", "411001");
        dialog.findViewById(R.id.pay1).performClick();
        Map<?, ?> orders = (Map<?, ?>) database.get("Order");
        // The single stored order is one comma-separated string: name, phone, address, pin, price
        // and product name. The price is 500 from the price extra, not the 450 sell price, and
        // street, city, state and country are not part of it.
        assertEquals("Ann, 5550100, 1 Park Road, 411001, 500, Cat food", orders.values().iterator().next());
        // The payment step that follows ends in failure here, so the latest toast begins with
        // "Failed: ".
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed: "));
    }

    @Test
    public void imageOpensFullScreenWhichLoadsIt() throws Exception {
        // No Picasso yet: the screen's own context has to build it.
        forgetPicasso();
        DetailActivity detail = detail("3");
        // Tapping the image starts the next screen with the same Uri string under the "image"
        // extra.
        detail.findViewById(R.id.new_p_product_image).performClick();
        Intent full = shadowOf(detail).getNextStartedActivity();
        assertEquals(picture().toString(), full.getStringExtra("image"));

        // Cleared again so that FullScreenImageActivity builds its own Picasso instance from its
        // own context.
        forgetPicasso();
        final Activity screen = Robolectric.buildActivity(FullScreenImageActivity.class, full).setup().get();
        // Picasso decodes on other threads, so Host.await polls until the ImageView has a
        // drawable, for up to 1000 rounds of 10 ms each.
        await(() -> ((ImageView) screen.findViewById(R.id.new_p_image_view)).getDrawable() != null);
    }

    @Test
    public void profileSavesCheckedDetailsAndShowsThemNextTime() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@pets.test", "secret");
        HomePageActivity profile = Robolectric.setupActivity(HomePageActivity.class);
        // Pressing update makes the save button visible, which the rest of the test relies on.
        profile.findViewById(R.id.btn_update_profile1).performClick();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_save_profile1).getVisibility());
        EditText name = profile.findViewById(R.id.detail_name);
        fill(profile.getWindow().getDecorView(), new int[] {R.id.detail_email, R.id.detail_mob, R.id.detail_Address, R.id.detail_pinCode},
                "ann@pets.test", "5550100", "1 Park Road", "411001");
        profile.findViewById(R.id.btn_save_profile1).performClick();
        // With the name empty, save marks the name field. Neither the preferences nor the database
        // receive anything.
        assertEquals("Enter Name", name.getError().toString());
        SharedPreferences saved = profile.getSharedPreferences("MyPref", Activity.MODE_PRIVATE);
        assertFalse(saved.contains("Stored_details"));
        assertTrue(database.isEmpty());

        // The name is filled in but email and mobile are cleared, and save still stores nothing.
        fill(profile.getWindow().getDecorView(), new int[] {R.id.detail_name, R.id.detail_email, R.id.detail_mob}, "Ann", "", "");
        profile.findViewById(R.id.btn_save_profile1).performClick();
        assertFalse(saved.contains("Stored_details"));

        fill(profile.getWindow().getDecorView(), new int[] {R.id.detail_email, R.id.detail_mob}, "ann@pets.test", "5550100");
        // Once every field is filled in, save succeeds: it shows a toast, disables editing, writes
        // the name to MyPref and writes Name and Mobile under the user's uid.
        profile.findViewById(R.id.btn_save_profile1).performClick();
        assertEquals("Profile Details Saved", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isEnabled());
        assertEquals("Ann", saved.getString("name", null));
        Map<?, ?> mine = (Map<?, ?>) database.get(FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("Ann", mine.get("Name"));
        assertEquals("5550100", mine.get("Mobile"));

        // A second profile screen reads the saved values back, including the pin code, without any
        // new input.
        HomePageActivity again = Robolectric.setupActivity(HomePageActivity.class);
        assertEquals("Ann", ((EditText) again.findViewById(R.id.detail_name)).getText().toString());
        assertEquals("411001", ((EditText) again.findViewById(R.id.detail_pinCode)).getText().toString());
    }

    @Test
    public void profilePicksAPictureAndLogsOut() throws Exception {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@pets.test", "secret");
        HomePageActivity profile = Robolectric.setupActivity(HomePageActivity.class);
        profile.findViewById(R.id.textviewUserEmail).performClick();
        // Clicking the email view starts a picker. Handing back the picture Uri with RESULT_OK
        // makes the profile show it as a BitmapDrawable.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture()));
        assertTrue(((ImageView) profile.findViewById(R.id.profile_pic)).getDrawable() instanceof BitmapDrawable);

        // Logging out starts LoginActivity and leaves no current user.
        profile.findViewById(R.id.buttonlogout).performClick();
        assertEquals(LoginActivity.class.getName(), started(profile));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void profileOfflineShowsTheNoConnectionScreen() {
        // A null active network makes the device read as offline, and the profile then shows the
        // screen that holds retry_btn.
        shadowOf(network()).setActiveNetworkInfo(null);
        HomePageActivity profile = Robolectric.setupActivity(HomePageActivity.class);
        assertNotNull(profile.findViewById(R.id.retry_btn));
    }
}
