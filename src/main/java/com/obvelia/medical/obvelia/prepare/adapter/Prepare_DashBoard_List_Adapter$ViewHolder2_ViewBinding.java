/*
 * Fills ViewHolder2's three view fields by looking up required views by id in the row view, and
 * unbind sets them back to null. Each lookup throws if the id is missing from the layout or the
 * view has the wrong type, so the row layout must contain all three views.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Prepare_DashBoard_List_Adapter$ViewHolder2_ViewBinding implements Unbinder {
  private Prepare_DashBoard_List_Adapter.ViewHolder2 target;

  public Prepare_DashBoard_List_Adapter$ViewHolder2_ViewBinding(Prepare_DashBoard_List_Adapter.ViewHolder2 target, View source) {
    this.target = target;

    target.mainText = Utils.findRequiredViewAsType(source, R.id.package_list_textView2, "field 'mainText'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.prepare_list_adapter_imageView, "field 'imageView'", ImageView.class);
    target.mainText1 = Utils.findRequiredViewAsType(source, R.id.package_list_textView3, "field 'mainText1'", TextView.class);
  }

  @Override
  public void unbind() {
    Prepare_DashBoard_List_Adapter.ViewHolder2 target = this.target;
    // target is cleared before the fields, so a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
    target.imageView = null;
    target.mainText1 = null;
  }
}
