/*
 * Drives the app's statistics screens end to end under Robolectric, reading the values they show
 * after the StandIn backend has answered. The first test walks from home through
 * OverallStatsActivity into KnowledgeGraphActivity, GetGraphStatActivity, TestGraphActivity and
 * LearningTimeLine, reaching each screen by a click and then AppRun.follow. The second opens
 * Statistics_Activity directly and checks its period pages, subject list and topics. Every check
 * on a list or chart is preceded by an AppRun.until wait, because adapters and chart data are
 * filled only after the network answer. The private helpers scroll rows into view, join two texts
 * per row and read chart Y values, so assertions compare plain lists of strings or floats.
 */
package com.obvelia.medical.obvelia;

import static com.obvelia.medical.obvelia.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.android.material.tabs.TabLayout;
import com.obvelia.medical.obvelia.new_stats.GetGraphStatActivity;
import com.obvelia.medical.obvelia.new_stats.OverallStatsActivity;
import com.obvelia.medical.obvelia.new_stats.TestGraphActivity;
import com.obvelia.medical.obvelia.new_stats.graphstats.KnowledgeGraphActivity;
import com.obvelia.medical.obvelia.statistics.Fragment.LearningTimeLine;
import com.obvelia.medical.obvelia.statistics.Fragment.OverallAnalysis;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.StandIn;

/**
 * Home's "Statistics" drawer tab (OpenStats) opens the statistics on Medicine; its knowledge
 * graph card shows Medicine's units and switches to all subjects there; the screen's subject picker
 * switches to all subjects (OverAll), whose video card opens the week and comparison graphs (the
 * chart stand-in holds their entries), the test card the tests' scores and subject strength, and
 * the timeline link the modules visited this month, newest day first, and those of another month.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StatsTest {
    /**
     * Runs once before any test in the class, so both tests share one started backend.
     */
    @BeforeClass
    public static void backend() throws Exception {
        StandIn.start();
    }

    @Test
    public void statisticsFromHomeSwitchSubjectsAndShowGraphsKnowledgeGraphAndTimeline() throws Exception {
        // Signs in with these credentials; the MainActivity it returns is the screen whose drawer
        // is opened next.
        MainActivity home = HomeTest.home("student@example.com", "secret123");
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        AppRun.clickText(home.findViewById(R.id.drawer_list), "Statistics");
        // follow picks up the screen the click started; the cast fails the test if any other
        // activity opened.
        OverallStatsActivity stats = (OverallStatsActivity) AppRun.follow(2000);
        RecyclerView cards = stats.findViewById(R.id.recycler);
        // The five cards arrive with the answer; card() looks rows up through getMylist, so the
        // list must be complete before any card is read.
        AppRun.until(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 5, 15000);
        assertEquals("Medicine", text(stats.getWindow().getDecorView(), R.id.headertextid2));
        // card finds the row at the key's index in getMylist, so this reads the totalGraph card
        // wherever the answer placed it.
        assertEquals("8/36", text(card(stats, "totalGraph"), R.id.tvGraphTotal));

        card(stats, "knowledgeGraph").findViewById(R.id.llView).performClick();
        Activity knowledge = AppRun.follow(2000);
        assertEquals(KnowledgeGraphActivity.class, knowledge.getClass());
        RecyclerView units = knowledge.findViewById(R.id.recycler_view);
        AppRun.until(() -> units.getAdapter() != null, 15000);
        // rows joins each row's two texts with one space, so "Cardiology" and "58%" become
        // "Cardiology 58%".
        assertEquals(List.of("Cardiology 58%", "Neurology 41%"), rows(units, R.id.tvLabel, R.id.tvAccuracy));
        pickSubject(knowledge.findViewById(R.id.llSubject), "OverAll");
        // After switching to OverAll the adapter is refilled, so the wait is on the new count of
        // three rather than on the adapter merely existing.
        AppRun.until(() -> units.getAdapter().getItemCount() == 3, 15000);
        assertEquals(List.of("Anatomy 72%", "Physiology 51%", "Biochemistry 30%"), rows(units, R.id.tvLabel, R.id.tvAccuracy));
        assertEquals("Subject Name", text(row(units, 0), R.id.unit_name));

        // This is the statistics screen's own picker, separate from the knowledge graph screen's
        // picker used above.
        pickSubject(stats.findViewById(R.id.relStatus), "OverAll");
        // Cards still hold Medicine's numbers while the loading dialog shows, so reading them
        // before it closes would give stale values.
        AppRun.until(() -> !stats.getDialog().isShowing(), 15000);
        // The card is looked up again after the reload, because the row views bound before may
        // have been rebound.
        View total = card(stats, "totalGraph");
        assertEquals("30/120", text(total, R.id.tvGraphTotal));
        assertEquals("Modules completed", text(total, R.id.tvGraphLabel));
        assertEquals("12.5", text(card(stats, "videoHours"), R.id.tvVideoHours));
        assertEquals("340", text(card(stats, "mcqAttempted"), R.id.tvVideoHours));
        assertEquals("Good", text(card(stats, "knowledgeGraph"), R.id.tvVideoHours));

        card(stats, "videoHours").findViewById(R.id.llView).performClick();
        Activity graphs = AppRun.follow(2000);
        assertEquals(GetGraphStatActivity.class, graphs.getClass());
        LineChart week = graphs.findViewById(R.id.chart);
        BarChart comparison = graphs.findViewById(R.id.bar_chart);
        // Only the bar chart is awaited; the line chart is read right after, which relies on it
        // being filled by the same answer.
        AppRun.until(() -> comparison.getData() != null, 15000);
        assertEquals("Video Statistics", text(graphs.getWindow().getDecorView(), R.id.headertextid2));
        assertEquals(List.of(4.5f, 6f, 2f), ys(week.getData().getDataSetByIndex(0)));
        // Data set 0 of the comparison chart is the user's own series; data set 1 holds the values
        // being compared against.
        assertEquals("YOU", comparison.getData().getDataSetByIndex(0).getLabel());
        assertEquals(List.of(6f, 2f), ys(comparison.getData().getDataSetByIndex(0)));
        assertEquals(List.of(14f, 16f), ys(comparison.getData().getDataSetByIndex(1)));
        assertEquals("Week 1(1 Nov - 7 Nov)", text(graphs.getWindow().getDecorView(), R.id.tvWeekLabel));

        // The test card is opened by its card_view, not by the llView used for the video and
        // knowledge cards.
        card(stats, "overallTestPercentage").findViewById(R.id.card_view).performClick();
        Activity tests = AppRun.follow(2000);
        assertEquals(TestGraphActivity.class, tests.getClass());
        LineChart scores = tests.findViewById(R.id.chart);
        AppRun.until(() -> scores.getData() != null, 15000);
        assertEquals(List.of(55f, 68f), ys(scores.getData().getDataSetByIndex(0)));
        assertEquals("Grand Test 1", text(tests.getWindow().getDecorView(), R.id.name));
        assertEquals(List.of("Anatomy 71%", "Physiology 48%"), rows(tests.findViewById(R.id.recycler_view), R.id.tvLabel, R.id.tvAccuracy));

        // The timeline link lives on whichever card is last in getMylist, so lastKey finds it
        // without naming that key.
        card(stats, lastKey(stats)).findViewById(R.id.tvTimeline).performClick();
        Activity timeline = AppRun.follow(2000);
        assertEquals(LearningTimeLine.class, timeline.getClass());
        RecyclerView days = timeline.findViewById(R.id.recycler_view);
        AppRun.until(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 2, 15000);
        // Each day row holds its own nested RecyclerView of modules, so the modules are read per
        // day.
        RecyclerView firstDay = row(days, 0).findViewById(R.id.recycler_view);
        assertEquals(List.of("Cardiac Cycle Physiology"), rows(firstDay, R.id.text1, R.id.text2));
        RecyclerView secondDay = row(days, 1).findViewById(R.id.recycler_view);
        assertEquals(2, secondDay.getAdapter().getItemCount());

        // One month back: the list is awaited until it is shown again and holds exactly one day.
        pickMonth((LearningTimeLine) timeline, 1);
        AppRun.until(() -> days.isShown() && days.getAdapter().getItemCount() == 1, 15000);
        assertEquals(List.of("Renal Physiology QBank Physiology"), rows(row(days, 0).findViewById(R.id.recycler_view), R.id.text1, R.id.text2));
        // Two months back has no days, so the empty message replaces the list.
        pickMonth((LearningTimeLine) timeline, 2);
        AppRun.until(() -> timeline.findViewById(R.id.result_not_found).isShown(), 15000);
        assertFalse(days.isShown());

        // a search that matches nothing says so, and cancelling a search goes back to the empty month
        timeline.findViewById(R.id.search_click).performClick();
        // setText is checked at once with no idle in between, so the filtering runs inside the
        // text-change handling.
        EditText search = timeline.findViewById(R.id.toolbar_search_editText);
        search.setText("Cardiac");
        assertTrue(days.isShown());
        search.setText("zzz");
        assertTrue(timeline.findViewById(R.id.result_not_found).isShown());
        assertFalse(days.isShown());
        search.setText("Cardiac");
        // Lets posted work from the last text change finish before cancel, so cancel acts on a
        // settled list.
        AppRun.idle();
        timeline.findViewById(R.id.toolbar_search_cancel).performClick();
        AppRun.idle();
        // Cancelling restores the picked month's state, which is empty here, not the last search
        // result.
        assertTrue(timeline.findViewById(R.id.result_not_found).isShown());
        assertFalse(days.isShown());
    }

    /**
     * Statistics_Activity, which nothing in the app starts (README), opened a second time as a fresh
     * screen: the all-subjects totals of the first time-period tab, one subject's picked from the
     * subject list, that subject's topics, and the timeline icon opening the learning timeline.
     */
    @Test
    public void theStatisticsScreenShowsAllSubjectsThenOneAndItsTopics() throws Exception {
        // Only the signed-in session is needed here; the returned home screen is not used.
        HomeTest.home("student@example.com", "secret123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Statistics_Activity.class);
        // This first instance is only awaited until its three tabs exist and is not used again.
        TabLayout first = AppRun.start(open).findViewById(R.id.tabs);
        AppRun.until(() -> first.getTabCount() == 3, 15000);
        Statistics_Activity stats = (Statistics_Activity) AppRun.start(open);
        TabLayout tabs = stats.findViewById(R.id.tabs);
        // shownPeriod stays null until the visible page has its view, so both conditions are
        // needed before reading it.
        AppRun.until(() -> tabs.getTabCount() == 3 && shownPeriod(stats) != null, 15000);
        assertEquals("Overall", tabs.getTabAt(0).getText().toString());
        // text3 carries the modules total and text6 the hours on the Overall page.
        assertEquals("18/120", text(shownPeriod(stats).getView(), R.id.text3));
        assertEquals("36 h", text(shownPeriod(stats).getView(), R.id.text6));

        stats.findViewById(R.id.select_subject).performClick();
        // The subject list is a ListView inside the dialog just opened, so the latest dialog must
        // be that one.
        ListView subjects = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertEquals(3, subjects.getAdapter().getCount()); // All Subjects, Anatomy, Physiology (Biochemistry is inactive)
        // getView builds row 1 outside the list and clicks its linearLayout, which works only
        // because the adapter sets the click listener in getView.
        subjects.getAdapter().getView(1, null, subjects).findViewById(R.id.linearLayout).performClick();
        // The page is re-queried on each poll, because picking a subject can replace the period
        // fragment with a new one.
        AppRun.until(() -> shownPeriod(stats) != null && "9/30".equals(text(shownPeriod(stats).getView(), R.id.text3)), 15000);
        assertEquals("Anatomy", text(stats.getWindow().getDecorView(), R.id.select_subject_text));

        // The view with id logout on the period page is the one that opens the subject's topics.
        View knowledge = shownPeriod(stats).getView().findViewById(R.id.logout);
        assertEquals(View.VISIBLE, knowledge.getVisibility());
        knowledge.performClick();
        AppRun.idle();
        // The topics list is searched inside the frame container, since the screen holds other
        // RecyclerViews with the same id.
        RecyclerView topics = stats.findViewById(R.id.frame).findViewById(R.id.recycler_view);
        AppRun.until(() -> topics.getAdapter() != null && topics.getAdapter().getItemCount() == 2, 15000);
        // Topic rows pair text1 with text4, e.g. "Upper Limb" and "80%" give "Upper Limb 80%".
        assertEquals(List.of("Upper Limb 80%", "Thorax 45%"), rows(topics, R.id.text1, R.id.text4));

        stats.findViewById(R.id.timeline).performClick();
        // Only the started intent's target class is checked; the timeline screen itself is not
        // created here.
        assertEquals(LearningTimeLine.class.getName(), HomeTest.nextScreen().getComponent().getClassName());
    }

    /** Opens a subject picker and chooses the subject. */
    private static void pickSubject(View picker, String subject) {
        picker.performClick();
        // The subject is clicked by its label anywhere in the latest dialog's window, so that
        // dialog must be the picker just opened.
        AppRun.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), subject);
    }

    /** Chooses, in the timeline's month picker, the month that many months before this one, by its label. */
    private static void pickMonth(LearningTimeLine timeline, int monthsBack) throws Exception {
        // Depends on the current clock: with monthsBack 1 in March the month is February and the
        // label is "Feb".
        LocalDate month = LocalDate.now().minusMonths(monthsBack);
        String label = month.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
        timeline.findViewById(R.id.filter1).performClick();
        RecyclerView years = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // The year list's rows are taken to start at timeline.previousYear, so a month in
        // previousYear + 1 is in row 1.
        AppRun.clickText(row(years, month.getYear() - timeline.previousYear), label);
        // The picker's caption is the short month name, a space, and the four-digit year.
        assertEquals(label + " " + month.getYear(), text(timeline, R.id.filter1_text));
    }

    /** The time-period page on screen, once it has its view. */
    private static OverallAnalysis shownPeriod(Statistics_Activity stats) {
        for (Fragment f : stats.getSupportFragmentManager().getFragments()) {
            // Only the page of the current tab reports a true user-visible hint; its view is
            // required so callers can read texts from it.
            if (f instanceof OverallAnalysis && f.getUserVisibleHint() && f.getView() != null) return (OverallAnalysis) f;
        }
        return null;
    }

    /**
     * Collects each entry's Y in index order, so a set with entries (0, 4.5), (1, 6), (2, 2) gives
     * [4.5, 6.0, 2.0].
     */
    private static List<Float> ys(IDataSet<?> set) {
        List<Float> out = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) out.add(set.getEntryForIndex(i).getY());
        return out;
    }

    /** The card the stats list shows for this key of the answer's data. */
    private static View card(OverallStatsActivity stats, String key) throws Exception {
        // A key missing from getMylist gives index -1, for which row never finds a view holder.
        return row(stats.findViewById(R.id.recycler), stats.getMylist().indexOf(key));
    }

    private static String lastKey(OverallStatsActivity stats) {
        // Throws on an empty getMylist; callers use it only after the five cards have loaded.
        return stats.getMylist().get(stats.getMylist().size() - 1);
    }

    private static List<String> rows(RecyclerView list, int first, int second) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Both texts come from the same row, joined by one space.
            out.add(text(row(list, i), first) + " " + text(row(list, i), second));
        }
        return out;
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // A RecyclerView binds only rows near the screen, so the row is scrolled to before its
        // holder is looked for.
        list.scrollToPosition(position);
        // Waits up to five seconds for layout to bind the scrolled-to row before its view is
        // returned.
        AppRun.until(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
