/*
 * Drives the home screen the way the login opens it. home() submits the login form, starts
 * MainActivity from the Intent the login fires, and waits until the dashboard and drawer are
 * filled; DiscussionTest, LiveClassesTest and this class reuse it. nextScreen() and tapTile() turn
 * a tap into the Intent of the screen it opens, skipping started Intents that name no component.
 * The tests check the rows and drawer contents, the screens a row, a footer tab and drawer entries
 * open, and the study-year prompt that posts the chosen year to the backend.
 */
package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obvelia.medical.obvelia.model.MyUserProfileMoreData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandIn;

/**
 * Home, opened by the login as it opens it: the stand-in's dashboard rows and drawer, a row, a
 * footer tab and a drawer entry opening their screens and the study-year prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Runs once before this class's tests, so the login, dashboard and year requests have a
     * backend to answer them.
     */
    @BeforeClass
    public static void backend() throws Exception {
        StandIn.start();
    }

    /** Logs in through the login screen and opens home with the Intent the login starts. */
    static MainActivity home(String email, String password) throws Exception {
        LoginTest.emailLogin(email, password);
        // emailLogin only submits the form; the home Intent appears once the backend has answered,
        // within 15 s.
        Intent intent = AppRun.nextStarted(15000);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Starting from the login's own Intent gives MainActivity exactly the extras the login
        // passed.
        MainActivity a = (MainActivity) AppRun.start(intent);
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        ListView drawer = a.findViewById(R.id.drawer_list);
        // the drawer list holds its header and footer besides the tabs
        AppRun.until(() -> rows.getAdapter().getItemCount() == 15 && drawer.getAdapter().getCount() == 11, 20000);
        AppRun.idle();
        return a;
    }

    @Test
    public void homeShowsTheDashboardRowsAndTheDrawer() throws Exception {
        MainActivity a = home("student@example.com", "secret123");
        // The adapter's list is read directly; index 0 and index 14 are the first and last of the
        // 15 rows home() waited for.
        HomePageMainListAdapter rows = (HomePageMainListAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals("Highlights", rows.dashBoardCourseTitles.get(0).getName());
        assertEquals("bannerCell", rows.dashBoardCourseTitles.get(0).getDisplayType());
        assertEquals("Share", rows.dashBoardCourseTitles.get(14).getName());
        List<String> shown = AppRun.texts(a);
        assertTrue(shown.toString(), shown.contains("Grand test this Sunday") && shown.contains("Quick links") && shown.contains("Downloads"));
        // "New for you": the second card's icon is a font glyph, shown in place of the picture
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // A RecyclerView binds views only near its visible range, so row 4 is scrolled into place
        // before AppRun.row reads it.
        list.scrollToPosition(4);
        View newForYou = AppRun.row(list, 4);
        assertEquals(View.VISIBLE, newForYou.findViewById(R.id.image_font1).getVisibility());
        assertEquals(View.GONE, newForYou.findViewById(R.id.new_cell_image1).getVisibility());

        assertEquals("Asha Student", AppRun.text(a, R.id.drawer_header_name));
        // The expected string keeps the two spaces between the amount and the course, exactly as
        // the header shows them.
        assertEquals("50 Prepcash  NEET PG", AppRun.text(a, R.id.drawer_header_prepcash));
        ((DrawerLayout) a.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        AppRun.idle();
        List<String> menu = AppRun.texts(a);
        assertTrue(menu.toString(), menu.contains("Refer and earn") && menu.contains("Invite friends"));
        ListView drawer = a.findViewById(R.id.drawer_list);
        // the tabs between the header and the footer, in the stand-in's order
        assertEquals("Logout", ((MyUserProfileMoreData) drawer.getItemAtPosition(drawer.getCount() - 2)).getMainText());
    }

    @Test
    public void aRowAFooterTabAndTheDrawerOpenTheirScreens() throws Exception {
        MainActivity a = home("student@example.com", "secret123");
        AppRun.clickText(a.findViewById(R.id.recyclerView), "Bookmarks");
        assertEquals(BookMarkQuestions.class.getName(), nextScreen().getComponent().getClassName());

        // This footer view is expected to start Notifications.
        a.findViewById(R.id.footer_layout_live_classes_view_linear).performClick();
        assertEquals(Notifications.class.getName(), nextScreen().getComponent().getClassName());

        ((DrawerLayout) a.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        AppRun.clickText(a.findViewById(R.id.drawer_list), "Refer and earn");
        Intent refer = nextScreen();
        assertEquals(ReferAndEarn.class.getName(), refer.getComponent().getClassName());
        // The default of 0 makes a missing "refer" extra fail this check.
        assertEquals(1, refer.getIntExtra("refer", 0));

        ((DrawerLayout) a.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        // Tapping the drawer header's name opens the profile in edit mode, as the string extra "1"
        // shows.
        AppRun.clickText(a.findViewById(R.id.drawer_list), "Asha Student");
        Intent profile = nextScreen();
        assertEquals(UserProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals("1", profile.getStringExtra("edit"));
    }

    @Test
    public void theYearPromptSavesTheChosenYear() throws Exception {
        // This account has no study year stored, so home shows the year dialog; the wait also
        // needs all 5 radio buttons to be added.
        home("yearless@example.com", "secret105");
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null
                && ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.year_radio_group)).getChildCount() == 5, 15000);
        Dialog d = ShadowDialog.getLatestDialog();
        RadioGroup years = d.findViewById(R.id.year_radio_group);
        assertEquals("2nd year", ((RadioButton) years.getChildAt(1)).getText().toString());
        // Submitting with no year chosen only shows a toast.
        d.findViewById(R.id.year_submit).performClick();
        assertEquals("Please Select Year", ShadowToast.getTextOfLatestToast());
        // Child 1, labelled "2nd year", is recorded by the backend as selectedYear "2".
        years.getChildAt(1).performClick();
        d.findViewById(R.id.year_submit).performClick();
        AppRun.until(() -> d.findViewById(R.id.relThankyou).getVisibility() == View.VISIBLE, 15000);

        // last() takes the newest record, so entries posted by earlier tests do not change the
        // check.
        JSONObject saved = last(StandIn.store().list("savedYears"));
        assertEquals("yearless@example.com", saved.getString("email"));
        assertEquals("2", saved.getString("selectedYear"));
    }

    /** The next screen of the app the app starts (the runtime-permission requests left out). */
    static Intent nextScreen() throws Exception {
        // nextStarted returns null after its timeout. The loop drops Intents with no component and
        // stops at the first one that names an activity.
        Intent next = AppRun.nextStarted(5000);
        while (next != null && next.getComponent() == null) next = AppRun.nextStarted(5000);
        if (next == null) throw new AssertionError("no screen started");
        return next;
    }

    /** Taps the tile showing this name in the dashboard row at this position; the screen it starts. */
    static Intent tapTile(MainActivity a, int row, String name) throws Exception {
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        // The row must be laid out before clickText can find the tile inside it.
        rows.scrollToPosition(row);
        AppRun.clickText(AppRun.row(rows, row), name);
        return nextScreen();
    }

    static JSONObject last(JSONArray a) throws Exception {
        // On an empty array the index is -1 and getJSONObject throws.
        return a.getJSONObject(a.length() - 1);
    }
}
