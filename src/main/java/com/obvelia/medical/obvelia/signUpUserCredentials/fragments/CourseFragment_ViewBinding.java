/*
 * Wires CourseFragment to its inflated layout. The constructor looks up fifteen views by id, casts
 * them into the fragment's fields, and attaches debounced click handlers to four views, which call
 * setLog_in, fromIndia, fromAbroad and backFrom. unbind reverses this, clearing every field and
 * listener so the fragment no longer reaches the destroyed view tree. The binding is built once
 * against an existing view and unbound once; a second unbind call throws.
 */
package com.obvelia.medical.obvelia.signUpUserCredentials.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.util.TextViewSemiBold;
import com.obvelia.medicine.R;

public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; unbind sets it to null and uses that
   * null to detect a repeated call.
   */
  private CourseFragment target;

  /**
   * These four view fields keep the clicked views only so that unbind can detach their listeners
   * later.
   */
  private View view7f0903af;

  private View view7f090377;

  private View view7f0906e9;

  private View view7f090379;

  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is absent or the view has another type, so a
    // layout missing any of these views fails here at bind time rather than later with a null
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView_ss = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.recycler_ss, "field 'recyclerView_ss'", RecyclerView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.headertextid2, "field 'head'", TextViewSemiBold.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // log_in gets both a field and a click handler, so one lookup serves both; the description
    // string names both for the error message.
    view = Utils.findRequiredView(source, R.id.log_in, "field 'log_in' and method 'setLog_in'");
    target.log_in = Utils.castView(view, R.id.log_in, "field 'log_in'", TextViewSemiBold.class);
    view7f0903af = view;
    // The debouncing listener drops repeated clicks arriving in quick succession, so a fast double
    // tap calls setLog_in once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLog_in();
      }
    });
    target.other_details = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.othersDetails, "field 'other_details'", LinearLayout.class);
    target.linear_ss = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.ss, "field 'linear_ss'", LinearLayout.class);
    target.firstCourse = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.label, "field 'firstCourse'", TextViewSemiBold.class);
    target.firstImage = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.image, "field 'firstImage'", ImageView.class);
    target.secondCourse = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.label1, "field 'secondCourse'", TextViewSemiBold.class);
    target.secondImage = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.image1, "field 'secondImage'", ImageView.class);
    view = Utils.findRequiredView(source, com.obvelia.medical.obvelia.R.id.linear, "field 'linearLayout' and method 'fromIndia'");
    target.linearLayout = Utils.castView(view, com.obvelia.medical.obvelia.R.id.linear, "field 'linearLayout'", LinearLayout.class);
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromIndia();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear1, "field 'linearLayout1' and method 'fromAbroad'");
    target.linearLayout1 = Utils.castView(view, R.id.linear1, "field 'linearLayout1'", LinearLayout.class);
    view7f090379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromAbroad();
      }
    });
    target.radioButton = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.radio_button, "field 'radioButton'", RadioButton.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.radio_button1, "field 'radioButton1'", RadioButton.class);
    // The back arrow gets only a handler and no field, since the fragment never holds a reference
    // to it.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'backFrom'");
    view7f0906e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backFrom();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target first makes a second unbind fail fast with
    // IllegalStateException instead of touching the fields again.
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView_ss = null;
    target.head = null;
    target.progressBar = null;
    target.log_in = null;
    target.other_details = null;
    target.linear_ss = null;
    target.firstCourse = null;
    target.firstImage = null;
    target.secondCourse = null;
    target.secondImage = null;
    target.linearLayout = null;
    target.linearLayout1 = null;
    target.radioButton = null;
    target.radioButton1 = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep the
    // anonymous listeners, which capture the fragment.
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f090379.setOnClickListener(null);
    view7f090379 = null;
    view7f0906e9.setOnClickListener(null);
    view7f0906e9 = null;
  }
}
