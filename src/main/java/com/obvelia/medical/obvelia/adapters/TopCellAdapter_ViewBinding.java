/*
 * Wires TopCellAdapter's five public view fields to the row layout and sets them to null on
 * unbind. Four fields are looked up with a type check and view by id only, so a missing id or a
 * wrong type throws during construction. A second unbind throws IllegalStateException because
 * target is already cleared.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class TopCellAdapter_ViewBinding implements Unbinder {
  private TopCellAdapter target;

  public TopCellAdapter_ViewBinding(TopCellAdapter target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    target.main1 = Utils.findRequiredViewAsType(source, R.id.main1, "field 'main1'", LinearLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    TopCellAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.textView = null;
    target.main = null;
    target.main1 = null;
    target.view = null;
  }
}
