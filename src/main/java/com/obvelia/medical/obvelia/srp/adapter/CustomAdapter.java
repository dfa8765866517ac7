/*
 * Feeds a spinner of cities in which position 0 is a fixed location entry and each later position
 * shows a remote city image. getCount adds one to the image count, so citiesName must hold a label
 * for every row including the first, while image i-1 belongs to row i. getView draws the closed
 * spinner with white text and getDropDownView draws the open list with black text; both inflate a
 * new row on each call.
 */
package com.obvelia.medical.obvelia.srp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> citiesImage;
    ArrayList<String> citiesName;
    LayoutInflater inflter;

    public CustomAdapter(Context applicationContext, ArrayList<String> citiesImage, ArrayList<String> citiesName) {
        this.context = applicationContext;
        this.citiesImage = citiesImage;
        this.citiesName = citiesName;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        // Example: 3 image URLs give 4 rows, so citiesName needs at least 4 entries or reading the
        // last row's label throws.
        return (citiesImage.size() + 1);
    }

    /**
     * Items and ids are not exposed; callers get null and 0 for every position, so selection must
     * be read by position.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflated without a parent and without reusing the recycled view, so every call builds a
        // new row.
        view = inflter.inflate(R.layout.custom_spinner_layout, null);
        ImageView icon = (ImageView) view.findViewById(R.id.city_image);
        TextView names = (TextView) view.findViewById(R.id.city_name_txt);
        LinearLayout linearLayout=(LinearLayout)view.findViewById(R.id.linear);
        names.setText(citiesName.get(i));
        try {
            // Row 0 uses the bundled location icon on a transparent background. Picasso fills
            // later rows asynchronously, showing the logo while loading and on error.
            if (i == 0) {
                icon.setImageResource(R.drawable.loc);
                linearLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            } else {
                Picasso.with(view.getContext()).load(citiesImage.get(i - 1)).placeholder(R.drawable.logo).fit().error(R.drawable.logo).into(icon);
                names.setTextColor(context.getResources().getColor(R.color.white));
            }
        } catch (Exception ignored) {
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        view = inflter.inflate(R.layout.custom_spinner_layout, null);
        ImageView icon = (ImageView) view.findViewById(R.id.city_image);
        TextView names = (TextView) view.findViewById(R.id.city_name_txt);
        LinearLayout linearLayout=(LinearLayout)view.findViewById(R.id.linear);
        names.setText(citiesName.get(position));
        try {
            if (position == 0) {
                icon.setImageResource(R.drawable.loc);
                linearLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            } else {
                // For example, position 2 loads citiesImage index 1, because row 0 has no image.
                Picasso.with(view.getContext()).load(citiesImage.get(position - 1)).placeholder(R.drawable.logo).fit().error(R.drawable.logo).into(icon);
                names.setTextColor(context.getResources().getColor(R.color.black));
            }
        } catch (Exception ignored) {
        }
        return view;
    }
}
