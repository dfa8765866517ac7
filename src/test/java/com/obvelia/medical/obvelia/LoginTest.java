/*
 * Exercises app start and email login against the backend that StandIn.start() runs. With no
 * stored user the splash starts the login screen and shows LoginFIrstFragment; a correct login
 * stores the user, the user id and the decrypted API key, and starts MainActivity, after which a
 * new launch goes straight home. A wrong password shows the server's message and stores nothing.
 * emailLogin is shared with HomeTest and NotificationsTest.
 */
package com.obvelia.medical.obvelia;

import static com.obvelia.medical.obvelia.AppRun.clickText;
import static com.obvelia.medical.obvelia.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.loginSignUp.LoginFIrstFragment;
import com.obvelia.medical.obvelia.model.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/**
 * The start opens the login screen when no user is stored (home once one is); the email
 * login checks the account with the stand-in backend, stores the user and starts home.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @BeforeClass
    public static void backend() throws Exception {
        StandIn.start();
    }

    @Test
    public void startShowsTheLoginScreen() throws Exception {
        // launch(null) starts the app with no link data; the splash then has up to 8 s to start
        // the next screen.
        assertTrue(AppRun.launch(null) instanceof SplashActivity);
        Intent next = AppRun.nextStarted(8000);
        assertEquals(login.class.getName(), next.getComponent().getClassName());
        FragmentActivity login = (FragmentActivity) AppRun.start(next);
        // shown() reads whatever fragment currently sits in R.id.frameLayout.
        assertTrue(shown(login) instanceof LoginFIrstFragment);
    }

    @Test
    public void storedUserLogsInAndHomeStarts() throws Exception {
        Activity a = emailLogin("student@example.com", "secret123");
        Intent home = AppRun.nextStarted(15000);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The user record is read back from the app's database, not from the screen.
        User user = new DataHandlerUser().getUser();
        assertEquals("student@example.com", user.getEmail());
        // Mode 0 is MODE_PRIVATE; the default of 0 makes a missing userId fail the check.
        assertEquals(101, a.getSharedPreferences("medicine", 0).getInt("userId", 0));
        // The key must come back decrypted from the stored user properties, matching the backend's
        // key for account 101.
        assertEquals("standin-api-key-000101-0123456789abcdef",
                ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey());

        // the next start goes home
        AppRun.launch(null);
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(8000).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNoUser() throws Exception {
        // Right after a submit with an empty password, the progress bar is hidden.
        Activity a = emailLogin("student@example.com", "");
        assertEquals(android.view.View.GONE, a.findViewById(R.id.progress_bar).getVisibility());


        ((EditText) a.findViewById(R.id.password)).setText("not-the-password");
        a.findViewById(R.id.log_in).performClick();
        // The error view fills only once the server answers, so the check polls for up to 15 s.
        AppRun.until(() -> !text(a, R.id.error).isEmpty(), 15000);
        assertEquals("The email or password you entered is incorrect.", text(a, R.id.error));
        assertNull(new DataHandlerUser().getUser());
        // No screen started within 500 ms confirms that the failed login does not move on to home.
        assertNull(AppRun.nextStarted(500));
    }

    /** The login screen as SplashActivity opens it, then "continue with email" and the form. */
    static Activity emailLogin(String email, String password) throws Exception {
        // The login activity is started directly rather than through the splash.
        Activity a = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), login.class));
        // clickText finds the view showing this text anywhere in the window and clicks it, which
        // shows the email form filled in below.
        clickText(a.getWindow().getDecorView(), "Continue with email");
        ((EditText) a.findViewById(R.id.email)).setText(email);
        ((EditText) a.findViewById(R.id.password)).setText(password);
        a.findViewById(R.id.log_in).performClick();
        return a;
    }

    static Fragment shown(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }
}
