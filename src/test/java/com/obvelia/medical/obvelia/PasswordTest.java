/*
 * Checks both password flows against the StandIn backend through the app's own screens. The reset
 * test walks one FragmentActivity through its steps. For each step it fills the fields, clicks the
 * step's button and waits for the next step's view before touching it. After the reset, the
 * account must be stored locally and home must start; after signing out through Settings, the new
 * password must sign in. The change test goes from Settings to Change_Password, first with a wrong
 * old password and then the right one, and checks the password the backend stored.
 */
package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/**
 * From the email login, "Forgot password?" sends a code to the account, the code and a new
 * password reset it; the user is signed in, sees the devices logged in with the account and goes
 * home; signed out, the new password signs in from the login screen. From Settings, "Change
 * password" sends a code; the code, the old password and a new one change it.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    @BeforeClass
    public static void backend() throws Exception {
        StandIn.start();
    }

    @Test
    public void forgotPasswordResetsItToTheNewOne() throws Exception {
        Activity login = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), login.class));
        AppRun.clickText(login.getWindow().getDecorView(), "Continue with email");
        login.findViewById(R.id.forgot_pass).performClick();
        // Every later step's views are looked up in this same activity.
        FragmentActivity a = (FragmentActivity) AppRun.follow(5000);

        ((EditText) a.findViewById(R.id.forgot_password_fragment_1_email)).setText("forgetful@example.com");
        a.findViewById(R.id.forgot_password_fragment_1_continue).performClick();
        // The code field exists only once the backend has answered the email step.
        AppRun.until(() -> a.findViewById(R.id.change_password_otp_edt) != null, 15000);
        // The title shows the account's phone and email masked, joined by a slash.
        assertEquals("91******80/for******@example.com", AppRun.text(a, R.id.phone_email_title_txt));
        ((EditText) a.findViewById(R.id.change_password_otp_edt)).setText("123456");
        a.findViewById(R.id.change_pass_txt).performClick();
        // Lets the code step hand over to the password step before its fields are filled.
        AppRun.idle();
        ((EditText) a.findViewById(R.id.forgot_password_fragment3_pass1)).setText("brandNew42");
        ((EditText) a.findViewById(R.id.forgot_password_fragment3_pass2)).setText("brandNew42");
        a.findViewById(R.id.forgot_password_fragment3_reset).performClick();
        // A successful reset signs the user in and lists the devices logged in with the account;
        // the test waits for the first device's name to be shown.
        AppRun.until(() -> a.findViewById(R.id.first_device_name_txt) != null && a.findViewById(R.id.first_device_name_txt).isShown(), 15000);
        assertEquals("Pixel 7", AppRun.text(a, R.id.first_device_name_txt));
        // The signed-in user is now the one kept in the local user table.
        assertEquals("forgetful@example.com", new DataHandlerUser().getUser().getEmail());

        a.findViewById(R.id.continue_btn).performClick();
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(5000).getComponent().getClassName());
        // signed out from Settings, the new password signs in from the login screen
        Activity settings = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), Settings.class));
        AppRun.until(() -> settings.findViewById(R.id.content).isShown(), 15000);
        settings.findViewById(R.id.relLogout).performClick();
        AppRun.idle();
        // Clicking the dialog's text4 view confirms the sign-out.
        ShadowDialog.getLatestDialog().findViewById(com.obvelia.medicine.R.id.text4).performClick();
        // Signing out queues more started screens; clearing them makes the next nextStarted return
        // only what the new sign-in starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the login screen, home again
        LoginTest.emailLogin("forgetful@example.com", "brandNew42");
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(15000).getComponent().getClassName());
    }

    @Test
    public void settingsChangesThePasswordWithTheCodeAndTheOldOne() throws Exception {
        LoginTest.emailLogin("changer@example.com", "secret106");
        AppRun.nextStarted(15000);
        Activity settings = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), Settings.class));
        AppRun.until(() -> settings.findViewById(R.id.content).isShown(), 15000);
        settings.findViewById(R.id.change_pass_layout).performClick();
        // The change-password row opens Change_Password, which takes a code before the password
        // fields.
        Activity a = AppRun.follow(15000);
        assertEquals(Change_Password.class, a.getClass());
        ((EditText) a.findViewById(R.id.change_password_otp_edt)).setText("123456");
        a.findViewById(R.id.change_pass_txt).performClick();
        AppRun.idle();

        // a wrong old password gets the server's message, the right one changes it
        ((EditText) a.findViewById(R.id.old_password_edt)).setText("not-it");
        ((EditText) a.findViewById(R.id.forgot_password_fragment3_pass1)).setText("changed106");
        ((EditText) a.findViewById(R.id.forgot_password_fragment3_pass2)).setText("changed106");
        a.findViewById(R.id.forgot_password_fragment3_reset).performClick();
        // A refused change shows a dialog holding error_msg, so the wait polls until that dialog
        // and view both exist.
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.error_msg) != null, 15000);
        assertEquals("The old password you entered is incorrect.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.error_msg)).getText().toString());
        // Dismissed before the retry; the new password fields keep their text, so only the old
        // password is typed again.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) a.findViewById(R.id.old_password_edt)).setText("secret106");
        a.findViewById(R.id.forgot_password_fragment3_reset).performClick();
        // A successful change finishes the activity and leaves a toast, and the backend then holds
        // the new password for the account.
        AppRun.until(a::isFinishing, 15000);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("changed106", StandIn.store().user("changer@example.com").getString("password"));
    }
}
