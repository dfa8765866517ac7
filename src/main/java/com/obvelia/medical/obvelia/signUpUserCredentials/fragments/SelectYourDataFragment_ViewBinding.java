/*
 * Connects views in SelectYourDataFragment's layout to its fields and routes two view events to
 * its methods. The constructor looks up each view in the given source view and assigns it to the
 * target. Every text change in the edit text calls textChanged, and a tap on the toolbar back view
 * calls onBackpresseed. The constructor and unbind touch the same four fields and two listener
 * holders. unbind must run once after construction and undoes all of this, and a second call
 * throws.
 */
package com.obvelia.medical.obvelia.signUpUserCredentials.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.util.TextViewSemiBold;
import com.obvelia.medicine.R;

public class SelectYourDataFragment_ViewBinding implements Unbinder {
  private SelectYourDataFragment target;

  /**
   * Kept so unbind can detach the watcher from the same view it was added to.
   */
  private View view7f090208;

  private TextWatcher view7f090208TextWatcher;

  /**
   * Kept so unbind can clear the click listener on the back view.
   */
  private View view7f0906e9;

  @UiThread
  public SelectYourDataFragment_ViewBinding(final SelectYourDataFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is of another
    // type, so a layout without these ids fails at bind time.
    target.head = Utils.findRequiredViewAsType(source, R.id.headertextid2, "field 'head'", TextViewSemiBold.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.obvelia.medical.obvelia.R.id.editTextS, "field 'editText' and method 'textChanged'");
    target.editText = Utils.castView(view, com.obvelia.medical.obvelia.R.id.editTextS, "field 'editText'", EditText.class);
    view7f090208 = view;
    // Only onTextChanged forwards to the fragment, so textChanged runs once per edit, including
    // edits made from code.
    view7f090208TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.textChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090208TextWatcher);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBackpresseed'");
    view7f0906e9 = view;
    // The debouncing listener collapses rapid repeated taps, so one burst of taps calls
    // onBackpresseed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackpresseed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectYourDataFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.editText = null;

    ((TextView) view7f090208).removeTextChangedListener(view7f090208TextWatcher);
    view7f090208TextWatcher = null;
    view7f090208 = null;

    view7f0906e9.setOnClickListener(null);
    view7f0906e9 = null;
  }
}
