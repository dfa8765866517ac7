/*
 * Reuses FilterAdapter's chip drawing and its toggle rule unchanged. It overrides only the three
 * hooks that read the chosen codes, store them and trigger a reload, so a tap acts on the fragment
 * instead of on the activity.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.content.Context;

import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;

import java.util.ArrayList;

/**
 * Filter chips of Prepare_Second_Page_Fragment, as FilterAdapter is for Topic_Data_Activity: the
 * chosen codes live in the static Prepare_Second_Page_Fragment.filterString.
 */
public class FilterAdapter_Fragment extends FilterAdapter {
    Prepare_Second_Page_Fragment prepare_second_page_fragment;

    public FilterAdapter_Fragment(Context context, ArrayList<String> strings, Prepare_Second_Page_Fragment prepare_second_page_fragment) {
        // Passes null for the activity. The base class reads that field only in filterData(),
        // which is overridden below, so the null is never dereferenced.
        super(context, strings, null);
        this.prepare_second_page_fragment = prepare_second_page_fragment;
    }

    @Override
    String filterString() {
        return Prepare_Second_Page_Fragment.filterString;
    }

    @Override
    void setFilterString(String filterString) {
        // The choice is written to a static field, so every FilterAdapter_Fragment shares it, and
        // a new adapter starts with the chips already highlighted.
        Prepare_Second_Page_Fragment.filterString = filterString;
    }

    @Override
    void filterData() {
        prepare_second_page_fragment.filterData();
    }
}
