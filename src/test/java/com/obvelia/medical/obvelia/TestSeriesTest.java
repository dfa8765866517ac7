/*
 * Runs the test series flow under Robolectric: taking a paper, reading its analysis, filtering its
 * solutions, reporting an error, bookmarking, and deleting bookmarks. The WebView loads nothing,
 * so examPage and send make the exam page's own HTTP calls directly against the backend, and then
 * the WebViewClient is told the page reached exam:end. Screens are reached by clicks followed by
 * AppRun.follow, or started directly with the extras Analysis reads. Texts are read through rows
 * and collect, which flatten every visible non-empty TextView of the attached rows in depth-first
 * order, so assertions use containsAll and contains rather than fixed positions. waitForView and
 * fragment poll until a fragment and its view exist, because pages and dialogs appear only after
 * network answers.
 */
package com.obvelia.medical.obvelia;

import static com.obvelia.medical.obvelia.AppRun.clickText;
import static com.obvelia.medical.obvelia.AppRun.row;
import static com.obvelia.medical.obvelia.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.TestFragment;
import com.obvelia.medical.obvelia.prepare.Prepare_Activity;
import com.obvelia.medical.obvelia.prepare.TakeTest;
import com.obvelia.medical.obvelia.prepare.fragment.SolutionContentFragment;
import com.obvelia.medical.obvelia.testSeries.Analysis;
import com.obvelia.medical.obvelia.testSeries.LeaderBoardActivity;
import com.obvelia.medical.obvelia.testSeries.fragments.SubjectStrengthFragment;
import com.obvelia.medical.obvelia.webView.WebViewDetailFragment;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.StandIn;

/**
 * A test taken from the Prepare tab ends in its analysis of the answers posted (score, rank,
 * leader board, subject strength and its filter), its solutions with a filter, an error report and a bookmark; a
 * paper opened but not submitted is resumed, not analysed. A question
 * bookmarked from the solutions is listed in BookMarkQuestions, opens, and is deleted there. Each
 * part signs in with its own stand-in account, so the bookmarks of one do not show in the other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TestSeriesTest {
    /**
     * Runs once before any test in the class, so all three tests share one started backend.
     */
    @BeforeClass
    public static void backend() throws Exception {
        StandIn.start();
    }

    @Test
    public void takenTestShowsItsAnalysisSolutionsAndLeaderBoard() throws Exception {
        HomeTest.home("student@example.com", "secret123");
        // the Tests screen's Grand Test 2 (P602), not yet taken, opens its exam page
        clickText(papers().prepareTestTestFragment.recyclerViewMain, "Grand Test 2");
        // Clicking the paper's row must start TakeTest; the cast fails if any other screen opened.
        TakeTest take = (TakeTest) AppRun.follow(3000);
        WebView exam = take.findViewById(R.id.take_test_content);
        // The shadow records the URL the activity asked the WebView to load, even though nothing
        // is fetched.
        String url = shadowOf(exam).getLastLoadedUrl();
        // The URL itself is the failure message, so a mismatch shows what was loaded.
        assertTrue(url, url.contains("/exam/initializeExam.php?paperID=P602&userEmail=student@example.com"));
        // the page's submit posts three right answers (3 x 4 marks), then ends on exam:end
        examPage(url, "5001:2,5003:1,5005:2");
        // Calling the client's own override with exam:end stands for the page navigating there,
        // which moves the app on to Analysis.
        shadowOf(exam).getWebViewClient().shouldOverrideUrlLoading(exam, "exam:end");

        Analysis analysis = (Analysis) AppRun.follow(5000);
        // The analysis card exists only once anaysisFragment has created its view.
        View card = waitForView(() -> analysis.anaysisFragment.getView());
        // Marks fill in after the result arrives, so the card is polled until its marks read "12".
        AppRun.until(() -> "12".equals(text(card, R.id.tvMarksOutput)), 15000);
        assertEquals("3", text(card, R.id.rank));
        assertEquals("5", text(card, R.id.outOf));
        assertEquals("/20", text(card, R.id.tvMarksTotal));
        assertEquals("Grand Test 2", text(card, R.id.name));
        // rows yields each visible text as its own entry, so a performer's name and score are
        // separate items.
        List<String> board = rows(card.findViewById(R.id.recyclerLeaderBoard));
        assertTrue(board.toString(), board.containsAll(List.of("Kiran Rao", "18/20", "Asha Student", "12/20")));

        clickText(card, "View all performers");
        Activity leaders = AppRun.follow(3000);
        assertTrue(leaders instanceof LeaderBoardActivity);
        assertTrue(rows(leaders.findViewById(R.id.recycler)).containsAll(List.of("Neha Iyer", "15/20")));

        // the subject strength card (its click, as bound) opens the subjects over the tabs
        card.findViewById(R.id.subject_strength).performClick();
        // The strength view is found as SubjectStrengthFragment's view among the Analysis
        // fragments, once it has been added.
        View strength = waitForView(() -> fragmentView(analysis, SubjectStrengthFragment.class));
        // Polled until the strength labels have been bound into the list.
        AppRun.until(() -> rows(strength.findViewById(R.id.recycler_view)).contains("STRONG"), 15000);
        List<String> subjects = rows(strength.findViewById(R.id.recycler_view));
        assertTrue(subjects.toString(), subjects.containsAll(List.of("Anatomy", "STRONG", "Physiology", "NEED FOCUS")));
        // its filter's STRONG lists only the strong subject
        strength.findViewById(R.id.filter).performClick();
        ListView filters = analysis.filterDialog.findViewById(R.id.recycler_view);
        // Builds filter row 1 with the adapter's getView and clicks it; this relies on the
        // listener being attached there.
        filters.getAdapter().getView(1, null, filters).findViewById(R.id.linearLayout).performClick();
        // Waits until the kept subject is listed and the other has dropped out.
        AppRun.until(() -> rows(strength.findViewById(R.id.recycler_view)).contains("Anatomy")
                && !rows(strength.findViewById(R.id.recycler_view)).contains("Physiology"), 15000);
        // Closes the strength view before the pager is switched to the solutions tab.
        strength.findViewById(R.id.toolbar_back).performClick();

        // solutions tab, filtered to the correct answers
        ((ViewPager) analysis.findViewById(R.id.pager)).setCurrentItem(1);
        View sols = analysis.solutionFragment.getView();
        RecyclerView list = sols.findViewById(R.id.recycler_view);
        // All five questions of the paper are listed before any filter is applied.
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5, 15000);
        sols.findViewById(R.id.filters).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Ticks option two of the filter sheet and applies it.
        sheet.findViewById(R.id.two).performClick();
        sheet.findViewById(R.id.bottom_sheet_apply_filter).performClick();
        // The adapter count is checked at once, so applying the filter changes the data
        // synchronously.
        assertEquals(3, list.getAdapter().getItemCount());
        // The attached rows lag the adapter until the next layout, so their texts are polled
        // before reading.
        AppRun.until(() -> rows(list).size() > 0 && !rows(list).contains("Incorrect"), 5000);
        List<String> shown = rows(list);
        assertTrue(shown.toString(), shown.contains("Correct") && !shown.contains("Incorrect") && !shown.contains("Unattempted"));

        // the first correct answer's page: an error report, then a bookmark
        row(list, 0).performClick();
        SolutionsDisplay page = (SolutionsDisplay) AppRun.follow(3000);
        // The solution pager has three pages, matching the three rows left by the filter.
        AppRun.until(() -> page.pager.getAdapter() != null && page.pager.getAdapter().getCount() == 3, 10000);
        page.findViewById(R.id.report_error).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        ((CheckBox) report.findViewById(R.id.error1)).setChecked(true);
        ((EditText) report.findViewById(R.id.editText)).setText("The explanation skips the nerve roots");
        report.findViewById(R.id.submit).performClick();
        // A new dialog replaces the report one once the answer arrives, so the wait requires a
        // different dialog showing the success text.
        AppRun.until(() -> ShadowDialog.getLatestDialog() != report && "Your feedback has been submitted successfully"
                .equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.error_msg)), 15000);

        SolutionContentFragment first = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // The ViewPager keeps neighbouring pages alive too, so the page is picked by its
            // position field rather than by type alone.
            if (f instanceof SolutionContentFragment && ((SolutionContentFragment) f).position == 0) first = (SolutionContentFragment) f;
        }
        assertNotNull(first);
        ImageView mark = first.getView().findViewById(R.id.number);
        // getCreatedFromResId tells which drawable resource the ImageView was given.
        assertEquals(R.drawable.bookmark_new, shadowOf(mark.getDrawable()).getCreatedFromResId());
        mark.performClick();
        // The icon switches only after the bookmark answer, so it is polled.
        AppRun.until(() -> shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.bookmark, 15000);
    }

    @Test
    public void bookmarkedQuestionIsListedOpenedAndDeleted() throws Exception {
        // A separate account, so bookmarks made by the other tests do not appear in this list.
        HomeTest.home("yearless@example.com", "secret105");
        // after a sitting of Grand Test 1 (P601), its analysis as its row opens it (TestSeriesRecycler):
        // bookmark question 2 there
        examPage("https://medical.examprep.example/exam/initializeExam.php?paperID=P601&userEmail=yearless@example.com", "5001:2");
        Analysis analysis = (Analysis) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), Analysis.class)
                .putExtra("paperId", "P601").putExtra("paperName", "Grand Test 1.::.12 Jan 2025.::.Grand Tests.::.Full syllabus").putExtra("from", "0"));
        AppRun.until(() -> analysis.solutionFragment.getView() != null, 15000);
        ((ViewPager) analysis.findViewById(R.id.pager)).setCurrentItem(1);
        RecyclerView list = analysis.solutionFragment.getView().findViewById(R.id.recycler_view);
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5, 15000);
        // The icon is fetched before the taps so its final drawable can be checked after both
        // answers.
        ImageView icon = row(list, 1).findViewById(R.id.icon);
        // a second tap before the answer asks for the same state, and both answers keep it
        AtomicInteger answered = new AtomicInteger();
        // Registered before the taps, so both finished bookmark requests are counted by their URL
        // ending.
        ApplicationController.getInstance().getmRequestQueue().addRequestFinishedListener(r -> {
            if (r.getUrl().endsWith("/prepare/bookmark")) answered.incrementAndGet();
        });
        row(list, 1).findViewById(R.id.icon_linear).performClick();
        row(list, 1).findViewById(R.id.icon_linear).performClick();
        // At least two finished requests means both taps were answered; idle then runs the UI
        // callbacks those answers posted.
        AppRun.until(() -> answered.get() >= 2, 15000);
        AppRun.idle();
        // After two taps the icon still shows a bookmark, which matches the rule stated above that
        // both answers keep the state.
        assertEquals(R.drawable.bookmark, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // the drawer's bookmarks: Tests tab lists the paper, the paper its question
        BookMarkQuestions bookmarks = (BookMarkQuestions) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), BookMarkQuestions.class));
        // testsTab switches the bookmarks pager to its Tests page and returns that page's
        // fragment.
        TestFragment tests = testsTab(bookmarks);
        RecyclerView papers = tests.recyclerViewMain;
        AppRun.until(() -> rows(papers).contains("Grand Test 1"), 15000);
        // The paper row also shows its count of bookmarked questions.
        assertTrue(rows(papers).contains("1 bookmarked questions"));
        row(papers, 0).performClick();
        // Once frameLayoutTwo is visible, its first child is the view of the paper's question
        // list.
        View paper = waitForView(() -> bookmarks.findViewById(R.id.frameLayoutTwo).getVisibility() == View.VISIBLE
                ? ((ViewGroup) bookmarks.findViewById(R.id.frameLayoutTwo)).getChildAt(0) : null);
        RecyclerView questions = paper.findViewById(R.id.recycler_view);
        AppRun.until(() -> rows(questions).contains("The femoral triangle is bounded laterally by which muscle?"), 15000);
        row(questions, 0).performClick();
        Activity opened = AppRun.follow(3000);
        // The question screen's detail fragment is added after it starts, so it is polled for.
        AppRun.until(() -> fragment(opened, WebViewDetailFragment.class) != null, 15000);
        assertTrue(((WebViewDetailFragment) fragment(opened, WebViewDetailFragment.class)).html.contains("Sartorius forms the lateral border"));

        // edit, tick the paper, delete: the reopened list is empty
        bookmarks.onBackPressed();
        bookmarks.bookDiscriptionFragment.edit.performClick();
        // Edit mode shows the imageView3 tick view on each row; the wait needs the row to be bound
        // first.
        AppRun.until(() -> papers.findViewHolderForAdapterPosition(0) != null && papers.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.imageView3).getVisibility() == View.VISIBLE, 5000);
        // In edit mode a row click marks the paper for deletion instead of opening it.
        row(papers, 0).performClick();
        bookmarks.bookDiscriptionFragment.delete_bookmarks.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // text3 in the confirm dialog confirms the delete.
        confirm.findViewById(R.id.text3).performClick();
        // The delete ends by starting a fresh BookMarkQuestions, which follow returns.
        BookMarkQuestions after = (BookMarkQuestions) AppRun.follow(15000);
        TestFragment emptied = testsTab(after);
        // The empty-state view shows only after the reload finds no bookmarks.
        AppRun.until(() -> emptied.getView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE, 15000);
        assertEquals(0, emptied.recyclerViewMain.getAdapter().getItemCount());
    }

    @Test
    public void paperOpenedButNotSubmittedResumesAndIsNotAttempted() throws Exception {
        HomeTest.home("student@example.com", "secret123");
        Prepare_Activity before = papers();
        // status reads only attached rows, so the poll also covers the list not being bound yet.
        AppRun.until(() -> "Start Test".equals(status(before, "Anatomy Subject Test")), 15000);
        clickText(before.prepareTestTestFragment.recyclerViewMain, "Anatomy Subject Test");
        TakeTest take = (TakeTest) AppRun.follow(3000);
        // With null answers only the page is loaded, so the paper counts as opened but not
        // submitted.
        examPage(shadowOf((WebView) take.findViewById(R.id.take_test_content)).getLastLoadedUrl(), null);
        // A new Tests screen is started to read the status again.
        Prepare_Activity after = papers();
        AppRun.until(() -> "Resume Test".equals(status(after, "Anatomy Subject Test")), 15000);

        Analysis analysis = (Analysis) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), Analysis.class)
                .putExtra("paperId", "P603").putExtra("paperName", "Anatomy Subject Test").putExtra("from", "0"));
        // Waits for a dialog that has a head1 view and shows the not-attempted message.
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.head1) != null
                && "You have not attempted this test"
                .equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.head1)), 15000);
        // The pager gets no pages when the paper was not submitted.
        assertEquals(0, ((ViewPager) analysis.findViewById(R.id.pager)).getChildCount());
    }

    /** The Tests screen as the Prepare footer opens it (FooterHelper), once its four papers are listed. */
    private static Prepare_Activity papers() throws Exception {
        Prepare_Activity tests = (Prepare_Activity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), Prepare_Activity.class)
                .putExtra("subjectID", "0"));
        // Every link in the chain can still be null while the screen loads, so each is checked
        // before the count of four.
        AppRun.until(() -> tests.prepareTestTestFragment != null && tests.prepareTestTestFragment.recyclerViewMain != null
                && tests.prepareTestTestFragment.recyclerViewMain.getAdapter() != null
                && tests.prepareTestTestFragment.recyclerViewMain.getAdapter().getItemCount() == 4, 15000);
        return tests;
    }

    /** The status a paper's row shows on the screen's current tab page (Start Test, Resume Test, View Result), or null. */
    private static String status(Prepare_Activity tests, String name) {
        RecyclerView papers = tests.prepareTestTestFragment.recyclerViewMain;
        // Only rows attached to the list are searched, so a paper scrolled off screen gives null.
        for (int i = 0; papers != null && i < papers.getChildCount(); i++) {
            TextView paper = papers.getChildAt(i).findViewById(R.id.package_list_textView2);
            // contentEquals compares the name with the CharSequence the view holds, whatever its
            // type.
            if (paper != null && name.contentEquals(paper.getText())) return text(papers.getChildAt(i), R.id.status_txt);
        }
        return null;
    }

    /**
     * The exam page as a browser runs it (Robolectric's WebView fetches nothing): loaded, then, given
     * answers ("quesID:option,..."), posted by its form as the page's submit does.
     */
    private static void examPage(String url, String answers) throws Exception {
        // Scheme, host and query values of the exam page URL are reused to build the submit call.
        Uri page = Uri.parse(url);
        send(url, null);
        // Only the email is encoded; paperID and answers go in raw, e.g.
        // "paperID=P601&email=<encoded>&answers=5001:2".
        if (answers != null) send(page.getScheme() + "://" + page.getHost() + "/exam/submitExam.php", "paperID="
                + page.getQueryParameter("paperID") + "&email=" + Uri.encode(page.getQueryParameter("userEmail")) + "&answers=" + answers);
    }

    private static void send(String url, String form) throws Exception {
        // send makes a GET when form is null and a POST with the form body otherwise.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            // Turning output on makes HttpURLConnection send the request as a POST.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request; anything other than 200 fails the test.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    private static TestFragment testsTab(BookMarkQuestions bookmarks) throws Exception {
        // The bookmarks pager belongs to bookDiscriptionFragment, so its view must exist first.
        View host = waitForView(() -> bookmarks.bookDiscriptionFragment.getView());
        ((ViewPager) host.findViewById(R.id.pager)).setCurrentItem(1);
        // Lets the tab switch create testFragment before it is returned.
        AppRun.idle();
        return bookmarks.bookDiscriptionFragment.testFragment;
    }

    private static Fragment fragment(Activity a, Class<?> type) {
        // Returns the first fragment of the given type, or null when none has been added yet.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    private static View fragmentView(Activity a, Class<?> type) {
        Fragment f = fragment(a, type);
        // Null until both the fragment and its view exist, which waitForView treats as not ready
        // yet.
        return f == null ? null : f.getView();
    }

    private interface ViewSupplier {
        /**
         * Lets a lambda supply the view being waited for.
         */
        View get();
    }

    private static View waitForView(ViewSupplier s) throws Exception {
        View[] v = new View[1];
        // The one-element array carries the last non-null result out of the lambda.
        AppRun.until(() -> (v[0] = s.get()) != null, 15000);
        return v[0];
    }

    /** The texts of a list's rows as shown, each row's views in order. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        // Reads attached children only, not every adapter item, so the result covers the rows laid
        // out on screen.
        for (int i = 0; i < list.getChildCount(); i++) collect(list.getChildAt(i), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not visible is skipped with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so a blank label adds no entry.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
