/*
 * Fills ViewHolder's title and image fields from required views in the row view, and unbind sets
 * them back to null. A lookup throws if its id is missing from the layout or the view is of
 * another type.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Prepare_DashBoard_List_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Prepare_DashBoard_List_Adapter.ViewHolder target;

  public Prepare_DashBoard_List_Adapter$ViewHolder_ViewBinding(Prepare_DashBoard_List_Adapter.ViewHolder target, View source) {
    this.target = target;

    target.mainText = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mainText'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.cardview_layout_testseries_adapter_imageview, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    Prepare_DashBoard_List_Adapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
    target.imageView = null;
  }
}
