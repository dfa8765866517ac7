/*
 * Binds the three text views of a ViewHolder9 by id and clears them on unbind. A second unbind
 * throws IllegalStateException.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class ViewHolder9_ViewBinding implements Unbinder {
  private ViewHolder9 target;

  public ViewHolder9_ViewBinding(ViewHolder9 target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tittle_txt, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.update_txt, "field 'text'", TextView.class);
    // The field named discription receives the view whose id is button_txt.
    target.discription = Utils.findRequiredViewAsType(source, R.id.button_txt, "field 'discription'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolder9 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
    target.discription = null;
  }
}
