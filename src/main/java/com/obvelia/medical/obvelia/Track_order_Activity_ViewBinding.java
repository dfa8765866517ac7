/*
 * Connects Track_order_Activity's back button and header text to the fields of the same names,
 * found by id in the given source view. unbind clears both fields, and a second call throws
 * IllegalStateException.
 */
package com.obvelia.medical.obvelia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Track_order_Activity_ViewBinding implements Unbinder {
  private Track_order_Activity target;

  /**
   * Takes the decor view as the root, so setContentView must already have run.
   */
  public Track_order_Activity_ViewBinding(Track_order_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Track_order_Activity_ViewBinding(Track_order_Activity target, View source) {
    this.target = target;

    // No click listeners are attached here; the activity sets the back handler itself in onCreate.
    target.back = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.toolbar_back, "field 'back'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    Track_order_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.header = null;
  }
}
