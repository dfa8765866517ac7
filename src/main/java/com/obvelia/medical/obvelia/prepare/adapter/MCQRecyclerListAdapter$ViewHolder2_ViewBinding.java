/*
 * Binds the seven view fields of a ViewHolder2 from the inflated row and clears them on unbind. A
 * layout for this holder needs every id looked up here, and any absent id or mismatched view class
 * throws during construction.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class MCQRecyclerListAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private MCQRecyclerListAdapter.ViewHolder2 target;

  public MCQRecyclerListAdapter$ViewHolder2_ViewBinding(MCQRecyclerListAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    // Each id and view class here also appears in VideoHolder's binding with the same type, so any
    // layout that satisfies VideoHolder also satisfies this holder.
    target.mainText = Utils.findRequiredViewAsType(source, R.id.package_list_textView2, "field 'mainText'", TextView.class);
    target.mainText1 = Utils.findRequiredViewAsType(source, R.id.package_list_textView3, "field 'mainText1'", TextView.class);
    target.rating_text = Utils.findRequiredViewAsType(source, R.id.rating_txt, "field 'rating_text'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.first, "field 'top'", LinearLayout.class);
    target.mainTextTop = Utils.findRequiredViewAsType(source, R.id.mainText, "field 'mainTextTop'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.prepare_list_adapter_text_number, "field 'number'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.testseries_list_adapter_icon3, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MCQRecyclerListAdapter.ViewHolder2 target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
    target.mainText1 = null;
    target.rating_text = null;
    target.top = null;
    target.mainTextTop = null;
    target.number = null;
    target.icon = null;
  }
}
