/*
 * Binds SavePhoneFragment's country picker, continue button and phone field by id, and sends
 * debounced continue clicks to submit. unbind nulls the three fields, detaches the click listener
 * and throws if called again.
 */
package com.obvelia.medical.obvelia.signUpUserCredentials.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.util.TextViewSemiBold;
import com.obvelia.medicine.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public class SavePhoneFragment_ViewBinding implements Unbinder {
  private SavePhoneFragment target;

  private View view7f090198;

  public SavePhoneFragment_ViewBinding(final SavePhoneFragment target, View source) {
    this.target = target;

    View view;
    target.code = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'code'", CountryCodePicker.class);
    // One lookup serves both the continue_btn field and the submit handler.
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'continue_btn' and method 'submit'");
    target.continue_btn = Utils.castView(view, R.id.continue_btn, "field 'continue_btn'", TextViewSemiBold.class);
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    SavePhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code = null;
    target.continue_btn = null;
    target.editText = null;

    // Removing the listener stops the button from referencing the fragment after unbind.
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
  }
}
