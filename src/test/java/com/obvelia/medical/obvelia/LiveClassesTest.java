package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvelia.medical.obvelia.adapters.Helper;
import com.obvelia.medical.obvelia.srp.fragment.srpSecondFragment;
import com.obvelia.medical.obvelia.srp.fragment.srpThirdPageFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.robolectric.shadows.ShadowDialog;
import standin.StandIn;

/**
 * Live classes as home's "showSRP" row opens them: the stand-in's faculty with its cities and
 * each city's dates, the chosen date's price, a coupon's discount on it, and the date's buy page
 * (nothing is paid); a city's tile on home opens them on that city.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LiveClassesTest {
    @BeforeClass
    public static void backend() throws Exception {
        StandIn.start();
    }

    static Fragment shown(Srp a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
    }

    static String item(Spinner s, int i) {
        return ((TextView) s.getAdapter().getView(i, null, s).findViewById(R.id.city_name_txt)).getText().toString();
    }

    /** Starts the live classes from the Intent home gives, once the faculty page is shown. */
    static Srp open(Intent intent) throws Exception {
        Srp a = (Srp) AppRun.start(intent);
        AppRun.until(() -> shown(a) instanceof srpSecondFragment && shown(a).getView() != null, 20000);
        AppRun.idle();
        return a;
    }

    @Test
    public void theFacultyCitiesAndDatesAreShownAndADateOpensItsBuyPage() throws Exception {
        MainActivity home = HomeTest.home("student@example.com", "secret123");
        new Helper().nextIntent("showSRP", home, "1", 1, home);
        Srp a = open(HomeTest.nextScreen());
        View page = shown(a).getView();
        assertEquals("Live Classes", AppRun.text(a, R.id.headertextid2));
        assertEquals("Dr. Meera Rao", ((TextView) page.findViewById(R.id.srp_second_page_text1)).getText().toString());
        assertEquals("Psychiatry", ((TextView) page.findViewById(R.id.srp_second_page_text2)).getText().toString());

        Spinner cities = page.findViewById(R.id.srp_second_page_spinner1);
        assertEquals(3, cities.getAdapter().getCount());
        assertEquals("Delhi", item(cities, 1));
        assertEquals("Mumbai", item(cities, 2));
        cities.setSelection(1);
        AppRun.idle();
        Spinner dates = page.findViewById(R.id.srp_second_page_spinner2);
        assertEquals(3, dates.getAdapter().getCount());
        assertEquals("10-11 Jan 2027", item(dates, 1));
        dates.setSelection(1);
        AppRun.idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.bookSlot).getVisibility());
        assertEquals("Rs 3500", AppRun.text(page, R.id.srp_second_page_text8));
        // another city's date shows its own price
        cities.setSelection(2);
        AppRun.idle();
        dates.setSelection(1);
        AppRun.idle();
        assertEquals("Rs 3200", AppRun.text(page, R.id.srp_second_page_text8));

        // a coupon gets the stand-in's answer: the discount on that price, and the total
        ((EditText) page.findViewById(R.id.srp_second_page_promo)).setText("LIVE10");
        page.findViewById(R.id.text_view_second_page_srp).performClick();
        TextView promo = page.findViewById(R.id.srp_second_promo_message);
        AppRun.until(() -> promo.getText().length() > 0, 15000);
        assertEquals("Coupon LIVE10 applied: 10% off", promo.getText().toString());
        assertEquals("Rs 320", AppRun.text(page, R.id.srp_second_page_text12));
        assertEquals("Rs 2880", AppRun.text(page, R.id.srp_second_page_text8));

        page.findViewById(R.id.bookSlot).performClick();
        AppRun.idle();
        assertTrue(shown(a) instanceof srpThirdPageFragment);
        WebView buy = shown(a).getView().findViewById(R.id.take_test_content);
        String url = shadowOf(buy).getLastLoadedUrl();
        assertTrue(url, url.contains("/srp/buyNowPopUp.php?datesID=303&") && url.contains("email=student@example.com"));
        // a buy page that fails to load takes its loading dialog with it
        shadowOf(buy).getWebViewClient().onReceivedError(buy, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        AppRun.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // home's city tile opens the live classes on that city, its dates listed
        Srp mumbai = open(HomeTest.tapTile(home, 8, "Mumbai"));
        Spinner preselected = shown(mumbai).getView().findViewById(R.id.srp_second_page_spinner1);
        assertEquals(2, preselected.getSelectedItemPosition());
        assertEquals(2, ((Spinner) shown(mumbai).getView().findViewById(R.id.srp_second_page_spinner2)).getAdapter().getCount());
    }
}
