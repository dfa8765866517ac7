/*
 * Binds three text views found under source onto an EmptyOrderDetail's fields, and nulls them
 * again on unbind. The binding holds the fragment only until unbind is called.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

/**
 * Binds the three texts of no_order_detail. Each id is required, and a missing one throws here.
 */
public class EmptyOrderDetail_ViewBinding implements Unbinder {
  private EmptyOrderDetail target;

  public EmptyOrderDetail_ViewBinding(EmptyOrderDetail target, View source) {
    this.target = target;

    // These are the same three ids the empty-cart binding looks up, and startShoping again maps to
    // no_items_Cart_textView.
    target.startShoping = Utils.findRequiredViewAsType(source, R.id.no_items_Cart_textView, "field 'startShoping'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.heading1 = Utils.findRequiredViewAsType(source, R.id.heading1, "field 'heading1'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyOrderDetail target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startShoping = null;
    target.textView3 = null;
    target.heading1 = null;
  }
}
