/*
 * Looks up the icon, the two text views and the selection marker of a filter-row holder, and nulls
 * them on unbind so the holder no longer refers to the row's views.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class BottomSheetFilterRecyclerOne$ViewHolder_ViewBinding implements Unbinder {
  private BottomSheetFilterRecyclerOne.ViewHolder target;

  public BottomSheetFilterRecyclerOne$ViewHolder_ViewBinding(BottomSheetFilterRecyclerOne.ViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.text, "field 'header'", TextView.class);
    target.header1 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'header1'", TextView.class);
    // The marker is bound as a plain View because only its visibility is ever changed.
    target.selected = Utils.findRequiredView(source, R.id.bottom_sheet_selected, "field 'selected'");
  }

  @Override
  public void unbind() {
    BottomSheetFilterRecyclerOne.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.header = null;
    target.header1 = null;
    target.selected = null;
  }
}
