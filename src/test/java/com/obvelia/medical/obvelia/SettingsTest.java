package com.obvelia.medical.obvelia;

import static com.obvelia.medical.obvelia.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.PopupMenu;

import com.obvelia.medical.obvelia.Constant.Constant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import standin.StandIn;

/**
 * Settings (as the home menu opens it) saves the font size, the video language, the theme and
 * the video quality with the backend, shows them again on the next visit, lists the devices logged
 * in with the account and logs out to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @BeforeClass
    public static void backend() throws Exception {
        StandIn.start();
    }

    @Test
    public void settingsAreSavedDevicesListedAndLogoutOpensLogin() throws Exception {
        LoginTest.emailLogin("student@example.com", "secret123");
        AppRun.nextStarted(15000);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("medicine", 0);

        Activity s = settings();
        int font = Integer.parseInt(text(s, R.id.font_size).replace("%", ""));
        pick(s, R.id.relSelectTheme, "Dark");
        pick(s, R.id.relQuality, "720p");
        s.findViewById(R.id.plus).performClick();
        AppRun.idle(); // the binding's click listeners take one click a frame
        s.findViewById(R.id.ivEnglishSwitch).performClick();
        long sent = System.currentTimeMillis();
        AppRun.until(() -> prefs.getInt(Constant.languageID, 0) == 2 && System.currentTimeMillis() > sent + 1000, 15000);

        Activity again = settings();
        assertEquals((font + 10) + "%", text(again, R.id.font_size));
        assertEquals("Hinglish", text(again, R.id.switch_toggle));
        assertEquals("Dark", text(again, R.id.tvTheme));
        assertEquals("720p", text(again, R.id.tvQuality));

        again.findViewById(R.id.loggedIndevices).performClick();
        AppRun.until(() -> again.findViewById(R.id.logout_devices).isShown(), 15000);
        assertEquals("Pixel 7", text(again, R.id.first_device_name_txt));

        again.onBackPressed();
        again.findViewById(R.id.relLogout).performClick();
        AppRun.idle();
        ShadowDialog.getLatestDialog().findViewById(com.obvelia.medicine.R.id.text4).performClick();
        assertEquals(login.class.getName(), AppRun.nextStarted(5000).getComponent().getClassName());
        assertEquals(0, prefs.getInt("userId", -1));
    }

    /** Settings as MainActivity starts it, once the user's configuration has come. */
    private static Activity settings() throws Exception {
        Activity a = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), Settings.class));
        AppRun.until(() -> a.findViewById(R.id.content).isShown(), 15000);
        return a;
    }

    /** Opens the row's popup menu and picks the item with this title. */
    private static void pick(Activity a, int row, String title) {
        a.findViewById(row).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (title.contentEquals(popup.getMenu().getItem(i).getTitle())) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
            }
        }
        AppRun.idle();
    }
}
