package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

/**
 * Binds the Book_Search views and attaches its search-touch and back-click handlers.
 */
public class Book_Search_ViewBinding implements Unbinder {
  private Book_Search target;

  private View view7f0906f1;

  private View view7f0906f0;

  public Book_Search_ViewBinding(final Book_Search target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.ecommerce_book_search_gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_ecommerce_search_edit, "field 'editText' and method 'onClickSearch'");
    target.editText = Utils.castView(view, R.id.toolbar_ecommerce_search_edit, "field 'editText'", LinearLayout.class);
    view7f0906f1 = view;
    // Forwards every touch event to onClickSearch. That method always returns true, so each touch
    // on the search bar is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onClickSearch();
      }
    });
    // The back view is kept in a field so unbind() can detach its click listener.
    view = Utils.findRequiredView(source, R.id.toolbar_ecommerce_search_back, "field 'back' and method 'onBack'");
    target.back = Utils.castView(view, R.id.toolbar_ecommerce_search_back, "field 'back'", ImageView.class);
    view7f0906f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.addToCart = Utils.findRequiredViewAsType(source, R.id.toolbar_ecommerce_search_addToCart, "field 'addToCart'", ImageView.class);
    target.myOrders = Utils.findRequiredViewAsType(source, R.id.toolbar_ecommerce_search_my_orders, "field 'myOrders'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Book_Search target = this.target;
    // Unbinding a second time throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.editText = null;
    target.back = null;
    target.addToCart = null;
    target.myOrders = null;

    // Listeners are cleared so these views stop referencing the fragment.
    view7f0906f1.setOnTouchListener(null);
    view7f0906f1 = null;
    view7f0906f0.setOnClickListener(null);
    view7f0906f0 = null;
  }
}
