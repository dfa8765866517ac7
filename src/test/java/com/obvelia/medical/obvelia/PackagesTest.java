package com.obvelia.medical.obvelia;

import static com.obvelia.medical.obvelia.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.obvelia.medical.obvelia.adapters.Helper;
import com.obvelia.medical.obvelia.packages.Packages;
import com.obvelia.medical.obvelia.packages.fragment.Package_Detail_Fragment;
import com.obvelia.medical.obvelia.packages.fragment.Package_List_Fragment;
import com.obvelia.medical.obvelia.packages.fragment.Package_Promocode_Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIn;

/**
 * Packages as home's "openPackages" row opens them: the stand-in's active packages listed with
 * their price, each package's page and its "enrol" link to the checkout with that package's price,
 * and a promo code answered by the stand-in (a discount on the price; nothing is paid).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PackagesTest {
    @BeforeClass
    public static void backend() throws Exception {
        StandIn.start();
    }

    static Fragment shown(Packages a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
    }

    /**
     * Opens the packages as home's "openPackages" row does, once their list is shown and the
     * server's answer has hidden the spinner (INVISIBLE: only the answer sets it). A refresh that
     * lands while a row opens shows the list again.
     */
    static Packages open(MainActivity home) throws Exception {
        new Helper().nextIntent("openPackages", home, "0", 1, home);
        Packages a = (Packages) AppRun.start(HomeTest.nextScreen());
        AppRun.until(() -> shown(a) instanceof Package_List_Fragment && shown(a).getView() != null
                && ((ListView) shown(a).getView().findViewById(R.id.pack_list)).getCount() > 0
                && Packages.progressBar.getVisibility() == View.INVISIBLE, 20000);
        return a;
    }

    /** Opens the package at this row of the list and follows its page's enrol link to the checkout. */
    static View enrol(Packages a, ListView list, int position) throws Exception {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        AppRun.idle();
        assertTrue(shown(a) instanceof Package_Detail_Fragment);
        WebView page = shown(a).getView().findViewById(R.id.blog_detail_content);
        AppRun.until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 15000);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(Package_Detail_Fragment.packages.getDetails()));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "app:enrolInPack");
        AppRun.idle();
        assertTrue(shown(a) instanceof Package_Promocode_Fragment);
        return shown(a).getView();
    }

    @Test
    public void packagesAreListedEachEnrolsAtItsPriceAndAPromoCodeIsAnswered() throws Exception {
        MainActivity home = HomeTest.home("student@example.com", "secret123");
        Packages a = open(home);
        ListView list = shown(a).getView().findViewById(R.id.pack_list);
        assertEquals(2, list.getCount()); // the inactive package is left out
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Psychiatry Complete", text(row, R.id.package_list_textView2));
        assertEquals("1 year, Rs 4999", text(row, R.id.package_actual_price_txt));
        assertEquals("20% OFF", text(row, R.id.package_cashback));

        // each package's page and its enrol link to the checkout, which shows that package's price
        View series = enrol(a, list, 1);
        int prepCash = Packages.user.getPrepCash();
        assertEquals("Test Series Only", text(series, R.id.package_promo_code_packname_txt));
        assertEquals("" + (1999 - prepCash), text(series, R.id.package_promo_final_payment));
        // the other package, from the packages opened again
        Packages again = open(home);
        View checkout = enrol(again, (ListView) shown(again).getView().findViewById(R.id.pack_list), 0);
        int payable = 4999 - prepCash;
        assertEquals("Psychiatry Complete", text(checkout, R.id.package_promo_code_packname_txt));
        assertEquals("" + payable, text(checkout, R.id.package_promo_final_payment));
        ((EditText) checkout.findViewById(R.id.package_promo_code_edit_text)).setText("psy20");
        checkout.findViewById(R.id.package_promo_code_apply).performClick();
        AppRun.until(() -> text(checkout, R.id.package_promo_code_after_message).length() > 0, 15000);
        assertEquals("Coupon PSY20 applied: 20% off", text(checkout, R.id.package_promo_code_after_message));
        assertEquals("Rs " + (payable - payable * 20 / 100), text(checkout, R.id.package_promo_final_payment));

        // an unknown code only gets the stand-in's message
        ((EditText) checkout.findViewById(R.id.package_promo_code_edit_text)).setText("NOSUCH");
        AppRun.idle();
        checkout.findViewById(R.id.package_promo_code_apply).performClick();
        AppRun.until(() -> text(checkout, R.id.package_promo_code_after_message).startsWith("This"), 15000);
        assertEquals("This coupon code is not valid", text(checkout, R.id.package_promo_code_after_message));
    }

    @Test
    public void prepCashAboveThePriceLeavesNothingToPay() throws Exception {
        Packages a = open(HomeTest.home("saver@example.com", "secret107"));
        View checkout = enrol(a, (ListView) shown(a).getView().findViewById(R.id.pack_list), 1);
        assertEquals("2500", text(checkout, R.id.package_promo_code_prepCash));
        assertEquals("0", text(checkout, R.id.package_promo_final_payment));
    }
}
