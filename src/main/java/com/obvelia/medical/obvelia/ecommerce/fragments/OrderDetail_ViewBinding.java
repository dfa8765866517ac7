/*
 * Fills OrderDetail's four view fields from the inflated layout and clears them on unbind; each
 * lookup throws if its id is missing or the view has another type.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class OrderDetail_ViewBinding implements Unbinder {
  private OrderDetail target;

  /**
   * Runs once per binding, when OrderDetail calls ButterKnife.bind with its inflated view.
   */
  public OrderDetail_ViewBinding(OrderDetail target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_order_ecom_recycler, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    // The back and header ids come from the com.obvelia.medicine R class; the other two come
    // from this package's R.
    target.back = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.toolbar_back, "field 'back'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetail target = this.target;
    // Unbinding works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the fragment is dropped before its fields are nulled.
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.back = null;
    target.header = null;
  }
}
