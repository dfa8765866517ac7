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
 * J17: packages as home's "openPackages" row opens them: the stand-in's active packages listed with
 * their price, one package's page, its checkout as PackageHelper refreshes it, and a promo code
 * answered by the stand-in (a discount on the price; nothing is paid).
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

    @Test
    public void packagesAreListedOneOpensAndAPromoCodeIsAnswered() throws Exception {
        MainActivity home = HomeTest.home("student@example.com", "secret123");
        new Helper().nextIntent("openPackages", home, "0", 1, home);
        Packages a = (Packages) AppRun.start(HomeTest.nextScreen());
        AppRun.until(() -> shown(a) instanceof Package_List_Fragment && shown(a).getView() != null
                && ((ListView) shown(a).getView().findViewById(R.id.pack_list)).getCount() > 0, 20000);
        ListView list = shown(a).getView().findViewById(R.id.pack_list);
        assertEquals(2, list.getCount()); // the inactive package is left out
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Psychiatry Complete", text(row, R.id.package_list_textView2));
        assertEquals("1 year, Rs 4999", text(row, R.id.package_actual_price_txt));
        assertEquals("20% OFF", text(row, R.id.package_cashback));

        list.performItemClick(row, 0, 0);
        AppRun.idle();
        assertTrue(shown(a) instanceof Package_Detail_Fragment);
        WebView page = shown(a).getView().findViewById(R.id.blog_detail_content);
        AppRun.until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 15000);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Full question bank"));

        // the checkout with its promo code box, where PackageHelper looks for it (nothing in the app adds it):
        // the packages' refresh puts the fetched package there and shows it again
        Package_Promocode_Fragment.aPackage = Package_Detail_Fragment.packages;
        a.getSupportFragmentManager().beginTransaction().replace(R.id.mainFragmentContainer, new Package_Promocode_Fragment(),
                Package_Promocode_Fragment.class.getName()).addToBackStack(null).commit();
        AppRun.idle();
        a.networkPackages();
        AppRun.until(() -> Package_Promocode_Fragment.aPackage != Package_Detail_Fragment.packages, 15000);
        AppRun.idle();
        View checkout = shown(a).getView();
        int payable = 4999 - Packages.user.getPrepCash();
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
}
