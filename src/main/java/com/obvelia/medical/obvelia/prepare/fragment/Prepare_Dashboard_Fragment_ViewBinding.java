/*
 * Binds the single list view of Prepare_Dashboard_Fragment by id in the constructor and clears it
 * in unbind, which throws if called twice.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Prepare_Dashboard_Fragment_ViewBinding implements Unbinder {
  private Prepare_Dashboard_Fragment target;

  public Prepare_Dashboard_Fragment_ViewBinding(Prepare_Dashboard_Fragment target, View source) {
    this.target = target;

    // Throws if the layout lacks lesson_list or that view is not a RecyclerView.
    target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.lesson_list, "field 'recyclerViewMain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Prepare_Dashboard_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMain = null;
  }
}
