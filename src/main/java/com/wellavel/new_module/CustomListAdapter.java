/*
 * Binds each Product to a row inflated from layout_list_home and opens DetailActivity when a row
 * is tapped. getView reuses convertView when Android offers one, then fills the image, name,
 * detail and both prices. It sets a click listener that packs the product's fields into string
 * extras. Any exception during binding is printed, and the view is returned as far as it was
 * filled. refresh only tells attached views to redraw after the backing list changes.
 */
package com.wellavel.new_module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavel.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Each row's content comes from getItem(position), which reads the list given to super in the
 * constructor.
 */
public class CustomListAdapter extends ArrayAdapter<Product> {
    private ArrayList<Product> products;
    Context context;
   int resource;
   Filterhelper filterhelper;

    public CustomListAdapter(Context context, int resource, ArrayList<Product> products) {
        super(context, resource, products);
        this.products = products;
        this.context = context;
        this.resource = resource;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        try {
            // Inflating only when no recycled row is passed keeps scrolling cheap; a reused row
            // still holds the previous product's texts until they are overwritten below.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.layout_list_home, null, true);
            }
            final Product product = getItem(position);


            ImageView iv = convertView.findViewById(R.id.new_p_image_icon_logo);
            ImageView iv2 = convertView.findViewById(R.id.new_p_image_icon);


            // The logo view acts as a placeholder: it is shown only when the product has no image
            // path and hidden otherwise, so a recycled row does not keep a stale state.
            if (product.getImage() == null) {
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
            }

            // The image is loaded into iv2 on every bind, so a recycled row's picture is replaced
            // by this product's picture.
            Picasso.with(this.context)
                    .load(product.getImage())
                    .into(iv2);

            TextView new_p_name_text = convertView.findViewById(R.id.new_p_name);
            new_p_name_text.setText(product.getName());

            TextView new_p_detail = convertView.findViewById(R.id.new_p_detail);
            new_p_detail.setText(product.getDetail());

            TextView new_p_mmr = convertView.findViewById(R.id.new_p_mrp);
            // A price of 500 shows as "Rs. 500/-".
            new_p_mmr.setText("Rs. " + product.getPrice() + "/-");
            // OR-ing the strike flag keeps the existing paint flags, and repeating it on a
            // recycled row changes nothing.
            new_p_mmr.setPaintFlags(new_p_mmr.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            TextView new_p_sell_mmr = convertView.findViewById(R.id.new_p_sell_mrp);
            new_p_sell_mmr.setText("Rs. " + product.getSell_price() + "/-");

            // Setting the listener on each bind replaces the old one, so a recycled row opens the
            // product bound now, which the final local captures.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(v.getContext(), DetailActivity.class);

                    i.putExtra("name",product.getName());
                    i.putExtra("detail",product.getDetail());
                    // Numbers travel as strings, so a price of 500 arrives in DetailActivity as
                    // "500".
                    String price =String.valueOf(product.getPrice());
                    i.putExtra("price", price );
                    String discount =String.valueOf(product.getDiscount());
                    i.putExtra("discount", discount);
                    String sell_price =String.valueOf(product.getSell_price());
                    i.putExtra("sell_price",sell_price);
                    i.putExtra("img",product.getImage());
                    String id =String.valueOf(product.getProduct_id());
                    i.putExtra("id",id);

                    String rating =String.valueOf(product.getRating());
                    i.putExtra("rating",rating);

                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the view's
                    // context is not an Activity.
                    v.getContext().startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    /**
     * Call this after changing the list so the list view rebinds its visible rows.
     */
    public void refresh()
    {
        notifyDataSetChanged();
    }

}
