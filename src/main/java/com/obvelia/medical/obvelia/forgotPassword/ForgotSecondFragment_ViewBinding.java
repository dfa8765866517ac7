/*
 * Binds a ForgotSecondFragment to an inflated view: the constructor fills the fragment's three
 * view fields by id and attaches listeners that call continueText() on the continue text and
 * cross() on the cross layout. unbind() reverses this by nulling those fields and detaching both
 * listeners, so the fragment stops holding its views.
 */
package com.obvelia.medical.obvelia.forgotPassword;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

/**
 * Wires ForgotSecondFragment's views and its two click handlers to the inflated layout. unbind()
 * may run only once per binding.
 */
public class ForgotSecondFragment_ViewBinding implements Unbinder {
  private ForgotSecondFragment target;

  /**
   * Kept here as well as in the fragment's continueButton field, because unbind() nulls that field
   * first and still needs the view to detach its listener.
   */
  private View continueView;

  /**
   * The cross layout has no field on the fragment, so this is the only reference unbind() has for
   * removing its listener.
   */
  private View crossView;

  public ForgotSecondFragment_ViewBinding(final ForgotSecondFragment target, View source) {
    this.target = target;

    View view;
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.change_password_otp_edt, "field 'codeEdit'", EditText.class);
    // One lookup serves both the continueButton field and the continueText click, and the
    // description names both for the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.change_pass_txt, "field 'continueButton' and method 'continueText'");
    target.continueButton = Utils.castView(view, R.id.change_pass_txt, "field 'continueButton'", TextView.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.continueText();
      }
    });
    target.phone_email_title_txt = Utils.findRequiredViewAsType(source, R.id.phone_email_title_txt, "field 'phone_email_title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cross_layout, "method 'cross'");
    crossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cross();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotSecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call finds null and throws instead of clearing
    // twice.
    this.target = null;

    target.codeEdit = null;
    target.continueButton = null;
    target.phone_email_title_txt = null;

    continueView.setOnClickListener(null);
    continueView = null;
    crossView.setOnClickListener(null);
    crossView = null;
  }
}
