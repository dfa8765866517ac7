/*
 * Binds the four row views of TreasureAdapter.ViewHolder2 by resource id in the constructor and
 * sets them back to null in unbind.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class TreasureAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private TreasureAdapter.ViewHolder2 target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which throws and names the quoted field
   * if the id is missing or the view has another type, so a layout mismatch shows up when the
   * holder is created.
   */
  public TreasureAdapter$ViewHolder2_ViewBinding(TreasureAdapter.ViewHolder2 target, View source) {
    this.target = target;

    target.mainText = Utils.findRequiredViewAsType(source, R.id.package_list_textView2, "field 'mainText'", TextView.class);
    target.mainText1 = Utils.findRequiredViewAsType(source, R.id.package_list_textView3, "field 'mainText1'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linearLayout'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'textView'", CheckBox.class);
  }

  @Override
  public void unbind() {
    TreasureAdapter.ViewHolder2 target = this.target;
    // A second unbind finds target already null and throws, so each binding supports exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
    target.mainText1 = null;
    target.linearLayout = null;
    target.textView = null;
  }
}
