/*
 * Robolectric tests for the hub and for the screens its menu opens, with each test building its
 * own activities. They check the guide list against ExpandableListDataPump, the menu's
 * item-to-screen table, the category toasts, the timed search dialogs both online and offline, the
 * call-request dialog, image loading through a Picasso instance that never touches the network,
 * the favourite tabs, and the wishlist's database file. Host.idle moves the main looper clock
 * forward for delayed steps, and Host.await polls for work finished on other threads.
 */
package com.wellavel;

import static com.wellavel.Host.await;
import static com.wellavel.Host.forgetPicasso;
import static com.wellavel.Host.idle;
import static com.wellavel.Host.network;
import static com.wellavel.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.BottomNavigationView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;
import com.wellavel.categories.ExpandableListDataPump;
import com.wellavel.categories.OurMoreServices;
import com.wellavel.categories.PhotoOfTheDayActivity;
import com.wellavel.login.HomePageActivity;
import com.wellavel.new_module.FavActivity;
import com.wellavel.new_module.HomeActivity;
import com.wellavel.new_module.OrderHistoryActivity;
import com.wellavel.new_module.OrderHistoryActivity1;
import com.wellavel.new_module.TestJson;
import com.wellavel.new_module.WishlistActvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HubTest {

    @Test
    public void hubShowsTheGuideAndItsMenuOpensEachScreen() {
        HomeActivity hub = Robolectric.setupActivity(HomeActivity.class);
        ExpandableListAdapter guide = ((ExpandableListView) hub.findViewById(R.id.expandableListView)).getExpandableListAdapter();
        Map<String, List<String>> data = ExpandableListDataPump.getData();
        // The headers are gathered into a set because the adapter's group order follows HashMap
        // iteration. Only which headers appear is compared, not their order.
        Set<String> shown = new HashSet<>();
        for (int g = 0; g < guide.getGroupCount(); g++) {
            String header = (String) ((Map<?, ?>) guide.getGroup(g)).get("text");
            shown.add(header);
            // Each group must show exactly as many children as its list in the data holds.
            assertEquals(data.get(header).size(), guide.getChildrenCount(g));
        }
        assertEquals(data.keySet(), shown);

        // items and screens are parallel. Each click must be handled, and started consumes the
        // next started Intent, so every pass sees only the screen opened by its own click.
        int[] items = {R.id.menu_products, R.id.menu_search, R.id.menu_categories, R.id.menu_photo, R.id.menu_services,
                R.id.menu_wishlist, R.id.menu_favourites, R.id.menu_orders, R.id.menu_profile};
        Class<?>[] screens = {TestJson.class, SearchViewActivity.class, CategoryActivity.class, PhotoOfTheDayActivity.class,
                OurMoreServices.class, WishlistActvity.class, FavActivity.class, OrderHistoryActivity.class, HomePageActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(hub).clickMenuItem(items[i]));
            assertEquals(screens[i].getName(), started(hub));
        }
    }

    @Test
    public void eachCategoryTileToastsItsName() {
        CategoryActivity categories = Robolectric.setupActivity(CategoryActivity.class);
        int[] tiles = {R.id.category_dog, R.id.category_cat, R.id.category_bird, R.id.category_fish, R.id.category_guinea,
                R.id.category_rat_and_humster, R.id.category_turtle, R.id.category_other, R.id.category_rabbit};
        // The names are parallel to the tiles and must match the toasts exactly, including the
        // upper-case "DOG".
        String[] names = {"DOG", "cat", "bird", "fish", "guinea", "rat and hamster", "turtle", "other", "rabbit"};
        for (int i = 0; i < tiles.length; i++) {
            categories.findViewById(tiles[i]).performClick();
            assertEquals(names[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void searchWantsTextThenShowsTheNoItemDialog() {
        SearchViewActivity search = Robolectric.setupActivity(SearchViewActivity.class);
        MultiAutoCompleteTextView input = search.findViewById(R.id.edt_search_input);
        // Clicking with no text sets an error on the input and shows no dialog at all.
        input.performClick();
        assertEquals("Please Enter your wish..", input.getError().toString());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        input.setText("pug");
        input.performClick();
        // With text entered, a loading dialog appears. Three seconds of looper time close it and
        // leave a no-item dialog that contains btnShare.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle(3);
        assertFalse(loading.isShowing());
        Dialog noItem = ShadowDialog.getLatestDialog();
        assertTrue(noItem.isShowing());
        assertNotNull(noItem.findViewById(R.id.btnShare));
    }

    @Test
    public void searchOfflineShowsTheNoConnectionScreen() {
        // Offline, the same search ends after the delay on the retry_btn screen, with the loading
        // dialog closed.
        shadowOf(network()).setActiveNetworkInfo(null);
        SearchViewActivity search = Robolectric.setupActivity(SearchViewActivity.class);
        MultiAutoCompleteTextView input = search.findViewById(R.id.edt_search_input);
        input.setText("pug");
        input.performClick();
        idle(3);
        assertNotNull(search.findViewById(R.id.retry_btn));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void moreServicesDialsOrCancels() {
        OurMoreServices services = Robolectric.setupActivity(OurMoreServices.class);
        services.findViewById(R.id.servicereqq).performClick();
        Dialog request = ShadowDialog.getLatestDialog();
        // The request dialog's call button starts ACTION_DIAL with a tel: Uri, and cancel
        // dismisses the dialog.
        request.findViewById(R.id.placerequestcall).performClick();
        Intent dial = shadowOf(services).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100123", dial.getDataString());

        request.findViewById(R.id.cancelrequest).performClick();
        assertFalse(request.isShowing());
    }

    @Test
    public void photoOfTheDayLoadsTenImagesAndOpensTheGallery() throws Exception {
        // The image servers can't be reached here: Picasso answers every request with a plain bitmap.
        final Bitmap plain = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // setSingletonInstance throws if a Picasso instance already exists, so any earlier one is
        // dropped first.
        forgetPicasso();
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).addRequestHandler(new RequestHandler() {
            @Override
            public boolean canHandleRequest(Request data) {
                // Claiming every request means no load ever reaches the network.
                return true;
            }

            @Override
            public Result load(Request request, int networkPolicy) {
                // NETWORK only labels where the bitmap came from; the same four-by-four bitmap
                // answers every request.
                return new Result(plain, Picasso.LoadedFrom.NETWORK);
            }
        }).build());
        final PhotoOfTheDayActivity photos = Robolectric.setupActivity(PhotoOfTheDayActivity.class);
        final int[] views = {R.id.im1, R.id.im2, R.id.im3, R.id.im4, R.id.im5, R.id.im6, R.id.im7, R.id.im8, R.id.im9, R.id.im10};
        for (final int id : views) {
            // Each of the ten views is awaited on its own, because Picasso finishes loads on its
            // threads in no fixed order.
            await(() -> ((ImageView) photos.findViewById(id)).getDrawable() != null);
        }
        // The custom handler is dropped so that it does not carry over to code that uses Picasso
        // after this test.
        forgetPicasso();

        // View more opens ACTION_VIEW with a fixed web address.
        photos.findViewById(R.id.viewmore).performClick();
        Intent gallery = shadowOf(photos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gallery.getAction());
        assertEquals("https://pinboard.example/dogboard/cool-dog-pics/", gallery.getDataString());
    }

    @Test
    public void favouriteTabsSetTheirMessage() {
        FavActivity fav = Robolectric.setupActivity(FavActivity.class);
        BottomNavigationView tabs = fav.findViewById(R.id.nav_view);
        TextView message = fav.findViewById(R.id.message);
        int[] ids = {R.id.navigation_dashboard, R.id.navigation_notifications, R.id.navigation_home};
        String[] texts = {"dashboard", "notifications", "home"};
        for (int i = 0; i < ids.length; i++) {
            // Selecting a tab runs the navigation listener, which writes that tab's word into
            // message.
            tabs.setSelectedItemId(ids[i]);
            assertEquals(texts[i], message.getText().toString());
        }
    }

    @Test
    public void wishlistAndOrderHistoryOpen() {
        Activity wishlist = Robolectric.setupActivity(WishlistActvity.class);
        // Opening the wishlist creates the WellaVel.db file. The two order history screens only
        // have to lay out their content.
        assertTrue(wishlist.getDatabasePath("WellaVel.db").exists());
        assertNotNull(Robolectric.setupActivity(OrderHistoryActivity.class).findViewById(android.R.id.content));
        assertNotNull(Robolectric.setupActivity(OrderHistoryActivity1.class).findViewById(android.R.id.content));
    }
}
