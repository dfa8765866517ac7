/*
 * Connects changePasswordOTPFragment's annotated fields and click handlers to the views of its
 * inflated layout, then detaches them. The constructor looks up each view by id through Utils,
 * which fails if a required view is missing or has the wrong type. Taps on change_pass_txt call
 * continueText and taps on cross_layout call cross. Both clickable views are kept in fields so
 * unbind can clear their listeners, and unbind may run only once.
 */
package com.obvelia.medical.obvelia.changePassword;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class changePasswordOTPFragment_ViewBinding implements Unbinder {
    private changePasswordOTPFragment target;

    private View view7f09014a;
    private View view7f0901b6;

    @UiThread
    public changePasswordOTPFragment_ViewBinding(final changePasswordOTPFragment target, View source) {
        this.target = target;

        View view;
        // change_pass_txt is both a bound field and the tap target for continueText, so one lookup
        // serves both.
        view = Utils.findRequiredView(source, R.id.change_pass_txt, "field 'change_pass_txt' and method 'continueText'");
        target.change_pass_txt = Utils.castView(view, R.id.change_pass_txt, "field 'change_pass_txt'", TextView.class);
        view7f09014a = view;
        // Repeated quick taps are dropped by the debouncing listener, which avoids pushing the
        // final fragment twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.continueText();
            }
        });
        target.change_password_otp_edt = Utils.findRequiredViewAsType(source, R.id.change_password_otp_edt, "field 'change_password_otp_edt'", EditText.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        target.text5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'text5'", TextView.class);
        target.phone_email_title_txt = Utils.findRequiredViewAsType(source, R.id.phone_email_title_txt, "field 'phone_email_title_txt'", TextView.class);
        // cross_layout gets no field on the fragment; it is looked up only to attach the cross
        // handler.
        view = Utils.findRequiredView(source, R.id.cross_layout, "method 'cross'");
        view7f0901b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cross();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        changePasswordOTPFragment target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.change_pass_txt = null;
        target.change_password_otp_edt = null;
        target.text2 = null;
        target.text5 = null;
        target.phone_email_title_txt = null;

        // Removing the listeners drops the views' references to the fragment held by the anonymous
        // callbacks.
        view7f09014a.setOnClickListener(null);
        view7f09014a = null;
        view7f0901b6.setOnClickListener(null);
        view7f0901b6 = null;
    }
}
