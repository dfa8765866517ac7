/*
 * Binds the three row views of a StatsAdapter.ViewHolder from an inflated row and clears them
 * again on unbind; the constructor must run first, and unbind may run only once per binding.
 */
package com.obvelia.medical.obvelia.new_stats.statadapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medicine.R;

public class StatsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StatsAdapter.ViewHolder target;

  public StatsAdapter$ViewHolder_ViewBinding(StatsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup uses findRequiredViewAsType, which throws when the id is absent from the row or
    // the view has another type, so the row layout must contain all three ids.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.llView, "field 'llView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StatsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvValue = null;
    target.llView = null;
  }
}
