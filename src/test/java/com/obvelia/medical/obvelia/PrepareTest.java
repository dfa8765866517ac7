/*
 * Checks the study screens reached from home against the StandIn backend. openTopics signs in,
 * follows home's "Test series" row and waits for the topic list's eight rows; two of the three
 * tests start from it. The topic test then clicks a row, a filter chip, the index and the footer
 * in turn. It reads each result from views, dialogs or started intents. The module test opens the
 * QBank row and checks its start page, its lock dialog and its share intent. The second-page test
 * starts that activity directly with a subject id and name.
 */
package com.obvelia.medical.obvelia;

import static com.obvelia.medical.obvelia.AppRun.clickText;
import static com.obvelia.medical.obvelia.AppRun.row;
import static com.obvelia.medical.obvelia.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obvelia.medical.obvelia.adapters.Helper;
import com.obvelia.medical.obvelia.prepare.Prepare_Activity;
import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;
import com.obvelia.medical.obvelia.prepare.adapter.McqVideoSmothScrollAdapter;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandIn;

/**
 * Home's "Test series" row opens the subject's topics with their videos and Q-bank modules,
 * the counts, a filter and the index; its footer opens the tests with their tabs (under one footer);
 * the subject's second page (an activity nothing starts) lists the same rows. A Q-bank module from that list opens its start page with
 * the counts /mcq/start gives, the locked previous-year questions and the share link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PrepareTest {
    @BeforeClass
    public static void backend() throws Exception {
        StandIn.start();
    }

    @Test
    public void subjectListsTopicsWithVideosAndModulesFiltersAndIndex() throws Exception {
        Topic_Data_Activity topics = openTopics();
        RecyclerView list = topics.findViewById(R.id.lesson_list);
        // Row 0 is a video topic and row 1 a Q-bank module of the same topic, each marked by its
        // type label.
        assertEquals("Upper Limb", text(row(list, 0), R.id.mainText));
        assertEquals("Bones of the Upper Limb", text(row(list, 0), R.id.package_list_textView2));
        assertEquals("Videos", text(row(list, 0), R.id.type));
        assertEquals("Upper Limb QBank", text(row(list, 1), R.id.package_list_textView2));
        assertEquals("QBank", text(row(list, 1), R.id.type));
        // These counts are read from the whole window, not from a row.
        assertEquals("4", text(topics.getWindow().getDecorView(), R.id.video_count));
        assertEquals("12", text(topics.getWindow().getDecorView(), R.id.treaser_count));

        // a free video opens the player
        row(list, 0).performClick();
        // A free video starts the player at once, and the intent must carry the subject id as a
        // string extra.
        Intent video = AppRun.nextStarted(2000);
        assertEquals("com.obvelia.medical.obvelia.VideoActivity", video.getComponent().getClassName());
        assertEquals("1101", video.getStringExtra("subjectId"));

        // the QBank chip leaves the four modules
        RecyclerView chips = topics.findViewById(R.id.filters);
        clickText(chips, "QBank");
        // The list is polled until the QBank chip leaves four of its eight rows.
        AppRun.until(() -> list.getAdapter().getItemCount() == 4, 10000);
        assertEquals("Upper Limb QBank", text(row(list, 0), R.id.package_list_textView2));
        assertEquals("Thorax QBank", text(row(list, 1), R.id.package_list_textView2));
        assertEquals("Thorax", text(row(list, 1), R.id.mainText));

        // the index lists the topics of what is shown, with their start rows
        topics.findViewById(R.id.filterImage).performClick();
        Dialog index = ShadowDialog.getLatestDialog();
        List<String> entries = ((McqVideoSmothScrollAdapter) ((ListView) index.findViewById(R.id.recycler_view)).getAdapter()).data;
        // Each entry is topic, number and start row joined by ".::.". The start rows add up from
        // the middle numbers: Upper Limb starts at 0 with 1 row, Thorax at 0 + 1 = 1 with 2 rows,
        // and Abdomen at 1 + 2 = 3.
        assertEquals(List.of("Upper Limb.::.1.::.0", "Thorax.::.2.::.1", "Abdomen.::.1.::.3"), entries);
        index.dismiss();

        // the footer's Tests tab: the prepare heads as tabs, with the test papers of the tab
        topics.findViewById(R.id.footer_layout_live_classes_view_linear).performClick();
        Prepare_Activity tests = (Prepare_Activity) AppRun.follow(2000);
        TabLayout tabs = tests.findViewById(R.id.tabs);
        // The tab count and the test fragment are both polled; one head gives one tab.
        AppRun.until(() -> tabs.getTabCount() == 1 && tests.prepareTestTestFragment != null, 15000);
        assertEquals("Test Series", text(tabs.getTabAt(0).getCustomView(), R.id.text_custom_adapter));
        // Read through the fragment field Prepare_Activity exposes; this list fills on its own, so
        // it is polled again.
        RecyclerView papers = tests.prepareTestTestFragment.recyclerViewMain;
        AppRun.until(() -> papers.getAdapter() != null && papers.getAdapter().getItemCount() == 4, 15000);
        assertEquals("Grand Test 1", text(row(papers, 0), R.id.package_list_textView2));
        // one footer: the page's (Home, Topics, Tests), not the activity's too
        assertTrue(tests.prepareTestTestFragment.getView().findViewById(R.id.footer_layout_home_image_view_linear).isShown());
        // The activity's own footer must be hidden while the page's footer shows, leaving one
        // footer on screen.
        assertFalse(tests.findViewById(R.id.activity_test_series_footer).isShown());
    }

    @Test
    public void secondPageListsTheSubjectsRows() throws Exception {
        LoginTest.emailLogin("student@example.com", "secret123");
        // Waits for the screen the sign-in opens, so the page starts signed in.
        AppRun.follow(15000);
        Activity page = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), Prepare_Second_Page_Fragment.class)
                .putExtra("subjectId", 1).putExtra("subjectName", "Anatomy"));
        RecyclerView list = page.findViewById(R.id.lesson_list);
        // The page must list the same eight rows as the topic screen, in the same order.
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8, 15000);
        assertEquals("Bones of the Upper Limb", text(row(list, 0), R.id.package_list_textView2));
    }

    @Test
    public void moduleStartPageShowsItsCountsLockAndShare() throws Exception {
        Topic_Data_Activity topics = openTopics();
        row(topics.findViewById(R.id.lesson_list), 1).performClick();
        Activity module = AppRun.follow(2000);
        // The QBank row opens MCQBankTakeTest, the module's start page.
        assertTrue(module instanceof MCQBankTakeTest);
        View page = module.getWindow().getDecorView();
        // The counts come from /mcq/start, so the page is polled until the first one is filled.
        AppRun.until(() -> !text(page, R.id.question_bank_infor).isEmpty(), 15000);
        // Counts read done/total: 45 of 120 questions in the bank, and 0 of 40 previous-year ones.
        assertEquals("45/120 Questions", text(page, R.id.question_bank_infor));
        assertEquals("0/40 Questions", text(page, R.id.prevoius_mcq_information));
        assertEquals("3 Questions", text(page, R.id.question_bank_infor_bookmark));
        assertEquals("7 Questions", text(page, R.id.question_bank_infor_incorrect));
        assertEquals("Upper Limb QBank", text(page, R.id.mcq_take_test_head1));
        assertEquals("Updated on 10 Jan 2025", text(page, R.id.mcq_take_test_head2));

        // nobody has paid: the previous-year questions are locked
        page.findViewById(R.id.mcq_take_test_prevoius_card).performClick();
        // The locked card opens a dialog whose head1 text gives the premium-only message.
        Dialog locked = ShadowDialog.getLatestDialog();
        assertEquals("This module is available only for Premium subscribers.", text(locked.getWindow().getDecorView(), R.id.head1));
        locked.dismiss();
        // Lets the dismissal finish before the share click.
        AppRun.idle();

        page.findViewById(R.id.share_layout).performClick();
        // The share click starts a chooser, and the text sent is read from the intent wrapped in
        // its EXTRA_INTENT.
        Intent send = AppRun.nextStarted(15000).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Practise with me on the app: https://web.mcqapp.example/s/mcq/1201\nJoin now!", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Signs in, shows home, and follows home's "Test series" row (Helper.nextIntent "testSeries"). */
    static Topic_Data_Activity openTopics() throws Exception {
        LoginTest.emailLogin("student@example.com", "secret123");
        Activity home = AppRun.follow(15000);
        // Starts the next screen through the same Helper call home's row uses; AppRun.follow then
        // returns it.
        new Helper().nextIntent("testSeries", home, "0", 0, null);
        Topic_Data_Activity topics = (Topic_Data_Activity) AppRun.follow(2000);
        RecyclerView list = topics.findViewById(R.id.lesson_list);
        // Eight rows: the subject's video topics and Q-bank modules together, before any filter.
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8, 15000);
        return topics;
    }
}
