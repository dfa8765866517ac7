/*
 * Connects the promo-code fragment's fields to views in an inflated layout. The constructor looks
 * up each required view by id, casts it to the field's type and assigns it on the target. It also
 * attaches a debouncing click listener to the apply button that calls target.onClick. unbind
 * reverses this by nulling every field and detaching the listener, and it may run only once per
 * binding.
 */
package com.obvelia.medical.obvelia.packages.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Package_Promocode_Fragment_ViewBinding implements Unbinder {
    /**
     * Cleared to null in unbind, which also marks the binding as released.
     */
    private Package_Promocode_Fragment target;

    /**
     * Keeps the apply view so unbind can detach its listener after target.applyCode has been
     * cleared.
     */
    private View view7f090474;

    public Package_Promocode_Fragment_ViewBinding(final Package_Promocode_Fragment target, View source) {
        this.target = target;

        View view;
        // A view missing from the layout makes findRequiredViewAsType throw, naming the field in
        // the message passed here.
        target.packName = Utils.findRequiredViewAsType(source, R.id.package_promo_code_packname_txt, "field 'packName'", TextView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.package_promo_code_emailid_txt, "field 'email'", TextView.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.package_promo_code_textView9, "field 'phoneNumber'", TextView.class);
        target.subTotal = Utils.findRequiredViewAsType(source, R.id.package_promo_code_payment1, "field 'subTotal'", TextView.class);
        target.walletCash = Utils.findRequiredViewAsType(source, R.id.package_promo_code_prepCash, "field 'walletCash'", TextView.class);
        target.finalTotal = Utils.findRequiredViewAsType(source, R.id.package_promo_final_payment, "field 'finalTotal'", TextView.class);
        target.message1 = Utils.findRequiredViewAsType(source, R.id.package_promo_code_textView11, "field 'message1'", TextView.class);
        target.message2 = Utils.findRequiredViewAsType(source, R.id.package_promo_code_after_message, "field 'message2'", TextView.class);
        target.discountText = Utils.findRequiredViewAsType(source, R.id.package_promo_code_promo_code_content, "field 'discountText'", TextView.class);
        // Fetched as a plain View first because the same object gets both the field cast and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.package_promo_code_apply, "field 'applyCode' and method 'onClick'");
        target.applyCode = Utils.castView(view, R.id.package_promo_code_apply, "field 'applyCode'", TextView.class);
        view7f090474 = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double
        // tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.linearLayoutDiscount = Utils.findRequiredViewAsType(source, R.id.package_prom_code_coupon_layout, "field 'linearLayoutDiscount'", LinearLayout.class);
        target.promoCode = Utils.findRequiredViewAsType(source, R.id.package_promo_code_edit_text, "field 'promoCode'", EditText.class);
        target.whatIsPrepCash = Utils.findRequiredViewAsType(source, R.id.textView26, "field 'whatIsPrepCash'", TextView.class);
    }

    @Override
    public void unbind() {
        Package_Promocode_Fragment target = this.target;
        // A second unbind call throws rather than failing later on the null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.packName = null;
        target.email = null;
        target.phoneNumber = null;
        target.subTotal = null;
        target.walletCash = null;
        target.finalTotal = null;
        target.message1 = null;
        target.message2 = null;
        target.discountText = null;
        target.applyCode = null;
        target.linearLayoutDiscount = null;
        target.promoCode = null;
        target.whatIsPrepCash = null;

        // Detaching the listener stops the view from calling back into a fragment whose fields are
        // now null.
        view7f090474.setOnClickListener(null);
        view7f090474 = null;
    }
}
