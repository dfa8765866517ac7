/*
 * Binds SolutionFragment's nine view fields from an inflated layout and attaches a debounced click
 * handler to the filters view that calls filter1. Each lookup throws if its id is missing or the
 * view has the wrong type. unbind nulls the fields, removes the listener through the kept
 * filtersClickView reference, and throws if called again.
 */
package com.obvelia.medical.obvelia.testSeries.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class SolutionFragment_ViewBinding implements Unbinder {
  private SolutionFragment target;

  private View filtersClickView;

  public SolutionFragment_ViewBinding(final SolutionFragment target, View source) {
    this.target = target;

    // Field names don't follow the ids here: progressBar binds progressBar2, relativeLayout binds
    // one, relativeLayoutTwo binds two and frameLayout binds frame.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.one, "field 'relativeLayout'", RelativeLayout.class);
    target.relativeLayoutTwo = Utils.findRequiredViewAsType(source, R.id.two, "field 'relativeLayoutTwo'", RelativeLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frameLayout'", FrameLayout.class);
    target.recycler_view_filter = Utils.findRequiredViewAsType(source, R.id.recycler_view_filter, "field 'recycler_view_filter'", RecyclerView.class);
    // recycler_view and relShimmer come from the com.obvelia.medicine R class. The views in the
    // layout must carry those id names.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // filters is both a field and the click source, so it is fetched untyped, cast for the field,
    // and kept in filtersClickView for unbind.
    View view = Utils.findRequiredView(source, R.id.filters, "field 'filters' and method 'filter1'");
    target.filters = Utils.castView(view, R.id.filters, "field 'filters'", LinearLayout.class);
    filtersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor parameter, so only removing the listener in
        // unbind stops clicks reaching the fragment.
        target.filter1();
      }
    });
    target.filter_cone = Utils.findRequiredViewAsType(source, R.id.filter_cone, "field 'filter_cone'", TextView.class);
    target.relShimmer = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.relShimmer, "field 'relShimmer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SolutionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.relativeLayout = null;
    target.relativeLayoutTwo = null;
    target.frameLayout = null;
    target.recycler_view_filter = null;
    target.recyclerView = null;
    target.filters = null;
    target.filter_cone = null;
    target.relShimmer = null;

    // Removing the listener drops the view's hold on the anonymous listener and, through it, on
    // the fragment.
    filtersClickView.setOnClickListener(null);
    filtersClickView = null;
  }
}
