/*
 * Connects a ViewHolder13 to its layout: the constructor finds the image and four text views by id
 * in the source view and stores them in the holder's public fields, checking each against the
 * expected class. unbind sets those same five fields back to null and can run only once.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewHolder13_ViewBinding implements Unbinder {
  private ViewHolder13 target;

  public ViewHolder13_ViewBinding(ViewHolder13 target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_book, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.text_book1, "field 'subTitle'", TextView.class);
    target.book_classes = Utils.findRequiredViewAsType(source, R.id.book_classes, "field 'book_classes'", TextView.class);
    // The launch field is looked up under the id lauch, which must match the layout's id exactly.
    target.launch = Utils.findRequiredViewAsType(source, R.id.lauch, "field 'launch'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolder13 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.subTitle = null;
    target.book_classes = null;
    target.launch = null;
  }
}
