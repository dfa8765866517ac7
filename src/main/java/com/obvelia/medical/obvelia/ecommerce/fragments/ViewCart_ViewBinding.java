/*
 * Connects ViewCart's annotated fields to the views of its inflated layout and clears them again.
 * The constructor looks up each view by id and type, and unbind nulls the same six fields once.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class ViewCart_ViewBinding implements Unbinder {
  private ViewCart target;

  public ViewCart_ViewBinding(ViewCart target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type, and the quoted field name appears in that message.
    target.price = Utils.findRequiredViewAsType(source, R.id.view_cart_items_price, "field 'price'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_cart_items_recycler, "field 'recyclerView'", RecyclerView.class);
    target.ruppee = Utils.findRequiredViewAsType(source, R.id.font_awsome_icon_ruppe, "field 'ruppee'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'relativeLayout'", RelativeLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.continuelinear, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewCart target = this.target;
    // A second unbind fails here, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.recyclerView = null;
    target.ruppee = null;
    target.progressBar = null;
    target.relativeLayout = null;
    target.linearLayout = null;
  }
}
