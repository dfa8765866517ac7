/*
 * Feeds a two-page pager with a fixed analysis fragment at position 0 and a solution fragment at
 * position 1, and builds matching custom tab views labelled Analysis and Solution. The caller
 * hands over both fragment instances, so the pager returns those same objects rather than creating
 * new ones. SetOnSelectView and SetUnSelectView recolour the label inside a tab's custom view,
 * black when selected and gray when not. The first selection of the Solution tab also sets a flag.
 */
package com.obvelia.medical.obvelia.testSeries.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.testSeries.fragments.AnaysisFragment;
import com.obvelia.medical.obvelia.testSeries.fragments.SolutionFragment;

public class AnalysisTabAdapter extends FragmentStatePagerAdapter {
    Context context;
    AnaysisFragment anaysisFragment;
    SolutionFragment solutionFragment;
    int numbOfTabs;
    FragmentManager fragmentManager;
    /**
     * Starts at 0 and latches to 1 the first time a tab whose label contains "Solu" is selected;
     * nothing shown here resets it.
     */
    int selectSolutions = 0;

    public AnalysisTabAdapter(AnaysisFragment anaysisFragment,SolutionFragment solutionFragment, Context con, FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
        this.context = con;
        this.anaysisFragment = anaysisFragment;
        this.solutionFragment = solutionFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions match getCount's fixed two and the labels in getTabView: 0 is the analysis
        // page and 1 is the solution page, while any other position yields null.
        switch(position) {
            case 0:
                return anaysisFragment;
            case 1:
                return solutionFragment;
            default:
                return null;

        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * The view is inflated with no parent, so the layout params set at the end are the ones the
     * tab gets; any exception is swallowed, so the result can be null or only partly styled.
     */
    public View getTabView(int position) {
        View v = null;
        try {
            v = LayoutInflater.from(context).inflate(R.layout.analysis_tab_layout, null);
            // Set title to tab item

            TextView tv = (TextView) v.findViewById(R.id.text_custom_adapter);
            if (position == 0) {
                tv.setText("Analysis");
            } else {
                tv.setText("Solution");
            }
            Typeface myfont = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            tv.setTypeface(myfont);
            v.setPadding(0,0,0,0);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);

            v.setLayoutParams(params);
        }catch (Exception e){}

        return v;
    }

    public void SetOnSelectView(TabLayout tabLayout, int position) {
        try {
            // getTabAt returns null for a position outside the tabs, and the exception from
            // calling getCustomView on it is swallowed, leaving the colours unchanged.
            View selectedTab = tabLayout.getTabAt(position).getCustomView();
            if (selectedTab != null) {
                TextView tv1 = (TextView) selectedTab.findViewById(R.id.text_custom_adapter);
                tv1.setTextColor(context.getResources().getColor(R.color.black));
                if(selectSolutions == 0) {
                    if (tv1.getText().toString().contains("Solu")) {
                        selectSolutions = 1;
                    }
                }
            }
        }catch (Exception e){}
    }

    public void SetUnSelectView(TabLayout tabLayout, int position) {
        try {
            View unselectedTab = tabLayout.getTabAt(position).getCustomView();
            if (unselectedTab != null) {
                TextView tv = (TextView) unselectedTab.findViewById(R.id.text_custom_adapter);
                tv.setTextColor(context.getResources().getColor(R.color.similarGray));
            }
        }catch (Exception e){}
    }
}
