/*
 * Binds the thumbnail ImageView of a BookViewAdapter.viewHolder by looking up
 * R.id.book_view_adapter in the source view, and unbind clears both that field and the stored
 * target.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class BookViewAdapter$viewHolder_ViewBinding implements Unbinder {
  private BookViewAdapter.viewHolder target;

  public BookViewAdapter$viewHolder_ViewBinding(BookViewAdapter.viewHolder target, View source) {
    this.target = target;

    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.book_view_adapter, "field 'imgThumbnail'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookViewAdapter.viewHolder target = this.target;
    // A second unbind throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumbnail = null;
  }
}
