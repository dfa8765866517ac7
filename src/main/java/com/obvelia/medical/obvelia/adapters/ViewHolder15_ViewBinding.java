/*
 * Binds the headText title and the image view of a ViewHolder15 by id, checking each against its
 * declared class, and clears both on unbind.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class ViewHolder15_ViewBinding implements Unbinder {
  private ViewHolder15 target;

  public ViewHolder15_ViewBinding(ViewHolder15 target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.headText, "field 'title'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewHolder15 target = this.target;
    // Throws if unbind runs again after the fields were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imageView = null;
  }
}
