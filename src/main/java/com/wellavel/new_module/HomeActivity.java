/*
 * Builds the main screen from two independent parts. onCreate reshapes the guide map into the two
 * parallel lists that SimpleExpandableListAdapter expects and binds them to the expandable list.
 * The options menu works as a lookup from item id to the activity class to start. Groups appear in
 * the HashMap's iteration order, not in the order the data was built.
 */
package com.wellavel.new_module;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import com.wellavel.CategoryActivity;
import com.wellavel.R;
import com.wellavel.SearchViewActivity;
import com.wellavel.categories.ExpandableListDataPump;
import com.wellavel.categories.OurMoreServices;
import com.wellavel.categories.PhotoOfTheDayActivity;
import com.wellavel.login.HomePageActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hub. It shows the pet guide of ExpandableListDataPump, and its menu opens every other
 * screen.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Each header becomes a group and its list the group's rows, all shown as plain text.
        HashMap<String, List<String>> guide = ExpandableListDataPump.getData();
        // Index i of groups and index i of rows must describe the same header. Both are appended
        // in the same loop pass to keep them in step.
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> rows = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : guide.entrySet()) {
            // Each header or row becomes a one-entry map under "text", the only key named in from.
            groups.add(Collections.singletonMap("text", entry.getKey()));
            List<Map<String, String>> groupRows = new ArrayList<>();
            for (String row : entry.getValue()) {
                groupRows.add(Collections.singletonMap("text", row));
            }
            rows.add(groupRows);
        }
        // The same from and to pairs serve both groups and children: the value under "text" fills
        // the android.R.id.text1 view of both built-in layouts.
        String[] from = {"text"};
        int[] to = {android.R.id.text1};
        ExpandableListView list = findViewById(R.id.expandableListView);
        // Group lines use the built-in expandable item layout, and child lines use the plain
        // single-line list item layout.
        list.setAdapter(new SimpleExpandableListAdapter(this,
                groups, android.R.layout.simple_expandable_list_item_1, from, to,
                rows, android.R.layout.simple_list_item_1, from, to));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known item chooses exactly one target class. An unknown id falls through to the
        // superclass, and nothing is started here.
        Class<?> screen;
        switch (item.getItemId()) {
            case R.id.menu_products:
                screen = TestJson.class;
                break;
            case R.id.menu_search:
                screen = SearchViewActivity.class;
                break;
            case R.id.menu_categories:
                screen = CategoryActivity.class;
                break;
            case R.id.menu_photo:
                screen = PhotoOfTheDayActivity.class;
                break;
            case R.id.menu_services:
                screen = OurMoreServices.class;
                break;
            case R.id.menu_wishlist:
                screen = WishlistActvity.class;
                break;
            case R.id.menu_favourites:
                screen = FavActivity.class;
                break;
            case R.id.menu_orders:
                screen = OrderHistoryActivity.class;
                break;
            case R.id.menu_profile:
                screen = HomePageActivity.class;
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // One Intent is built per selection. For example, menu_profile starts HomePageActivity,
        // and returning true marks the item as handled.
        startActivity(new Intent(this, screen));
        return true;
    }
}
