/*
 * Drives the More tab's pages against the StandIn backend in one test. The test signs in, starts
 * Activity_more directly, then clicks its rows by their text and checks each screen they start.
 * Every row is clicked on that same More activity, and AppRun.follow returns the screen each click
 * opened. The feedback report is reached through the statistics screen and is checked twice: in
 * the toasts it shows and in the report the backend stored.
 */
package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.obvelia.medical.obvelia.adapters.Helper;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/**
 * From the More tab the partner apps and the FAQ page load from the backend and a message
 * sent from Contact Us is confirmed; a feedback report, opened from the statistics screen, is
 * refused without a description and posted with one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // the More list's rows all on screen
public class PagesTest {
    @BeforeClass
    public static void backend() throws Exception {
        // Runs once before this class's test, which signs in against it.
        StandIn.start();
    }

    @Test
    public void pagesLoadAMessageIsSentAndAReportIsPosted() throws Exception {
        LoginTest.emailLogin("student@example.com", "secret123");
        // Takes the intent the sign-in started (home), so later nextStarted calls see only what
        // comes after it.
        AppRun.nextStarted(15000);
        Intent footer = new Intent(RuntimeEnvironment.getApplication(), Activity_more.class);
        footer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Activity more = AppRun.start(footer);
        // The row labels come from the backend's answer, so the clicks wait for "Partner apps" to
        // be shown.
        AppRun.until(() -> AppRun.texts(more).contains("Partner apps"), 15000);

        AppRun.clickText(more.getWindow().getDecorView(), "Partner apps");
        Activity partners = AppRun.follow(5000);
        GridView grid = partners.findViewById(com.obvelia.medicine.R.id.gridView);
        AppRun.until(() -> grid.getAdapter() != null, 15000);
        // The grid's adapter is set once the answer arrives, and it must hold three apps.
        assertEquals(3, grid.getAdapter().getCount());

        AppRun.clickText(more.getWindow().getDecorView(), "FAQ");
        Activity faq = AppRun.follow(5000);
        android.webkit.WebView page = faq.findViewById(R.id.blog_detail_content);
        String url = shadowOf(page).getLastLoadedUrl();
        // The FAQ address must carry the signed-in account's email as a query parameter.
        assertTrue(url, url.startsWith("https://web.example/faq?abc=1&email=student@example.com"));

        AppRun.clickText(more.getWindow().getDecorView(), "Contact us");
        Activity contact = AppRun.follow(5000);
        ((EditText) contact.findViewById(R.id.contact_message)).setText("Please add more anatomy videos.");
        contact.findViewById(R.id.contact_send).performClick();
        // Sending the message starts Request_send, the confirmation screen.
        assertEquals(Request_send.class.getName(), AppRun.nextStarted(15000).getComponent().getClassName());

        new Helper().nextIntent("OpenStats", more, "0", 1, more);
        Activity stats = AppRun.follow(5000);
        stats.findViewById(R.id.share_your_feedback).performClick();
        Activity f = AppRun.follow(5000);
        // The preselected issue is checked only after the progress view is hidden.
        AppRun.until(() -> !f.findViewById(R.id.progress).isShown(), 15000);
        assertEquals("Stats not updating", AppRun.text(f, R.id.tvSelectedIssue));
        f.findViewById(R.id.tvSend).performClick();
        assertEquals("Issue description is required", ShadowToast.getTextOfLatestToast());
        AppRun.idle(); // the binding's click listeners take one click a frame

        EditText desc = f.findViewById(R.id.etDesc);
        desc.setText("The subject chart stays empty after a test.");
        f.findViewById(R.id.tvSend).performClick();
        // A successful post clears the description and hides the progress view; both must hold
        // before the toast is read.
        AppRun.until(() -> desc.getText().length() == 0 && !f.findViewById(R.id.progress).isShown(), 15000);
        assertEquals("Thank you, your report was sent.", ShadowToast.getTextOfLatestToast());
        // The newest entry in the bugReports list must carry the chosen issue as its title and the
        // typed text as userComment.
        JSONObject report = HomeTest.last(StandIn.store().list("bugReports"));
        assertEquals("Stats not updating", report.getString("title"));
        assertEquals("The subject chart stays empty after a test.", report.getString("userComment"));
    }
}
