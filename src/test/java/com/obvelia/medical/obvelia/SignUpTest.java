/*
 * Both tests start from the login screen and end once MainActivity's Intent is started. They then
 * check the user saved locally through DataHandlerUser and the account in StandIn's store.
 * dialogWith tells the OTP, country-list and picker dialogs apart by a view id each one holds.
 * pickCountry opens the country list, clicks a country by its text and waits for the course list
 * to show, so a course can be clicked only after it returns.
 */
package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.loginSignUp.SignUpFragment;
import com.obvelia.medical.obvelia.model.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

/**
 * A phone number the backend does not know, once its OTP is verified, leads to the sign-up
 * form; name, email, country and course make the account, which is stored, and home starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @BeforeClass
    public static void backend() throws Exception {
        StandIn.start();
    }

    @Test
    public void newPhoneSignsUpWithACourse() throws Exception {
        FragmentActivity a = (FragmentActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), login.class));
        ((EditText) a.findViewById(R.id.edit_text)).setText("9000000001");
        a.findViewById(R.id.click_continue).performClick();
        // The OTP dialog appears only after the backend answers the continue tap, so the test
        // polls for the dialog that holds otpView.
        AppRun.until(() -> dialogWith(R.id.otpView) != null, 15000);
        Dialog otp = dialogWith(R.id.otpView);
        ((EditText) ((ViewGroup) otp.findViewById(R.id.otpView)).getChildAt(0)).setText("123456");
        otp.findViewById(R.id.verify).performClick();
        // A number the backend does not know routes to SignUpFragment inside the same activity
        // instead of starting home.
        AppRun.until(() -> LoginTest.shown(a) instanceof SignUpFragment, 15000);

        ((EditText) a.findViewById(R.id.name)).setText("Kiran New");
        ((EditText) a.findViewById(R.id.email)).setText("kiran.new@example.com");
        pickCountry(a, "India");
        AppRun.clickText(a.getWindow().getDecorView(), "Licensing Exam");
        // a country picked again empties the course: Sign up waits for one from the new list
        pickCountry(a, "India");
        a.findViewById(R.id.signUp).performClick();
        // nextStarted(1000) returning null shows that Sign up started nothing while the course was
        // empty.
        assertNull(AppRun.nextStarted(1000));
        AppRun.clickText(a.getWindow().getDecorView(), "Licensing Exam");
        a.findViewById(R.id.signUp).performClick();

        Intent home = AppRun.nextStarted(15000);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        User user = new DataHandlerUser().getUser();
        assertEquals("kiran.new@example.com", user.getEmail());
        // Course id 2 is the "Licensing Exam" entry clicked after the second country pick.
        assertEquals(2, user.getCourseId());
        assertEquals("9000000001", user.getPhone());
        // Only a lower bound is checked, so any new id the backend gives above 103 passes.
        assertTrue(user.getId() > 103);
        assertEquals(1, StandIn.store().user("kiran.new@example.com").getInt("countryID")); // India
    }

    @Test
    public void accountWithoutDetailsChoosesCourseCollegeAndYear() throws Exception {
        LoginTest.emailLogin("newdoc@example.com", "secret456");
        // An account without details is sent to SignUpUserCredentials instead of home, and the
        // test starts that Intent itself.
        Intent details = AppRun.nextStarted(15000);
        assertEquals(SignUpUserCredentials.class.getName(), details.getComponent().getClassName());
        FragmentActivity a = (FragmentActivity) AppRun.start(details);
        // The wait needs at least one child in the recycler, so the course row exists to be
        // clicked by its text.
        AppRun.until(() -> a.findViewById(R.id.recycler).isShown() && ((ViewGroup) a.findViewById(R.id.recycler)).getChildCount() > 0, 15000);
        AppRun.clickText(a.getWindow().getDecorView(), "Licensing Exam");
        a.findViewById(R.id.log_in).performClick();
        // Continuing adds the fragment tagged "selectionFragment", and its progress bar must hide
        // before its fields are used.
        AppRun.until(() -> a.getSupportFragmentManager().findFragmentByTag("selectionFragment") != null, 15000);
        android.view.View selection = a.getSupportFragmentManager().findFragmentByTag("selectionFragment").getView();
        AppRun.until(() -> !selection.findViewById(R.id.progress_bar).isShown(), 15000);
        // Each pair is a field's label, followed by the entry to pick in the dialog it opens; that
        // dialog is found by its editTextS view.
        for (String[] pick : new String[][] {{"Select Country", "Russia"}, {"Select Graduation College", "Kazan State Medical University"}, {"Year", "Final year"}}) {
            AppRun.clickText(a.getWindow().getDecorView(), pick[0]);
            AppRun.until(() -> dialogWith(R.id.editTextS) != null, 5000);
            AppRun.clickText(dialogWith(R.id.editTextS).getWindow().getDecorView(), pick[1]);
        }
        a.findViewById(R.id.submit).performClick();

        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(15000).getComponent().getClassName());
        // The stored user keeps this account's id 102, and the chosen course is saved on the
        // account as courseID 2.
        assertEquals(102, new DataHandlerUser().getUser().getId());
        assertEquals(2, StandIn.store().user("newdoc@example.com").getInt("courseID"));
    }

    /**
     * After clicking the country, waiting for courseSelection to show and then idling leaves the
     * course list ready for a click by text.
     */
    static void pickCountry(FragmentActivity a, String country) throws Exception {
        a.findViewById(R.id.country_name).performClick();
        AppRun.until(() -> dialogWith(R.id.listView) != null, 15000);
        AppRun.clickText(dialogWith(R.id.listView).getWindow().getDecorView(), country);
        AppRun.until(() -> a.findViewById(R.id.courseSelection).isShown(), 15000);
        AppRun.idle();
    }

    /** The dialog on screen that holds the view id. */
    static Dialog dialogWith(int id) {
        // The list of dialogs shown so far can include dismissed ones, so isShowing keeps only
        // those on screen; the first match is returned, or null, which callers poll through
        // AppRun.until.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }
}
