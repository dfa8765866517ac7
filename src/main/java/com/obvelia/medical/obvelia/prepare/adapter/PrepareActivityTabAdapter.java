/*
 * Supplies the pages and custom tab views for Prepare_Activity's tab bar from a list of
 * PrepareHeads. getItem creates the tests page and also stores it on the activity as
 * prepareTestTestFragment, so the activity reaches the page through that field. getTabView builds
 * each tab from its head. SetOnSelectView and SetUnSelectView recolour a tab's label and, on
 * selection, mark the activity's fragment flags. The static first is cleared by each new adapter
 * and set to "tests" only when the first tab is the tests tab.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.PrepareHeads;
import com.obvelia.medical.obvelia.prepare.Prepare_Activity;
import com.obvelia.medical.obvelia.prepare.fragment.PrepareTestTestFragment;

import java.util.ArrayList;

/**
 * Pager over the tab heads. Only a tab whose cell name equals "tests" gets a fragment from
 * getItem; every other position gets an empty page.
 */
public class PrepareActivityTabAdapter extends FragmentStatePagerAdapter {

    ArrayList<PrepareHeads> tabNames;

    /**
     * NumbOfTabs and count both hold the head count at construction; getCount reads the live list
     * instead.
     */
    int NumbOfTabs;

    /**
     * Static, so one value is shared by all adapters and read without an instance.
     */
    public static String first = "";

    Prepare_Activity prepare_activity;

    Context cs;

    int count;

    /**
     * Sets nothing but the manager; tabNames stays null, so getItem returns null.
     */
    public PrepareActivityTabAdapter(FragmentManager fm) {
        super(fm);
    }

    public PrepareActivityTabAdapter(Context context, FragmentManager fm, ArrayList<PrepareHeads> tabNames, Prepare_Activity prepare_activity) {
        super(fm);
        this.tabNames = tabNames;
        this.NumbOfTabs = tabNames.size();
        count = tabNames.size();
        this.cs = context;
        first = "";
        this.prepare_activity = prepare_activity;
    }

    @Override
    public Fragment getItem(int position) {
        if (tabNames != null && tabNames.size() > 0) {
            // Cases fall through to check the following tabs when the current one is not "tests"
            switch (position) {
                // Example: with heads "learn" then "tests", position 0 falls through to case 1 and
                // returns a tests fragment carrying tab 1's id. Falling through reads indexes 1
                // and 2; index 2 is read only when the list has a third entry.
                case 0:
                    if (tabNames.get(0).getCellName().equals("tests")) {
                        // Each tests page replaces the one the activity held before, so the field
                        // points at the last page created.
                        prepare_activity.prepareTestTestFragment = new PrepareTestTestFragment();
                        prepare_activity.prepareTestTestFragment.tabId = tabNames.get(0).getId();
                        first = "tests";
                        return prepare_activity.prepareTestTestFragment;
                    }
                case 1:
                    if (tabNames.get(1).getCellName().equals("tests")) {
                        prepare_activity.prepareTestTestFragment = new PrepareTestTestFragment();
                        prepare_activity.prepareTestTestFragment.tabId = tabNames.get(1).getId();
                        return prepare_activity.prepareTestTestFragment;
                    }
                case 2:
                    if (tabNames.size() > 2 && tabNames.get(2).getCellName().equals("tests")) {
                        prepare_activity.prepareTestTestFragment = new PrepareTestTestFragment();
                        prepare_activity.prepareTestTestFragment.tabId = tabNames.get(2).getId();
                        return prepare_activity.prepareTestTestFragment;
                    }
                // Positions above 2 always get an empty page; the pager cannot take null.
                default:
                    return new Fragment();
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return tabNames.size();
    }

    public View getTabView(int position) {
        View v = null;
        try {
            // Inflated with no parent, so its layout parameters are set explicitly below.
            v = LayoutInflater.from(cs).inflate(R.layout.custom_tab_adapter, null);
            TextView tv = (TextView) v.findViewById(R.id.text_custom_adapter);
            Typeface myTypeface1 = Typeface.createFromAsset(cs.getAssets(), "fontawesome-webfont.ttf");
            ImageView imageView = (ImageView) v.findViewById(R.id.icon_custom_adpater);
            // Checks run in order and the first substring match wins: "learn" gets the blue icon,
            // and a name holding both "est" and "previous" gets the grey one.
            if (tabNames.get(position).getCellName().contains("earn")) {
                imageView.setImageResource(R.drawable.bl_blue);
            } else if (tabNames.get(position).getCellName().contains("est")) {
                imageView.setImageResource(R.drawable.grey);
            } else if (tabNames.get(position).getCellName().contains("previous")) {
                imageView.setImageResource(R.drawable.previous_black);
            } else {
                imageView.setImageResource(R.drawable.t_and_d_grey);
            }
            // The label is the text before the first separator; a name without one is shown whole.
            String[] words = tabNames.get(position).getName().split(".::.");
            tv.setText(words[0]);
            try {
                myTypeface1 = Typeface.createFromAsset(cs.getAssets(), "OpenSans-Regular.ttf");
                tv.setTypeface(myTypeface1);
            } catch (Exception e) {
            }

            v.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            v.setLayoutParams(params);
        } catch (Exception e) {
        }
        // Any failure above is swallowed; the result is then null if inflation failed, or a partly
        // set up view.
        return v;
    }

    public void SetOnSelectView(TabLayout mTabLayout, int position) {
        try {
            // getTabAt returns null for an out-of-range position; the catch below absorbs that and
            // any other failure.
            View view = mTabLayout.getTabAt(position).getCustomView();
            if (view != null) {
                TextView text = (TextView) view.findViewById(R.id.text_custom_adapter);
                text.setTextColor(cs.getResources().getColor(R.color.black));

                // Flags only move from 0 to 1 here. The whole block runs only while the test or
                // the previous-test flag is still 0, so once both are 1 the tnd flag no longer
                // changes on selection.
                if (prepare_activity != null && (prepare_activity.testFragmentVisible == 0 || prepare_activity.previousTestFragmentVisbile == 0)) {
                    // The checks are independent, so a cell name matching several substrings sets
                    // each matching flag.
                    if (tabNames.get(position).getCellName().contains("est") && prepare_activity.testFragmentVisible == 0) {
                        prepare_activity.testFragmentVisible = 1;
                    }
                    if (tabNames.get(position).getCellName().contains("previous") && prepare_activity.previousTestFragmentVisbile == 0) {
                        prepare_activity.previousTestFragmentVisbile = 1;
                    }
                    if (tabNames.get(position).getCellName().contains("tnd") && prepare_activity.tndFragmentVisible == 0) {
                        prepare_activity.tndFragmentVisible = 1;
                    }
                }

            }
        } catch (Exception e) {
        }
    }

    public void SetUnSelectView(TabLayout mTabLayout, int position) {
        try {
            View view = mTabLayout.getTabAt(position).getCustomView();
            if (view != null) {
                TextView text = (TextView) view.findViewById(R.id.text_custom_adapter);
                // Unselected tabs only change colour; the activity flags set on selection are left
                // as they are.
                text.setTextColor(cs.getResources().getColor(R.color.similarGray));
            }
        } catch (Exception e) {
        }

    }
}
