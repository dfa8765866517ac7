/*
 * Connects TestFragment's view fields to the views of its inflated layout and routes clicks on
 * ok_btn to ok_b; unbind reverses both. Each lookup throws when its id is absent, so the layout
 * must hold all seven ids.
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

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  /**
   * Kept so unbind can remove the click listener set on the ok button.
   */
  private View view7f090433;

  public TestFragment_ViewBinding(final TestFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.recycler_view_main, "field 'recyclerViewMain'", RecyclerView.class);
    // relShimmer and name take their ids from com.obvelia.medicine.R, not the app's own R.
    target.relShimmer = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.relShimmer, "field 'relShimmer'", RelativeLayout.class);
    target.firstLinearLayout = Utils.findRequiredViewAsType(source, R.id.firstLinearLayout, "field 'firstLinearLayout'", LinearLayout.class);
    target.filters = Utils.findRequiredViewAsType(source, R.id.filters, "field 'filters'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", ScrollView.class);
    target.name = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.name, "field 'name'", TextView.class);
    // The ok button is looked up once and used both for the field and as the click source.
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'ok_btn' and method 'ok_b'");
    target.ok_btn = Utils.castView(view, R.id.ok_btn, "field 'ok_btn'", TextView.class);
    view7f090433 = view;
    // The debouncing listener ignores a click that follows another in quick succession, so a
    // double tap does not run ok_b twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok_b();
      }
    });
  }

  @Override
  public void unbind() {
    TestFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMain = null;
    target.relShimmer = null;
    target.firstLinearLayout = null;
    target.filters = null;
    target.no_data = null;
    target.name = null;
    target.ok_btn = null;

    // Removing the listener drops its reference to the fragment.
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
  }
}
