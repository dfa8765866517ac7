/*
 * Connects BookFragment's annotated fields to views in the inflated layout and routes ok_btn
 * clicks to ok_b, then undoes all of it in unbind. The ids come from two R classes, matching the
 * annotations on the fragment.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class BookFragment_ViewBinding implements Unbinder {
  private BookFragment target;

  private View view7f090433;

  public BookFragment_ViewBinding(final BookFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, so the layout must contain
    // all five ids.
    target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.recycler_view_main, "field 'recyclerViewMain'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", ScrollView.class);
    target.name = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'ok_btn' and method 'ok_b'");
    target.ok_btn = Utils.castView(view, R.id.ok_btn, "field 'ok_btn'", TextView.class);
    view7f090433 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a quick
    // double tap starts ok_b only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok_b();
      }
    });
    target.relShimmer = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.relShimmer, "field 'relShimmer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BookFragment target = this.target;
    // A second unbind throws; BookFragment avoids this by setting its unbinder to null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMain = null;
    target.no_data = null;
    target.name = null;
    target.ok_btn = null;
    target.relShimmer = null;

    // The clicked view is kept in a field so that its listener can be removed here.
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
  }
}
