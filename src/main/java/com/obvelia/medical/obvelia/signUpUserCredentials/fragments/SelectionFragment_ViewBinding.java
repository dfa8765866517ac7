/*
 * The constructor looks up each view by id, casts it to the field's type and stores it in the
 * fragment. Views that carry handlers are also kept in private fields, so unbind() can detach
 * their listeners later. unbind() nulls the fragment's view fields and then removes each listener,
 * so no handler fires afterwards. Ids come from two R classes, and a missing id or a view of the
 * wrong type throws during construction.
 */
package com.obvelia.medical.obvelia.signUpUserCredentials.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.util.TextViewRegular;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;

/**
 * Binds SelectionFragment's rows, labels and submit button to views found under the source view
 * and wires their listeners: each row and submit to its click handler, toolbar_back to
 * backpressed, and every edit of the "Other" college name (editTextS) to setCollegeName. Call
 * unbind() only once.
 */
public class SelectionFragment_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, which is how a second call is detected.
   */
  private SelectionFragment target;

  /**
   * Kept only so unbind() can clear its click listener.
   */
  private View linear0View;

  private View linear1View;

  private View linear2View;

  private View linear3View;

  private View submitView;

  /**
   * Kept together with its watcher, because removeTextChangedListener needs the same instance that
   * was added.
   */
  private View editTextView;

  private TextWatcher editTextWatcher;

  /**
   * Bound only for its click; the fragment has no field for this view.
   */
  private View backView;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public SelectionFragment_ViewBinding(final SelectionFragment target, View source) {
    this.target = target;

    View view;
    // Plain fields are found and cast in one step, with no listener.
    target.others = Utils.findRequiredViewAsType(source, R.id.others, "field 'others'", LinearLayout.class);
    target.selectState = Utils.findRequiredViewAsType(source, R.id.text1, "field 'selectState'", TextView.class);
    target.selectStateIcon = Utils.findRequiredViewAsType(source, R.id.text2, "field 'selectStateIcon'", TextView.class);
    target.selectGraduation = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text3, "field 'selectGraduation'", TextView.class);
    target.selectGraduationIcon = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text4, "field 'selectGraduationIcon'", TextView.class);
    target.selectYear = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text5, "field 'selectYear'", TextView.class);
    target.selectYearIcon = Utils.findRequiredViewAsType(source, R.id.text6, "field 'selectYearIcon'", TextView.class);
    // Lookup and cast are separate steps, so the same view can be stored in a field and also given
    // a listener; the description string is used in the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.linear0, "field 'linearLayout0' and method 'setLinearLayout0'");
    target.linearLayout0 = Utils.castView(view, R.id.linear0, "field 'linearLayout0'", LinearLayout.class);
    linear0View = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap calls setLinearLayout0 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearLayout0();
      }
    });
    view = Utils.findRequiredView(source, com.obvelia.medicine.R.id.linear1, "field 'linearLayout1' and method 'setLinearLayout1'");
    target.linearLayout1 = Utils.castView(view, com.obvelia.medicine.R.id.linear1, "field 'linearLayout1'", LinearLayout.class);
    linear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearLayout1();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear2, "field 'linearLayout2' and method 'setLinearLayout2'");
    target.linearLayout2 = Utils.castView(view, R.id.linear2, "field 'linearLayout2'", LinearLayout.class);
    linear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearLayout2();
      }
    });
    view = Utils.findRequiredView(source, com.obvelia.medicine.R.id.linear3, "field 'linearLayout3' and method 'setLinearLayout3'");
    target.linearLayout3 = Utils.castView(view, com.obvelia.medicine.R.id.linear3, "field 'linearLayout3'", LinearLayout.class);
    linear3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearLayout3();
      }
    });
    target.head = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'head'", TextViewSemiBold.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submitData'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // Debouncing keeps a double tap from calling submitData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitData();
      }
    });
    target.pg_from_india = Utils.findRequiredViewAsType(source, R.id.pg_from_india, "field 'pg_from_india'", TextViewRegular.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The field is found under the id editTextS but stored as target.editText.
    view = Utils.findRequiredView(source, R.id.editTextS, "field 'editText' and method 'setCollegeName'");
    target.editText = Utils.castView(view, R.id.editTextS, "field 'editText'", EditText.class);
    editTextView = view;
    // Only onTextChanged forwards. setCollegeName runs after every keystroke, paste or setText
    // call, and the new text is already in the field when it runs.
    editTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.setCollegeName();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    // toolbar_back is required even though no field holds it: a missing id still throws.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'backpressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backpressed();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled first, so a second call throws instead of touching
    // views that were already cleared.
    SelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's references lets the old view tree be collected while the fragment
    // itself lives on.
    target.others = null;
    target.selectState = null;
    target.selectStateIcon = null;
    target.selectGraduation = null;
    target.selectGraduationIcon = null;
    target.selectYear = null;
    target.selectYearIcon = null;
    target.linearLayout0 = null;
    target.linearLayout1 = null;
    target.linearLayout2 = null;
    target.linearLayout3 = null;
    target.head = null;
    target.submit = null;
    target.pg_from_india = null;
    target.progressBar = null;
    target.editText = null;

    // Each listener captures target, so it is detached; otherwise it could still call the
    // fragment's handlers after its views are gone.
    linear0View.setOnClickListener(null);
    linear0View = null;
    linear1View.setOnClickListener(null);
    linear1View = null;
    linear2View.setOnClickListener(null);
    linear2View = null;
    linear3View.setOnClickListener(null);
    linear3View = null;
    submitView.setOnClickListener(null);
    submitView = null;
    ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
    editTextWatcher = null;
    editTextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
