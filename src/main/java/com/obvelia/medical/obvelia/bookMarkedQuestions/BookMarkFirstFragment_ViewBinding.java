/*
 * Connects BookMarkFirstFragment's bound fields and click handlers to the views of its layout, and
 * undoes that in unbind. The constructor looks up each view in the given root and assigns it to
 * the fragment's field; for edit and delete_bookmarks it also installs a click listener that calls
 * the matching fragment method. Those two views are kept in fields so unbind can remove their
 * listeners and drop the fragment reference.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obvelia.medical.obvelia.R;

public class BookMarkFirstFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private BookMarkFirstFragment target;

  private View view7f090201;

  private View view7f0901c6;

  @UiThread
  public BookMarkFirstFragment_ViewBinding(final BookMarkFirstFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'edit'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    view7f090201 = view;
    // A debouncing listener ignores repeat taps that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_bookmarks, "field 'delete_bookmarks' and method 'deleteBookmarksPopup'");
    target.delete_bookmarks = Utils.castView(view, R.id.delete_bookmarks, "field 'delete_bookmarks'", TextView.class);
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteBookmarksPopup();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.toolbar_back = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
    target.headerText = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'headerText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMarkFirstFragment target = this.target;
    // A second unbind throws; the fragment nulls its unbinder after the first call to avoid it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.delete_bookmarks = null;
    target.tabLayout = null;
    target.pager = null;
    target.toolbar_back = null;
    target.headerText = null;

    // Removing the listeners keeps the views from holding the fragment after it is unbound.
    view7f090201.setOnClickListener(null);
    view7f090201 = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
  }
}
