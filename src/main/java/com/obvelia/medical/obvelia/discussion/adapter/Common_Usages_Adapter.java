/*
 * Adapts a list of get_usages to a list widget, one built-in single-text row per category name.
 */
package com.obvelia.medical.obvelia.discussion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelia.medical.obvelia.discussion.get_set.get_usages;

import java.util.ArrayList;

/**
 * The post categories of the discussion category picker, one name a row.
 */
public class Common_Usages_Adapter extends BaseAdapter {
    /**
     * Held as passed, not copied; changes the caller makes to the list appear after
     * notifyDataSetChanged.
     */
    ArrayList<get_usages> data;

    public Common_Usages_Adapter(ArrayList<get_usages> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, which assumes it came from simple_list_item_1 and so
        // has text1.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(data.get(i).getPost_category());
        return view;
    }
}
