/*
 * Resolves the five views of a ViewHolder24 row by id and assigns them to its public fields.
 * unbind nulls them all and drops the holder, and calling it a second time throws.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class ViewHolder24_ViewBinding implements Unbinder {
  private ViewHolder24 target;

  public ViewHolder24_ViewBinding(ViewHolder24 target, View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // text3 is looked up with an id from com.obvelia.medicine.R, so the row layout must carry that
    // id as well.
    target.text3 = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text3, "field 'text3'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewHolder24 target = this.target;
    // Guards against a double unbind, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.image = null;
    target.text3 = null;
    target.main = null;
  }
}
