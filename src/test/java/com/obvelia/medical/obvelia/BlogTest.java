/*
 * Signs in through HomeTest.home, opens Blog from the home drawer and follows the fragment in
 * mainFragmentContainer from list to detail, back, and on to a search result. shown and list look
 * that container up again on every call, because the fragment and its view are replaced between
 * steps.
 */
package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvelia.medical.obvelia.blog.Blog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIn;

/**
 * Blog as the home drawer opens it (adapters/Helper "showArticleList"): the stand-in's articles
 * listed, one read, and a search that finds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BlogTest {
    @BeforeClass
    public static void backend() throws Exception {
        // One start for the whole class; StandIn serves the articles that every step reads.
        StandIn.start();
    }

    static Fragment shown(Blog a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
    }

    static RecyclerView list(Blog a) {
        return shown(a).getView().findViewById(R.id.blog_container_recyclerView);
    }

    @Test
    public void theArticlesAreListedOneIsReadAndASearchFindsIt() throws Exception {
        MainActivity home = HomeTest.home("student@example.com", "secret123");
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        AppRun.clickText(home.findViewById(R.id.drawer_list), "Blog");
        // follow waits up to 5 s for the intent the click starts and builds Blog from it.
        Blog a = (Blog) AppRun.follow(5000);
        // The checks run in order so that neither shown(a).getView() nor list(a) is reached while
        // something before it is still null.
        AppRun.until(() -> shown(a) != null && shown(a).getView() != null && list(a).getAdapter() != null, 20000);
        AppRun.idle();
        // The list shows StandIn's three articles.
        assertEquals(3, list(a).getAdapter().getItemCount());
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).contains("Lithium Toxicity at a Glance"));

        // read more on the second article shows its full text
        list(a).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.blog_recycler_view_adapter_read_more).performClick();
        AppRun.idle();
        WebView page = shown(a).getView().findViewById(R.id.blog_detail_content);
        // The shadow records the last loadDataWithBaseURL call, so the article's HTML can be read
        // without rendering it.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Toxicity shows above 1.5 mEq/L"));

        // back to the list, its search box, and a search for the article
        a.onBackPressed();
        AppRun.idle();
        shown(a).getView().findViewById(R.id.toolbar_search).performClick();
        AppRun.idle();
        EditText box = shown(a).getView().findViewById(R.id.toolbar_blog_search_edit);
        box.setText("lithium");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search result takes the place of the shown view, so the wait looks up the view and
        // recycler again before reading the adapter.
        AppRun.until(() -> shown(a).getView() != null && shown(a).getView().findViewById(R.id.blog_container_recyclerView) != null
                && list(a).getAdapter() != null, 20000);
        AppRun.idle();
        // Only one of the three articles matches "lithium".
        assertEquals(1, list(a).getAdapter().getItemCount());
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).contains("Lithium Toxicity at a Glance"));
    }
}
