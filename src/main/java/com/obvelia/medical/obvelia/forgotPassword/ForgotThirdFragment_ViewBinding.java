/*
 * Connects a ForgotThirdFragment to its inflated view. The constructor finds each required view in
 * source by id and stores it in a field of the fragment. It also gives the reset and back views
 * debouncing click listeners, which forward taps to resetPassword and getBackToLogin. Those two
 * views are kept in fields so that unbind can detach their listeners later. unbind clears the
 * fragment's fields and the listeners, and calling it a second time throws IllegalStateException.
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

public class ForgotThirdFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the bindings as cleared and makes a second
   * unbind fail.
   */
  private ForgotThirdFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the reset view; view7f090299 plays
   * the same role for the back view.
   */
  private View view7f09029c;

  private View view7f090299;

  public ForgotThirdFragment_ViewBinding(final ForgotThirdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view has another type;
    // the quoted text names the field in that failure message.
    target.pass1 = Utils.findRequiredViewAsType(source, R.id.forgot_password_fragment3_pass1, "field 'pass1'", EditText.class);
    target.pass2 = Utils.findRequiredViewAsType(source, R.id.forgot_password_fragment3_pass2, "field 'pass2'", EditText.class);
    // Found as a plain View first so the same reference can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.forgot_password_fragment3_reset, "field 'reset' and method 'resetPassword'");
    target.reset = Utils.castView(view, R.id.forgot_password_fragment3_reset, "field 'reset'", TextView.class);
    view7f09029c = view;
    // DebouncingOnClickListener debounces repeated clicks, so a quick double tap does not call
    // resetPassword twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_fragment3_back, "field 'back' and method 'getBackToLogin'");
    target.back = Utils.castView(view, R.id.forgot_password_fragment3_back, "field 'back'", LinearLayout.class);
    view7f090299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getBackToLogin();
      }
    });
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text3, "field 'text3'", TextView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'text5'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgotThirdFragment target = this.target;
    // Makes unbind one-shot; a repeated call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so they can be released
    // while the fragment object lives on.
    target.pass1 = null;
    target.pass2 = null;
    target.reset = null;
    target.back = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text5 = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // into the fragment.
    view7f09029c.setOnClickListener(null);
    view7f09029c = null;
    view7f090299.setOnClickListener(null);
    view7f090299 = null;
  }
}
