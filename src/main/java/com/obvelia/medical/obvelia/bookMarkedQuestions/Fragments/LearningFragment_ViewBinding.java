/*
 * Connects LearningFragment's fields to the views of its inflated layout and routes taps on ok_btn
 * to ok_b. The constructor throws for any view that is missing or has the wrong type. unbind nulls
 * the fields, detaches the click listener and may run only once.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class LearningFragment_ViewBinding implements Unbinder {
  private LearningFragment target;

  /**
   * Keeps the ok_btn view so unbind can remove its click listener after the fragment's fields are
   * cleared.
   */
  private View view7f090433;

  public LearningFragment_ViewBinding(final LearningFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.recycler_view_main, "field 'recyclerViewMain'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", ScrollView.class);
    target.name = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'ok_btn' and method 'ok_b'");
    target.ok_btn = Utils.castView(view, R.id.ok_btn, "field 'ok_btn'", TextView.class);
    view7f090433 = view;
    // The debouncing listener ignores taps that arrive before the previous tap has been fully
    // handled on the main thread, which keeps a quick double tap from calling ok_b twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ok_b();
      }
    });
    target.relShimmer = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.relShimmer, "field 'relShimmer'", RelativeLayout.class);
    target.llMainView = Utils.findRequiredViewAsType(source, R.id.llMainView, "field 'llMainView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LearningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMain = null;
    target.no_data = null;
    target.name = null;
    target.ok_btn = null;
    target.relShimmer = null;
    target.llMainView = null;

    // The listener is removed through the stored view because the target's ok_btn field has
    // already been set to null at this point.
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
  }
}
