/*
 * Provides the pages of the statistics screen's pager, one `OverallAnalysis` fragment per entry in
 * the server-supplied tab list. Each tab's function string ("overall", "1month", "2weeks") sets
 * the fragment's `timePeriod` to 0, 1 or 2. The tab's name becomes the page title, and the page
 * count is the list's size.
 */
package com.obvelia.medical.obvelia.statistics;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obvelia.medical.obvelia.Statistics_Activity;
import com.obvelia.medical.obvelia.model.StatsTabs;
import com.obvelia.medical.obvelia.statistics.Fragment.OverallAnalysis;

import java.util.ArrayList;

/**
 * `FragmentStatePagerAdapter` may destroy pages and call `getItem` again, so each page must be
 * fully rebuilt from `statsTabs` on each call.
 */
public class TabAdapter extends FragmentStatePagerAdapter {
    Statistics_Activity statistics_activity;
    int NumbOfTabs;
    ArrayList<StatsTabs> statsTabs;
    Context cs;



    /**
     * The tab list is stored as given and read on every call to `getItem`, `getPageTitle` and
     * `getCount`.
     */
    public TabAdapter(Context cs, FragmentManager fm, Statistics_Activity statistics_activity, ArrayList<StatsTabs> statsTabs) {
        super(fm);
        this.statistics_activity=statistics_activity;
        this.statsTabs=statsTabs;
        this.cs=cs;

    }

    /**
     * Sets neither the tab list nor the activity.
     */
    public TabAdapter(FragmentManager fm) {
        super(fm);

    }

    /**
     * Positions 0 to 2 each get a new `OverallAnalysis` whose `timePeriod` comes from that tab's
     * function string. An unmatched string leaves the fragment's own default in place.
     */
    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                OverallAnalysis a=new OverallAnalysis();

                // For example, a first tab whose function is "1month" gives `a.timePeriod = 1`.
                switch (statsTabs.get(0).getFunction()) {
                    case "overall":
                       a.timePeriod = 0;
                        break;

                    case "1month":

                        a.timePeriod = 1;

                        break;
                    case "2weeks":

                        a.timePeriod= 2;

                        break;
                }
                // Only the page at position 0 gets `first = 1`; the other two get 0.
                a.first=1;
                a.statistics_activity=statistics_activity;
                return a;
            case 1:
                OverallAnalysis b=new OverallAnalysis();

                switch (statsTabs.get(1).getFunction()) {
                    case "overall":
                        b.timePeriod = 0;
                        break;

                    case "1month":

                        b.timePeriod = 1;

                        break;
                    case "2weeks":

                        b.timePeriod= 2;

                        break;
                }

               b.first=0;
                b.statistics_activity=statistics_activity;
                return b;

            case 2:
            OverallAnalysis c=new OverallAnalysis();

                switch (statsTabs.get(2).getFunction()) {
                    case "overall":
                        c.timePeriod = 0;
                        break;

                    case "1month":

                        c.timePeriod = 1;

                        break;
                    case "2weeks":

                        c.timePeriod= 2;

                        break;
                }

            c.first=0;
                c.statistics_activity=statistics_activity;
                return c;
        }
        // Reached for any position above 2.
        return null;
    }

    public void SetOnSelectView() {

    }
    public void SetUnSelectView() {

    }

    public View getTabView() {
        return null;
    }
    @Override
    public CharSequence getPageTitle(int position) {


        // Generate title based on item position
        return statsTabs.get(position).getName();
    }


    @Override
    public int getCount() {
        // The count follows the size of the tab list.
        return statsTabs.size();
    }

}
