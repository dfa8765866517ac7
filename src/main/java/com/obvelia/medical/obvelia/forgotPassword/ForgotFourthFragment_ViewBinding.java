/*
 * Looks up each of the fragment's views by id in the inflated layout, casts it and stores it in
 * the matching field. It also attaches debounced click listeners to continue_btn and linear1 to
 * linear3. Ids come from both the com.obvelia.medicine and the com.obvelia.medical.obvelia
 * resource classes, so each id must exist in the layout under the class used. unbind clears every
 * field, then detaches the four listeners through the view references kept here.
 */
package com.obvelia.medical.obvelia.forgotPassword;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medicine.R;

/**
 * Wires ForgotFourthFragment's views to the inflated layout, and the three device rows and
 * continue_btn to their click handlers. unbind() may run only once per binding.
 */
public class ForgotFourthFragment_ViewBinding implements Unbinder {
  private ForgotFourthFragment target;
  /**
   * The four clickable views are kept here, not only in the fragment, so unbind can detach their
   * listeners after the fragment's fields are cleared.
   */
  private View continueView;
  private View linear1View;
  private View linear2View;
  private View linear3View;

  public ForgotFourthFragment_ViewBinding(final ForgotFourthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has another type, so a layout change fails here at bind time rather than later.
    target.first_device_name_text = Utils.findRequiredViewAsType(source, R.id.first_device_name_txt, "field 'first_device_name_text'", TextView.class);
    target.first_device_model_text = Utils.findRequiredViewAsType(source, R.id.first_device_model_txt, "field 'first_device_model_text'", TextView.class);
    target.first_device_date_text = Utils.findRequiredViewAsType(source, R.id.first_device_date_txt, "field 'first_device_date_text'", TextView.class);
    target.second_device_name_text = Utils.findRequiredViewAsType(source, R.id.second_device_name_txt, "field 'second_device_name_text'", TextView.class);
    target.second_device_model_text = Utils.findRequiredViewAsType(source, R.id.second_device_model_txt, "field 'second_device_model_text'", TextView.class);
    target.second_device_date_text = Utils.findRequiredViewAsType(source, R.id.second_device_date_txt, "field 'second_device_date_text'", TextView.class);
    target.third_device_name_text = Utils.findRequiredViewAsType(source, R.id.third_device_name_txt, "field 'third_device_name_text'", TextView.class);
    target.third_device_model_text = Utils.findRequiredViewAsType(source, R.id.third_device_model_txt, "field 'third_device_model_text'", TextView.class);
    target.third_device_date_text = Utils.findRequiredViewAsType(source, R.id.third_device_date_txt, "field 'third_device_date_text'", TextView.class);
    // Clickable views are looked up first and cast separately, so one lookup serves both the field
    // and its listener; the quoted text names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'continue_btn' and method 'continuee'");
    target.continue_btn = Utils.castView(view, R.id.continue_btn, "field 'continue_btn'", TextView.class);
    continueView = view;
    // DebouncingOnClickListener drops taps that follow one it has just handled, so a quick double
    // tap calls continuee once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.continuee();
      }
    });
    // These ids resolve through the app's com.obvelia.medical.obvelia resource class, unlike the
    // device texts above.
    target.first_logout = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.first_logout, "field 'first_logout'", TextView.class);
    target.second_logout = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.second_logout, "field 'second_logout'", TextView.class);
    target.third_logout = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.third_logout, "field 'third_logout'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.textView2, "field 'textView2'", TextView.class);
    target.heading_text = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.heading_txt, "field 'heading_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear1, "field 'linearLayout1' and method 'clickLinear1'");
    target.linearLayout1 = Utils.castView(view, R.id.linear1, "field 'linearLayout1'", LinearLayout.class);
    linear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickLinear1();
      }
    });
    // linear2 resolves through the com.obvelia.medical.obvelia resource class, while linear1 and
    // linear3 resolve through com.obvelia.medicine; each row follows the same find, cast, store
    // and listen pattern.
    view = Utils.findRequiredView(source, com.obvelia.medical.obvelia.R.id.linear2, "field 'linearLayout2' and method 'clickLinear2'");
    target.linearLayout2 = Utils.castView(view, com.obvelia.medical.obvelia.R.id.linear2, "field 'linearLayout2'", LinearLayout.class);
    linear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickLinear2();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear3, "field 'linearLayout3' and method 'clickLinear3'");
    target.linearLayout3 = Utils.castView(view, R.id.linear3, "field 'linearLayout3'", LinearLayout.class);
    linear3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickLinear3();
      }
    });
    // The progress bar's id comes from the Facebook library's resources, so the layout must use
    // that id.
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ForgotFourthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of clearing the
    // fields of a released fragment again.
    this.target = null;

    target.first_device_name_text = null;
    target.first_device_model_text = null;
    target.first_device_date_text = null;
    target.second_device_name_text = null;
    target.second_device_model_text = null;
    target.second_device_date_text = null;
    target.third_device_name_text = null;
    target.third_device_model_text = null;
    target.third_device_date_text = null;
    target.continue_btn = null;
    target.first_logout = null;
    target.second_logout = null;
    target.third_logout = null;
    target.textView2 = null;
    target.heading_text = null;
    target.linearLayout1 = null;
    target.linearLayout2 = null;
    target.linearLayout3 = null;
    target.progressBar = null;

    // The listeners are removed through the kept views, since the fragment's fields are already
    // null at this point; each kept reference is then dropped too.
    continueView.setOnClickListener(null);
    continueView = null;
    linear1View.setOnClickListener(null);
    linear1View = null;
    linear2View.setOnClickListener(null);
    linear2View = null;
    linear3View.setOnClickListener(null);
    linear3View = null;
  }
}
