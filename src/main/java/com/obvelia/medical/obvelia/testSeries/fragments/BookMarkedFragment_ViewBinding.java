/*
 * Assigns BookMarkedFragment's two view fields from a layout by id, throwing if either view is
 * absent or of the wrong type. unbind clears them and may run only once, because a second call
 * finds the target already null and throws.
 */
package com.obvelia.medical.obvelia.testSeries.fragments;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class BookMarkedFragment_ViewBinding implements Unbinder {
  private BookMarkedFragment target;

  public BookMarkedFragment_ViewBinding(BookMarkedFragment target, View source) {
    this.target = target;

    target.noBookMark = Utils.findRequiredViewAsType(source, R.id.analysis_bookmark_no_bookmark, "field 'noBookMark'", CardView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.analysis_bookmark_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookMarkedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noBookMark = null;
    target.mRecyclerView = null;
  }
}
