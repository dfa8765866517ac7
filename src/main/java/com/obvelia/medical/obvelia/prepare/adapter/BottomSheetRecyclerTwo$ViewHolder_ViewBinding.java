/*
 * Binds the section holder's CheckBox and header TextView to their IDs in the row layout and
 * clears both on unbind. A second unbind throws because target is already null.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class BottomSheetRecyclerTwo$ViewHolder_ViewBinding implements Unbinder {
  private BottomSheetRecyclerTwo.ViewHolder target;

  public BottomSheetRecyclerTwo$ViewHolder_ViewBinding(BottomSheetRecyclerTwo.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this ID, or if that view is not a CheckBox.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.text, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomSheetRecyclerTwo.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.header = null;
  }
}
