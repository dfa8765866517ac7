/*
 * Connects changePasswordFinalFragment's annotated fields and click handlers to the views of its
 * inflated layout, then detaches them again. The constructor looks up each view by id through
 * Utils, which fails if a required view is missing or has the wrong type. It routes taps on the
 * reset view and cross_layout to resetPassword and cross. The two clickable views are kept in
 * fields so unbind can remove their listeners, and unbind works only once per binding.
 */
package com.obvelia.medical.obvelia.changePassword;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class changePasswordFinalFragment_ViewBinding implements Unbinder {
    private changePasswordFinalFragment target;

    /**
     * Kept only so that unbind can clear the click listener on the reset view.
     */
    private View view7f09029c;
    private View view7f0901b6;

    @UiThread
    public changePasswordFinalFragment_ViewBinding(final changePasswordFinalFragment target, View source) {
        this.target = target;

        View view;
        target.old_password_edt = Utils.findRequiredViewAsType(source, R.id.old_password_edt, "field 'old_password_edt'", EditText.class);
        target.pass1 = Utils.findRequiredViewAsType(source, R.id.forgot_password_fragment3_pass1, "field 'pass1'", EditText.class);
        target.pass2 = Utils.findRequiredViewAsType(source, R.id.forgot_password_fragment3_pass2, "field 'pass2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.forgot_password_fragment3_reset, "field 'reset' and method 'resetPassword'");
        target.reset = Utils.castView(view, R.id.forgot_password_fragment3_reset, "field 'reset'", TextView.class);
        view7f09029c = view;
        // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a
        // double tap on reset normally calls resetPassword once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetPassword();
            }
        });
        target.back = Utils.findRequiredViewAsType(source, R.id.forgot_password_fragment3_back, "field 'back'", LinearLayout.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        target.text3 = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text3, "field 'text3'", TextView.class);
        target.text5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'text5'", TextView.class);
        // cross_layout has no field on the fragment; it is looked up only to attach the cross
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
        changePasswordFinalFragment target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.old_password_edt = null;
        target.pass1 = null;
        target.pass2 = null;
        target.reset = null;
        target.back = null;
        target.text1 = null;
        target.text2 = null;
        target.text3 = null;
        target.text5 = null;

        // Clearing the listeners stops the views from holding the fragment through the anonymous
        // callbacks after unbind.
        view7f09029c.setOnClickListener(null);
        view7f09029c = null;
        view7f0901b6.setOnClickListener(null);
        view7f0901b6 = null;
    }
}
