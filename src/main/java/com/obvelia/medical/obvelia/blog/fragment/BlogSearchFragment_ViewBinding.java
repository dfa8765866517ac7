/*
 * Binds BlogSearchFragment's recycler view, toolbar and back image from an inflated layout, then
 * wires the back and search toolbar views to the fragment's back and search methods. The clicked
 * views are kept in fields so that unbind can detach their listeners. Every lookup throws if the
 * view is missing or has the wrong type.
 */
package com.obvelia.medical.obvelia.blog.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class BlogSearchFragment_ViewBinding implements Unbinder {
  private BlogSearchFragment target;

  private View view7f0906e9;

  private View view7f0906f6;

  /**
   * Fills the target's fields straight away, so the fragment can use them as soon as
   * ButterKnife.bind returns.
   */
  public BlogSearchFragment_ViewBinding(final BlogSearchFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.blog_container_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, com.obvelia.medicine.R.id.toolbar_back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, com.obvelia.medicine.R.id.toolbar_back, "field 'back'", ImageView.class);
    view7f0906e9 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_search, "method 'search'");
    view7f0906f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    BlogSearchFragment target = this.target;
    // Nulling target first means a second unbind call fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.toolbar = null;
    target.back = null;

    // Removing the listeners stops the views from keeping the fragment reachable after its view is
    // gone.
    view7f0906e9.setOnClickListener(null);
    view7f0906e9 = null;
    view7f0906f6.setOnClickListener(null);
    view7f0906f6 = null;
  }
}
