/*
 * Fills the eight view fields of a BookListAdapter.viewHolder from one book row by resource id,
 * and clears them on unbind. unbind may run only once per binding, since a second call finds the
 * target already cleared and throws.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class BookListAdapter$viewHolder_ViewBinding implements Unbinder {
  private BookListAdapter.viewHolder target;

  public BookListAdapter$viewHolder_ViewBinding(BookListAdapter.viewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so the row layout must contain all eight ids with the matching
    // view types, or construction fails instead of leaving a field null.
    target.cashBack = Utils.findRequiredViewAsType(source, R.id.ecommerce_grid_view_search_adapter_discount, "field 'cashBack'", TextView.class);
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.ecommerce_grid_view_search_adapter_imageView, "field 'imgThumbnail'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.ecommerce_grid_view_search_adapter_title, "field 'textView'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.ecommerce_grid_view_search_adapter_author, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.ecommerce_grid_view_search_adapter_price, "field 'textView2'", TextView.class);
    target.effectivePrice = Utils.findRequiredViewAsType(source, R.id.ecommerce_grid_view_search_adapter_price_effective_price, "field 'effectivePrice'", TextView.class);
    target.hurry = Utils.findRequiredViewAsType(source, R.id.ecommerce_grid_view_search_adapter_hurry, "field 'hurry'", TextView.class);
    // The rating bar id has no row-specific prefix, unlike the other ids, but it is resolved the
    // same way within this row's view tree.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    BookListAdapter.viewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields so that a repeated call fails at the null check.
    this.target = null;

    // Nulling the fields releases the row's views from the holder; the holder's bookSearch and
    // fragmentManager are not touched.
    target.cashBack = null;
    target.imgThumbnail = null;
    target.textView = null;
    target.textView1 = null;
    target.textView2 = null;
    target.effectivePrice = null;
    target.hurry = null;
    target.ratingBar = null;
  }
}
