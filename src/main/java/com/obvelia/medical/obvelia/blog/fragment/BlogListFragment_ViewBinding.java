/*
 * Binds BlogListFragment's recycler view, toolbar and back button, and sends clicks on the back
 * and search views to the fragment's back and search methods. The two clicked views are kept so
 * that unbind can remove their listeners as well as null the fields. unbind may run only once.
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

public class BlogListFragment_ViewBinding implements Unbinder {
  private BlogListFragment target;

  private View view7fb6;

  private View view7fb3;

  public BlogListFragment_ViewBinding(final BlogListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.blog_container_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, com.obvelia.medicine.R.id.toolbar_back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, com.obvelia.medicine.R.id.toolbar_back, "field 'back'", ImageView.class);
    view7fb6 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The search view has no field, only a click handler, so it is looked up without a type cast.
    view = Utils.findRequiredView(source, R.id.toolbar_search, "method 'search'");
    view7fb3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    BlogListFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.toolbar = null;
    target.back = null;

    // The listeners are removed so the views no longer reach the fragment after unbind.
    view7fb6.setOnClickListener(null);
    view7fb6 = null;
    view7fb3.setOnClickListener(null);
    view7fb3 = null;
  }
}
