/*
 * Binds a SolutionsDisplay screen to its layout. It finds the pager, tabs, container, report-error
 * view, filter view and progress bar under a root view and writes them into the target's fields.
 * Clicks on the report-error and filter views are routed to reportError and showFilters. The two
 * clicked views are also kept here so unbind can detach their listeners; unbind clears every bound
 * field and throws if called twice.
 */
package com.obvelia.medical.obvelia;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class SolutionsDisplay_ViewBinding implements Unbinder {
  private SolutionsDisplay target;

  private View report_errorView;
  private View filtersView;

  /**
   * Searches from the window's decor view, which only holds these views after the content view is
   * set.
   */
  public SolutionsDisplay_ViewBinding(SolutionsDisplay target) {
    this(target, target.getWindow().getDecorView());
  }

  public SolutionsDisplay_ViewBinding(final SolutionsDisplay target, View view) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(view, R.id.main_layout_fragment, "field 'linearLayout'", LinearLayout.class);
    View view2 = Utils.findRequiredView(view, R.id.report_error, "field 'report_error' and method 'reportError'");
    target.report_error = Utils.castView(view2, R.id.report_error, "field 'report_error'", LinearLayout.class);
    report_errorView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportError();
      }
    });
    // The filters field is typed as a TextView, so the view with id Filter must be one, or
    // castView throws.
    view2 = Utils.findRequiredView(view, R.id.Filter, "field 'filters' and method 'showFilters'");
    target.filters = Utils.castView(view2, R.id.Filter, "field 'filters'", TextView.class);
    filtersView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFilters();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SolutionsDisplay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;
    target.linearLayout = null;
    target.report_error = null;
    target.filters = null;
    target.progressBar = null;

    // Removing the listeners drops their references to the target, which the constructor's
    // anonymous listener classes capture.
    report_errorView.setOnClickListener(null);
    report_errorView = null;
    filtersView.setOnClickListener(null);
    filtersView = null;
  }
}
