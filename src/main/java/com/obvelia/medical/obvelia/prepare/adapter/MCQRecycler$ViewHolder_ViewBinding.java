/*
 * Binds the title TextView (id mainText) and the nested RecyclerView (id recycler_view_main) of a
 * row into MCQRecycler.ViewHolder, and clears both on unbind.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class MCQRecycler$ViewHolder_ViewBinding implements Unbinder {
  private MCQRecycler.ViewHolder target;

  public MCQRecycler$ViewHolder_ViewBinding(MCQRecycler.ViewHolder target, View source) {
    this.target = target;

    target.mainText = Utils.findRequiredViewAsType(source, R.id.mainText, "field 'mainText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_main, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MCQRecycler.ViewHolder target = this.target;
    // Calling unbind twice throws here, since the first call already dropped the target; both
    // fields are nulled only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
    target.recyclerView = null;
  }
}
