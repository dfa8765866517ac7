package com.obvelia.medical.obvelia.prepare.adapter;

import android.content.Context;

import com.obvelia.medical.obvelia.prepare.fragment.PrepareTestTestFragment;

import java.util.ArrayList;

/**
 * Paper-date filter row of a PrepareTestTestFragment tab, as FilterTestSSAdapter is for
 * Prepare_Activity's single list: the selection is the static Prepare_Activity.testFilter, and a
 * tap has the fragment refilter its papers.
 */
public class FilterTestAdpater extends FilterTestSSAdapter {
    PrepareTestTestFragment prepareTestTestFragment;

    public FilterTestAdpater(Context context, ArrayList<String> strings, PrepareTestTestFragment prepareTestTestFragment) {
        super(context, strings, null);
        this.prepareTestTestFragment = prepareTestTestFragment;
    }

    @Override
    void filterData(String text) {
        prepareTestTestFragment.filterData(text);
    }
}
