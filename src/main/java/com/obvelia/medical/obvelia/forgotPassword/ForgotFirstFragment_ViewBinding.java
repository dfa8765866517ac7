/*
 * Connects ForgotFirstFragment's annotated fields to views in the inflated layout and routes
 * clicks on the continue button and the back row to onContinue and getBackTo. The constructor does
 * every lookup at bind time, and a required lookup fails with an exception if its id is missing or
 * the view has the wrong type. unbind reverses this by nulling the fragment's fields and removing
 * both click listeners, and it can run only once.
 */
package com.obvelia.medical.obvelia.forgotPassword;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class ForgotFirstFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses its null value to detect a second call.
   */
  private ForgotFirstFragment target;

  /**
   * continueView and backView are kept only so unbind can detach their listeners.
   */
  private View continueView;

  private View backView;

  public ForgotFirstFragment_ViewBinding(final ForgotFirstFragment target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.forgot_password_fragment_1_email, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgot_password_fragment_1_continue, "field 'continueButton' and method 'onContinue'");
    target.continueButton = Utils.castView(view, R.id.forgot_password_fragment_1_continue, "field 'continueButton'", TextView.class);
    continueView = view;
    // The debouncing listener ignores further clicks until its re-enable runs on the main thread,
    // so a fast double tap calls onContinue once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_fragment_1_back, "field 'back' and method 'getBackTo'");
    target.back = Utils.castView(view, R.id.forgot_password_fragment_1_back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getBackTo();
      }
    });
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // text3 is looked up with the id from the other generated R class, matching the fragment's
    // annotation.
    target.text3 = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text3, "field 'text3'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgotFirstFragment target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.continueButton = null;
    target.back = null;
    target.text2 = null;
    target.text3 = null;
    target.textView5 = null;

    continueView.setOnClickListener(null);
    continueView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
