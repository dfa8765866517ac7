/*
 * Feeds a spinner of date labels, one row for each entry in srpdate, and reuses the city spinner
 * layout. Both views hide the city icon and show a calendar image in its place. Row 0 gets a
 * transparent background; later rows get white text when shown as the selection and black text in
 * the open list. Every call inflates a new row rather than reusing the recycled view.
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

import java.util.ArrayList;

public class CustomDateAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> srpdate;
    LayoutInflater inflter;

    public CustomDateAdapter(Context applicationContext, ArrayList<String> srpdate) {
        this.context = applicationContext;
        this.srpdate = srpdate;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        // Unlike the city spinner, there is no extra leading row: the first date label is row 0,
        // so an empty list gives an empty spinner.
        return (srpdate.size());
    }

    /**
     * getItem and getItemId return placeholders, so the chosen date must be read from srpdate by
     * position.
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
        view = inflter.inflate(R.layout.custom_spinner_layout, null);
        ImageView icon = (ImageView) view.findViewById(R.id.city_image);
        TextView names = (TextView) view.findViewById(R.id.city_name_txt);
        ImageView date_image = (ImageView) view.findViewById(R.id.city_image1);
        LinearLayout linearLayout=(LinearLayout)view.findViewById(R.id.linear);
        names.setText(srpdate.get(i));
        // The city icon view is hidden and the second image view takes its place, which lets this
        // adapter share the city layout.
        icon.setVisibility(View.GONE);
        date_image.setImageResource(R.drawable.cal);
        date_image.setVisibility(View.VISIBLE);
        try {
            // Row 0 keeps the layout's default text colour; only later rows are recoloured.
            if (i == 0){
                linearLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
            else {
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
        ImageView date_image = (ImageView) view.findViewById(R.id.city_image1);
        LinearLayout linearLayout=(LinearLayout)view.findViewById(R.id.linear);
        names.setText(srpdate.get(position));
        icon.setVisibility(View.GONE);
        date_image.setImageResource(R.drawable.cal);
        date_image.setVisibility(View.VISIBLE);
        try {
            if (position == 0){
              linearLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
            else {
                names.setTextColor(context.getResources().getColor(R.color.black));
            }
        } catch (Exception ignored) {
        }
        return view;
    }
}
