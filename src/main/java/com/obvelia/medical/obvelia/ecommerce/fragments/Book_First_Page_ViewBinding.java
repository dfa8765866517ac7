/*
 * Wires a Book_First_Page's views into its fields and attaches its back-click and search-touch
 * handlers, using ButterKnife's Utils lookups on the inflated source view. The constructor does
 * all lookups in one pass, and each one throws if its id is missing or has the wrong type, so the
 * layout must hold all six views. unbind reverses this by nulling the target's fields and
 * detaching both listeners. It works only once, since the target reference is cleared first.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Book_First_Page_ViewBinding implements Unbinder {
  private Book_First_Page target;

  /**
   * Held only so unbind can detach the back button's click listener.
   */
  private View view7f0906f0;

  /**
   * Held only so unbind can detach the search bar's touch listener.
   */
  private View view7f0906f1;

  public Book_First_Page_ViewBinding(final Book_First_Page target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.book_layout_main_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The untyped lookup is used here because the raw view is also needed to attach a listener;
    // the string names the field and method in the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_ecommerce_search_back, "field 'imageView' and method 'onBack'");
    target.imageView = Utils.castView(view, R.id.toolbar_ecommerce_search_back, "field 'imageView'", ImageView.class);
    view7f0906f0 = view;
    // The debouncing listener suppresses rapid repeated clicks, so quick taps on back reach onBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_ecommerce_search_edit, "field 'searchTextEditText' and method 'onClickSearch'");
    target.searchTextEditText = Utils.castView(view, R.id.toolbar_ecommerce_search_edit, "field 'searchTextEditText'", LinearLayout.class);
    view7f0906f1 = view;
    // Every touch event, whether down, move or up, calls onClickSearch, and its return value
    // decides whether the touch is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onClickSearch();
      }
    });
    target.addToCart = Utils.findRequiredViewAsType(source, R.id.toolbar_ecommerce_search_addToCart, "field 'addToCart'", ImageView.class);
    target.myOrders = Utils.findRequiredViewAsType(source, R.id.toolbar_ecommerce_search_my_orders, "field 'myOrders'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Book_First_Page target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.imageView = null;
    target.searchTextEditText = null;
    target.addToCart = null;
    target.myOrders = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
    // keep the page reachable.
    view7f0906f0.setOnClickListener(null);
    view7f0906f0 = null;
    view7f0906f1.setOnTouchListener(null);
    view7f0906f1 = null;
  }
}
