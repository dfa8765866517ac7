/*
 * Binds a ViewPagerFragment's search-results RecyclerView and its no-results RelativeLayout from
 * the source view into the fragment's fields, failing if either id is missing. unbind nulls both
 * fields once.
 */
package com.obvelia.medical.obvelia.search;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public final class ViewPagerFragment_ViewBinding implements Unbinder {
  private ViewPagerFragment target;

  public ViewPagerFragment_ViewBinding(ViewPagerFragment target, View source) {
    this.target = target;

    target.pagerSearchRecycler = Utils.findRequiredViewAsType(source, R.id.pagerSearchRecycler, "field 'pagerSearchRecycler'", RecyclerView.class);
    target.rlNoSearchFound = Utils.findRequiredViewAsType(source, R.id.rlNoSearchFound, "field 'rlNoSearchFound'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ViewPagerFragment target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerSearchRecycler = null;
    target.rlNoSearchFound = null;
  }
}
