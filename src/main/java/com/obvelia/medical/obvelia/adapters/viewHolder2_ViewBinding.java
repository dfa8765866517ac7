/*
 * Assigns viewHolder2's five view fields, including the CircleImageView thumbnail, from the row
 * layout by id, and clears them on unbind. icon has package access in viewHolder2, which this
 * class can assign because both classes sit in the same package.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class viewHolder2_ViewBinding implements Unbinder {
  private viewHolder2 target;

  public viewHolder2_ViewBinding(viewHolder2 target, View source) {
    this.target = target;

    // The book_image view must actually be a CircleImageView, otherwise this lookup throws.
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.book_image, "field 'imgThumbnail'", CircleImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_book, "field 'textView'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_book1, "field 'textView2'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.book_classes_adapter, "field 'linearLayout'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", TextView.class);
  }

  @Override
  public void unbind() {
    viewHolder2 target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumbnail = null;
    target.textView = null;
    target.textView2 = null;
    target.linearLayout = null;
    target.icon = null;
  }
}
