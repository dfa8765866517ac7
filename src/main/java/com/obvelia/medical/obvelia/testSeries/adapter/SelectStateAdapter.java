/*
 * Shows the keys of a string map as rows in a dialog, and a tap on any row closes the dialog.
 */
package com.obvelia.medical.obvelia.testSeries.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.testSeries.fragments.AnaysisFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectStateAdapter extends BaseAdapter {

    /**
     * Map whose keys become the row labels; its values are not read here.
     */
    public HashMap<String,String> data;
    public ArrayList<String> list;
    AnaysisFragment anaysisFragment;
    Context con;
    Dialog dialog;

    public SelectStateAdapter(HashMap<String,String> data, Context con, AnaysisFragment anaysisFragment, Dialog dialog) {
        this.data = data;
        this.con = con;
        this.anaysisFragment = anaysisFragment;
        this.dialog = dialog;
        // Keys are copied once into list in the map's iteration order, which HashMap does not
        // define; getView reads list by position while getCount uses the map's size, so both must
        // hold the same keys.
        list = new ArrayList<>();
        for (String key : data.keySet()) {
            list.add(key);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Each call replaces the stored context with the parent's and inflates a fresh row from
        // select_state_adpater_lay.
        con = parent.getContext();

        LayoutInflater inflater = (LayoutInflater) con
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.select_state_adpater_lay, parent, false);

        final ViewHolder viewHolder = new ViewHolder();

        viewHolder.text =  rowView.findViewById(R.id.text);
        viewHolder.linearLayout = rowView.findViewById(R.id.linearLayout);

        viewHolder.text.setText(list.get(position));

        // A tap on the row only dismisses the dialog.
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                dialog.dismiss();

            }
        });

        return rowView;
    }

    class ViewHolder {
        TextView text;
        LinearLayout linearLayout;
    }
}
