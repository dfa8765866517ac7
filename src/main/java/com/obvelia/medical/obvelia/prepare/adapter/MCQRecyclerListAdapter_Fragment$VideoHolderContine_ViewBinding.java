/*
 * Binds the three views of a VideoHolderContine row. The constructor finds each view by id under
 * the given root view and stores it in the holder's field. unbind sets those fields back to null
 * and drops the holder.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class MCQRecyclerListAdapter_Fragment$VideoHolderContine_ViewBinding implements Unbinder {
  private MCQRecyclerListAdapter_Fragment.VideoHolderContine target;

  public MCQRecyclerListAdapter_Fragment$VideoHolderContine_ViewBinding(
      MCQRecyclerListAdapter_Fragment.VideoHolderContine target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or if the view has another
    // type. The quoted string names the field in that error.
    target.text = Utils.findRequiredViewAsType(source, R.id.package_list_textView2, "field 'text'", TextView.class);
    target.mainText = Utils.findRequiredViewAsType(source, R.id.mainText, "field 'mainText'", TextView.class);
    // Looked up with the id from com.obvelia.medicine.R, not this package's R. The layout must
    // contain a view with that id.
    target.imageView = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.prepare_list_adapter_imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MCQRecyclerListAdapter_Fragment.VideoHolderContine target = this.target;
    // The target is cleared before the fields, so a second unbind reaches this check with null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.mainText = null;
    target.imageView = null;
  }
}
