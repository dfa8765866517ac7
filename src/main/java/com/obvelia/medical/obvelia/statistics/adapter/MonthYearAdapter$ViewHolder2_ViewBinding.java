/*
 * Wires a MonthYearAdapter.ViewHolder2 to the views inside one inflated item and releases them
 * again. The constructor finds each required view by id in `source` and stores it in the matching
 * holder field. unbind() nulls those fields and can run only once.
 */
package com.obvelia.medical.obvelia.statistics.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class MonthYearAdapter$ViewHolder2_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: non-null from construction until the first unbind(), null
   * afterwards.
   */
  private MonthYearAdapter.ViewHolder2 target;

  public MonthYearAdapter$ViewHolder2_ViewBinding(MonthYearAdapter.ViewHolder2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from `source` or has another view type,
    // and the quoted field name appears in that error. Every id listed here must therefore exist
    // in the inflated layout with the matching type.
    target.yearText = Utils.findRequiredViewAsType(source, R.id.year, "field 'yearText'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", LinearLayout.class);
    target.month1 = Utils.findRequiredViewAsType(source, R.id.month1, "field 'month1'", TextView.class);
    target.month2 = Utils.findRequiredViewAsType(source, R.id.month2, "field 'month2'", TextView.class);
    target.month3 = Utils.findRequiredViewAsType(source, R.id.month3, "field 'month3'", TextView.class);
    target.month4 = Utils.findRequiredViewAsType(source, R.id.month4, "field 'month4'", TextView.class);
    target.month5 = Utils.findRequiredViewAsType(source, R.id.month5, "field 'month5'", TextView.class);
    target.month6 = Utils.findRequiredViewAsType(source, R.id.month6, "field 'month6'", TextView.class);
    target.month7 = Utils.findRequiredViewAsType(source, R.id.month7, "field 'month7'", TextView.class);
    target.month8 = Utils.findRequiredViewAsType(source, R.id.month8, "field 'month8'", TextView.class);
    target.month9 = Utils.findRequiredViewAsType(source, R.id.month9, "field 'month9'", TextView.class);
    target.month10 = Utils.findRequiredViewAsType(source, R.id.month10, "field 'month10'", TextView.class);
    target.month11 = Utils.findRequiredViewAsType(source, R.id.month11, "field 'month11'", TextView.class);
    target.month12 = Utils.findRequiredViewAsType(source, R.id.month12, "field 'month12'", TextView.class);
  }

  @Override
  public void unbind() {
    MonthYearAdapter.ViewHolder2 target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The flag is cleared before the holder fields are nulled, so the binding counts as released
    // from this point on.
    this.target = null;

    target.yearText = null;
    target.back = null;
    target.next = null;
    target.month1 = null;
    target.month2 = null;
    target.month3 = null;
    target.month4 = null;
    target.month5 = null;
    target.month6 = null;
    target.month7 = null;
    target.month8 = null;
    target.month9 = null;
    target.month10 = null;
    target.month11 = null;
    target.month12 = null;
  }
}
