/*
 * Fills viewHolder11's five public view fields from the row layout by id and nulls them on unbind.
 * After that the binding holds no reference to the holder.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class viewHolder11_ViewBinding implements Unbinder {
  private viewHolder11 target;

  public viewHolder11_ViewBinding(viewHolder11 target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.headText, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    // image_font is looked up as a TextView, so a layout that declares that id as another view
    // class throws here.
    target.textViewfont = Utils.findRequiredViewAsType(source, R.id.image_font, "field 'textViewfont'", TextView.class);
  }

  @Override
  public void unbind() {
    viewHolder11 target = this.target;
    // Throws on a second unbind, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
    target.icon = null;
    target.imageView = null;
    target.textViewfont = null;
  }
}
