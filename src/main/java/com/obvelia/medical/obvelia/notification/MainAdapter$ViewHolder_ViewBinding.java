/*
 * Fills the five row fields of a MainAdapter.ViewHolder (background layout, image, title,
 * description and date) from an inflated notification row, and clears them on unbind. A missing id
 * or a wrong view type makes the constructor throw, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.obvelia.medical.obvelia.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

/**
 * The date view's id comes from com.obvelia.medicine.R, and the other ids from this app's R.
 */
public class MainAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards is what marks the binding as cleared.
   */
  private MainAdapter.ViewHolder target;

  public MainAdapter$ViewHolder_ViewBinding(MainAdapter.ViewHolder target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linearLayout'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.discription = Utils.findRequiredViewAsType(source, R.id.discription, "field 'discription'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    MainAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields drops the binding's reference to the holder, while the
    // holder object itself stays with the adapter.
    this.target = null;

    target.linearLayout = null;
    target.imageView = null;
    target.title = null;
    target.discription = null;
    target.date = null;
  }
}
