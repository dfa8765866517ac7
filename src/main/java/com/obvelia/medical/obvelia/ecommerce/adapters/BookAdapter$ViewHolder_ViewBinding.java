/*
 * Fills the three view fields of a BookAdapter.ViewHolder from one row view by resource id, and
 * later clears them again. unbind must follow construction and may run only once, because a second
 * call finds the target already cleared and throws.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class BookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookAdapter.ViewHolder target;

  public BookAdapter$ViewHolder_ViewBinding(BookAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup uses the required form, which fails instead of leaving a field null when the id
    // is missing from the row layout or has a different view type.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.book_layout_page_one, "field 'linearLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.book_layout_page_one_recycler, "field 'recyclerView'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.book_layout_page_one_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    BookAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the check above.
    this.target = null;

    target.linearLayout = null;
    target.recyclerView = null;
    target.textView = null;
  }
}
