package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obvelia.medical.obvelia.adapters.Helper;
import com.obvelia.medical.obvelia.prepare.Prepare_Activity;
import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;
import com.obvelia.medical.obvelia.prepare.adapter.McqVideoSmothScrollAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/**
 * J6: home's "Test series" row opens the subject's topics with their videos and Q-bank modules,
 * the counts, a filter and the index; its footer opens the tests with their tabs. J9: a Q-bank module from that list opens its start page with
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
        assertEquals("Upper Limb", text(row(list, 0), R.id.mainText));
        assertEquals("Bones of the Upper Limb", text(row(list, 0), R.id.package_list_textView2));
        assertEquals("Videos", text(row(list, 0), R.id.type));
        assertEquals("Upper Limb QBank", text(row(list, 1), R.id.package_list_textView2));
        assertEquals("QBank", text(row(list, 1), R.id.type));
        assertEquals("4", text(topics.getWindow().getDecorView(), R.id.video_count));
        assertEquals("12", text(topics.getWindow().getDecorView(), R.id.treaser_count));

        // a free video opens the player
        row(list, 0).performClick();
        Intent video = AppRun.nextStarted(2000);
        assertEquals("com.obvelia.medical.obvelia.VideoActivity", video.getComponent().getClassName());
        assertEquals("1101", video.getStringExtra("subjectId"));

        // the QBank chip leaves the four modules
        RecyclerView chips = topics.findViewById(R.id.filters);
        click(chips, "QBank");
        AppRun.until(() -> list.getAdapter().getItemCount() == 4, 10000);
        assertEquals("Upper Limb QBank", text(row(list, 0), R.id.package_list_textView2));
        assertEquals("Thorax QBank", text(row(list, 1), R.id.package_list_textView2));
        assertEquals("Thorax", text(row(list, 1), R.id.mainText));

        // the index lists the topics of what is shown, with their start rows
        topics.findViewById(R.id.filterImage).performClick();
        Dialog index = ShadowDialog.getLatestDialog();
        List<String> entries = ((McqVideoSmothScrollAdapter) ((ListView) index.findViewById(R.id.recycler_view)).getAdapter()).data;
        assertEquals(List.of("Upper Limb.::.1.::.0", "Thorax.::.2.::.1", "Abdomen.::.1.::.3"), entries);
        index.dismiss();

        // the footer's Tests tab: the prepare heads as tabs, with the test papers of the tab
        topics.findViewById(R.id.footer_layout_live_classes_view_linear).performClick();
        Prepare_Activity tests = (Prepare_Activity) AppRun.follow(2000);
        TabLayout tabs = tests.findViewById(R.id.tabs);
        AppRun.until(() -> tabs.getTabCount() == 1 && tests.prepareTestTestFragment != null, 15000);
        assertEquals("Test Series", text(tabs.getTabAt(0).getCustomView(), R.id.text_custom_adapter));
        RecyclerView papers = tests.prepareTestTestFragment.recyclerViewMain;
        AppRun.until(() -> papers.getAdapter() != null && papers.getAdapter().getItemCount() == 4, 15000);
        assertEquals("Grand Test 1", text(row(papers, 0), R.id.package_list_textView2));
    }

    @Test
    public void moduleStartPageShowsItsCountsLockAndShare() throws Exception {
        Topic_Data_Activity topics = openTopics();
        row(topics.findViewById(R.id.lesson_list), 1).performClick();
        Activity module = AppRun.follow(2000);
        assertTrue(module instanceof MCQBankTakeTest);
        View page = module.getWindow().getDecorView();
        AppRun.until(() -> !text(page, R.id.question_bank_infor).isEmpty(), 15000);
        assertEquals("45/120 Questions", text(page, R.id.question_bank_infor));
        assertEquals("0/40 Questions", text(page, R.id.prevoius_mcq_information));
        assertEquals("3 Questions", text(page, R.id.question_bank_infor_bookmark));
        assertEquals("7 Questions", text(page, R.id.question_bank_infor_incorrect));
        assertEquals("Upper Limb QBank", text(page, R.id.mcq_take_test_head1));
        assertEquals("Updated on 10 Jan 2025", text(page, R.id.mcq_take_test_head2));

        // nobody has paid: the previous-year questions are locked
        page.findViewById(R.id.mcq_take_test_prevoius_card).performClick();
        Dialog locked = ShadowDialog.getLatestDialog();
        assertEquals("This module is available only for Premium subscribers.", text(locked.getWindow().getDecorView(), R.id.head1));
        locked.dismiss();
        AppRun.idle();

        page.findViewById(R.id.share_layout).performClick();
        Intent send = AppRun.nextStarted(15000).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Practise with me on the app: https://web.mcqapp.example/s/mcq/1201\nJoin now!", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Signs in, shows home, and follows home's "Test series" row (Helper.nextIntent "testSeries"). */
    private static Topic_Data_Activity openTopics() throws Exception {
        Activity login = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), login.class));
        click(login.getWindow().getDecorView(), "Continue with email");
        AppRun.idle();
        ((EditText) login.findViewById(R.id.email)).setText("student@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("secret123");
        login.findViewById(R.id.log_in).performClick();
        Activity home = AppRun.follow(15000);
        new Helper().nextIntent("testSeries", home, "0", 0, null);
        Topic_Data_Activity topics = (Topic_Data_Activity) AppRun.follow(2000);
        RecyclerView list = topics.findViewById(R.id.lesson_list);
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8, 15000);
        return topics;
    }

    private static View row(RecyclerView list, int position) throws Exception {
        AppRun.until(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the first visible view under root whose text is the given one. */
    private static void click(View root, String text) {
        List<View> found = new ArrayList<>();
        find(root, text, found);
        if (found.isEmpty()) throw new AssertionError("no view shows \"" + text + "\"");
        View v = found.get(0);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private static void find(View v, String text, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), text, found);
        }
    }
}
