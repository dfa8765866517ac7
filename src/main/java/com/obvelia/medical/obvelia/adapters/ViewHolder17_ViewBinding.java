/*
 * Fills a ViewHolder17's text1, text2, main and image fields from the source view by id with
 * type-checked lookups, and unbind nulls the same four fields. A second unbind throws, because the
 * first one clears the target reference.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class ViewHolder17_ViewBinding implements Unbinder {
  private ViewHolder17 target;

  public ViewHolder17_ViewBinding(ViewHolder17 target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent from the layout or belongs to a view of a different
    // class.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewHolder17 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.main = null;
    target.image = null;
  }
}
