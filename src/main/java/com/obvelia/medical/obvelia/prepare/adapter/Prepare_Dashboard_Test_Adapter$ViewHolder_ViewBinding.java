/*
 * Fills the outer row holder's title text and nested RecyclerView from required views in the row
 * view, and unbind sets them back to null. A lookup throws if the layout lacks the id or the view
 * has the wrong type.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Prepare_Dashboard_Test_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Prepare_Dashboard_Test_Adapter.ViewHolder target;

  public Prepare_Dashboard_Test_Adapter$ViewHolder_ViewBinding(Prepare_Dashboard_Test_Adapter.ViewHolder target, View source) {
    this.target = target;

    target.mainText = Utils.findRequiredViewAsType(source, R.id.mainText, "field 'mainText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_main, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Prepare_Dashboard_Test_Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.mainText = null;
    target.recyclerView = null;
  }
}
