/*
 * Binds and releases the single text view of a filter-row holder. The constructor finds the
 * required view by id and stores it in the holder, and unbind clears it so the holder no longer
 * holds the view.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class FilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterAdapter.ViewHolder target;

  public FilterAdapter$ViewHolder_ViewBinding(FilterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mainText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mainText'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
  }
}
