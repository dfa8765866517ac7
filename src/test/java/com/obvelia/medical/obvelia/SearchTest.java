/*
 * Drives the app from the signed-in home through two footer taps and the search icon into
 * FacultyDisplayAct, then uses its toolbar search box three times on that one activity. The titles
 * helper switches the ViewPager to a tab, finds the ViewPagerFragment on screen and reads each
 * row's text1, waiting for each view holder in turn. The order of steps matters: the box is filled
 * and the value list awaited before the search action is sent, and the cleared and unmatched
 * searches come after the tab checks because they change the same screen.
 */
package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obvelia.medical.obvelia.search.ViewPagerFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/**
 * Home's Prepare tab, its Tests footer and the search icon open the search; a typed search
 * shows the stand-in's results, grouped by the search key into the All, Video, QBank and Tests
 * tabs; a cleared box sends nothing; a search nothing matches shows the no-result view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SearchTest {
    @BeforeClass
    public static void backend() throws Exception {
        StandIn.start();
    }

    @Test
    public void aTypedSearchFillsTheFourTabs() throws Exception {
        MainActivity home = HomeTest.home("student@example.com", "secret123");
        home.findViewById(R.id.footer_layout_home_prepare_view_linear).performClick();
        // Each click acts on the activity that AppRun.follow hands back, so the Prepare,
        // Tests-footer and search-icon taps must each start the next screen, in this order.
        AppRun.follow(2000).findViewById(R.id.footer_layout_live_classes_view_linear).performClick();
        AppRun.follow(2000).findViewById(R.id.search_main).performClick();
        FacultyDisplayAct search = (FacultyDisplayAct) AppRun.follow(2000);

        EditText box = search.findViewById(R.id.toolbar_search_editText);
        box.setText("brachial");
        // The IME search action is sent only once getValueList is non-null, and the wait is
        // bounded at 15000 ms.
        AppRun.until(() -> search.getValueList() != null, 15000);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.idle();

        TabLayout tabs = search.findViewById(R.id.tabs);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            labels.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.text_custom_adapter)).getText().toString());
        }
        assertEquals(List.of("All", "Video", "QBank", "Tests"), labels);
        // With this data, All lists the three hits in the order Video, QBank, Tests, and each
        // typed tab holds only its own single hit.
        assertEquals(List.of("Brachial Plexus", "Brachial Plexus QBank", "Brachial plexus injuries asked in the exam"), titles(search, 0));
        assertEquals(List.of("Brachial Plexus"), titles(search, 1));
        assertEquals(List.of("Brachial Plexus QBank"), titles(search, 2));
        assertEquals(List.of("Brachial plexus injuries asked in the exam"), titles(search, 3));

        // a cleared box asks nothing: the tabs stay behind the loading view
        box.setText("");
        AppRun.idle();
        assertEquals("", search.searchViewModel.getSearchString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.relShimmer).getVisibility());
        // The pager still has its four pages from the earlier search while the loading view covers
        // them.
        assertEquals(4, ((ViewPager) search.findViewById(R.id.pager)).getAdapter().getCount());

        box.setText("zzz");
        // No search action is sent for zzz, so the test waits for the no-result layout that typing
        // alone brings up.
        AppRun.until(() -> search.findViewById(R.id.no_result_found_layout).getVisibility() == View.VISIBLE, 15000);
        assertEquals(View.GONE, search.findViewById(R.id.llViewPagerLayout).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.relMainView).getVisibility());
    }

    /** The titles the tab's page lists, in order. */
    private static List<String> titles(FacultyDisplayAct search, int tab) throws Exception {
        ViewPager pager = search.findViewById(R.id.pager);
        pager.setCurrentItem(tab);
        AppRun.idle();
        ViewPagerFragment page = null;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            // The pager keeps neighbouring pages resumed, so getUserVisibleHint picks the one on
            // screen; if none matches, page stays null and the next line throws
            // NullPointerException.
            if (f instanceof ViewPagerFragment && f.isResumed() && f.getUserVisibleHint()) page = (ViewPagerFragment) f;
        }
        RecyclerView list = page.pagerSearchRecycler;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // row is an effectively final copy of i for the lambda, and a view holder exists only
            // once layout has placed that row.
            final int row = i;
            AppRun.until(() -> list.findViewHolderForAdapterPosition(row) != null, 5000);
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text1)).getText().toString());
        }
        return out;
    }
}
