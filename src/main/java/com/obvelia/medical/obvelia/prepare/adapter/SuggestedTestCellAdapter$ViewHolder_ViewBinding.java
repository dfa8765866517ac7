/*
 * Binds each view field of SuggestedTestCellAdapter.ViewHolder to its view in the row layout by
 * id, and clears those fields again on unbind. The constructor fills all seven fields at once, and
 * unbind may run only once per instance.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class SuggestedTestCellAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SuggestedTestCellAdapter.ViewHolder target;

  /**
   * Each lookup uses Utils.findRequiredViewAsType, which fails when the id is missing or the view
   * has the wrong class. The quoted field name labels that failure.
   */
  public SuggestedTestCellAdapter$ViewHolder_ViewBinding(SuggestedTestCellAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // text3 and text4 use ids from com.obvelia.medicine.R rather than the app's R.
    target.text4 = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text4, "field 'text4'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text3 = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text3, "field 'text3'", TextView.class);
    // The field named icon is read from the view whose id is icon1.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon'", TextView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'icon2'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and the field is nulled before the views are cleared, so a
    // second call hits the null check and throws.
    SuggestedTestCellAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.text4 = null;
    target.image = null;
    target.text3 = null;
    target.icon = null;
    target.icon2 = null;
  }
}
