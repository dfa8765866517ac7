/*
 * Feeds a list of package records to a ListView, one inflated row per position. getCount reports
 * the list size, or 0 when no list was given. getView fills a new row's texts from the record at
 * that position, tints even rows, and shows an extra label on the second row only.
 */
package com.obvelia.medical.obvelia.packages.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Packages;

import java.util.ArrayList;

public class Package_List_Adapter extends BaseAdapter {

    /**
     * The adapter keeps the caller's own list reference, so later changes to that list appear the
     * next time the ListView asks for rows.
     */
    ArrayList<Packages> packagesArrayList;
    Context context;

    public Package_List_Adapter(ArrayList<Packages> packagesArrayList) {
        this.packagesArrayList = packagesArrayList;
    }

    @Override
    public int getCount() {
        if (packagesArrayList != null)
            return packagesArrayList.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no state carries over
        // from a reused row. The even-row tint below depends on this, because odd rows keep the
        // layout's own background.
        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.package_show_adapter, parent, false);

        Holder holder = new Holder();
        holder.textViewPackageName = (TextView) rowView.findViewById(R.id.package_list_textView2);
        holder.textViewPackageDiscription = (TextView) rowView.findViewById(R.id.package_list_textView3);
        holder.actual_price = (TextView) rowView.findViewById(R.id.package_actual_price_txt);
        holder.reducted_price = (TextView) rowView.findViewById(R.id.package_gross_price_txt);
        holder.textView = (TextView) rowView.findViewById(R.id.text);
        holder.cashBaack = (TextView) rowView.findViewById(R.id.package_cashback);

        // Example: positions 0, 2 and 4 get the butdarkgreen background, while 1, 3 and 5 keep the
        // layout default.
        if (position % 2 == 0) {
            holder.circle = (TextView) rowView.findViewById(R.id.package_show_adapter_circle);
            holder.circle.setBackgroundResource(R.drawable.butdarkgreen);
        }

        // Only the row at position 1, the second row, shows this label. Every other row hides it
        // with GONE, so it takes no space.
        if (position == 1) {
            holder.textView.setVisibility(View.VISIBLE);
        } else {
            holder.textView.setVisibility(View.GONE);
        }
        holder.textViewPackageName.setText(packagesArrayList.get(position).getName());
        holder.textViewPackageDiscription.setText(packagesArrayList.get(position).getDiscription());
        // Validity and amount are joined into one string before being parsed as HTML, so any tags
        // in either value are rendered rather than shown as text.
        holder.actual_price.setText(Html.fromHtml(packagesArrayList.get(position).getValidity() + packagesArrayList.get(position).getAmount()));
        // A discount of 20 shows as "20% OFF".
        holder.cashBaack.setText(packagesArrayList.get(position).getDiscount() + "% OFF");

        return rowView;
    }

    public class Holder {
        TextView textViewPackageName, textViewPackageDiscription, reducted_price, actual_price, circle,cashBaack, textView;
    }
}
