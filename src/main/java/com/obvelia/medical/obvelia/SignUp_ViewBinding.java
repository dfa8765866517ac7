/*
 * Wires a SignUp screen to its layout. The constructor looks up each required view under a root
 * view and stores it in the target's fields. It also attaches click listeners that forward taps on
 * the sign-up, sign-in and Facebook views to the target's signUp, signIn and facebookLogin
 * methods. The three clickable views are kept in this object's own fields as well, so unbind can
 * detach their listeners after clearing the target's fields. Binding happens once in the
 * constructor, and unbind may be called only once after it.
 */
package com.obvelia.medical.obvelia;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignUp_ViewBinding implements Unbinder {
  private SignUp target;

  /**
   * These are held here because the Facebook view has no field on the target, and unbind needs all
   * three views to detach their listeners.
   */
  private View signUpView;
  private View signInView;
  private View facebookLoginView;

  /**
   * Searches from the window's decor view, so the content view must already be set or every
   * required lookup fails.
   */
  public SignUp_ViewBinding(SignUp target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUp_ViewBinding(final SignUp target, View view) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(view, R.id.signup_name, "field 'name'", EditText.class);
    target.email = Utils.findRequiredViewAsType(view, R.id.signup_email, "field 'email'", EditText.class);
    target.pass = Utils.findRequiredViewAsType(view, R.id.signup_pass, "field 'pass'", EditText.class);
    target.login1 = Utils.findRequiredViewAsType(view, R.id.signup_login_layout, "field 'login1'", LinearLayout.class);
    // The view is looked up once and reused for both the field and the listener. castView checks
    // that it is a TextView, and the description string names both uses in any lookup error.
    View view2 = Utils.findRequiredView(view, R.id.signup_button, "field 'signUp' and method 'signUp'");
    target.signUp = Utils.castView(view2, R.id.signup_button, "field 'signUp'", TextView.class);
    signUpView = view2;
    // The listener captures the target, so it keeps the screen reachable until unbind removes it.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.login_signUp, "field 'signIn' and method 'signIn'");
    target.signIn = Utils.castView(view2, R.id.login_signUp, "field 'signIn'", TextView.class);
    signInView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    target.textView6 = Utils.findRequiredViewAsType(view, R.id.textView6, "field 'textView6'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(view, R.id.textView5, "field 'textView5'", TextView.class);
    target.facebook_title = Utils.findRequiredViewAsType(view, R.id.facebook_title, "field 'facebook_title'", TextView.class);
    target.textView16 = Utils.findRequiredViewAsType(view, R.id.textView16, "field 'textView16'", TextView.class);
    target.textView18 = Utils.findRequiredViewAsType(view, R.id.textView18, "field 'textView18'", TextView.class);
    target.textView19 = Utils.findRequiredViewAsType(view, R.id.textView19, "field 'textView19'", TextView.class);
    target.textView181 = Utils.findRequiredViewAsType(view, R.id.textView181, "field 'textView181'", TextView.class);
    target.showPassword_on_off = Utils.findRequiredViewAsType(view, R.id.showPassword_on_off, "field 'showPassword_on_off'", ImageView.class);
    // These two ids come from com.obvelia.medicine.R rather than this package's R, and the
    // layout must carry them.
    target.email_error_txt = Utils.findRequiredViewAsType(view, com.obvelia.medicine.R.id.email_error_txt, "field 'email_error_txt'", TextView.class);
    target.email_error_sign = Utils.findRequiredViewAsType(view, com.obvelia.medicine.R.id.email_error_sign, "field 'email_error_sign'", TextView.class);
    // This view is only clicked and never stored on the target, so its only reference here is
    // facebookLoginView.
    view2 = Utils.findRequiredView(view, R.id.facebook_login, "method 'facebookLogin'");
    facebookLoginView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookLogin();
      }
    });
  }

  @Override
  public void unbind() {
    SignUp target = this.target;
    // A second unbind call stops here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.email = null;
    target.pass = null;
    target.login1 = null;
    target.signUp = null;
    target.signIn = null;
    target.textView6 = null;
    target.textView5 = null;
    target.facebook_title = null;
    target.textView16 = null;
    target.textView18 = null;
    target.textView19 = null;
    target.textView181 = null;
    target.showPassword_on_off = null;
    target.email_error_txt = null;
    target.email_error_sign = null;

    signUpView.setOnClickListener(null);
    signUpView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
  }
}
