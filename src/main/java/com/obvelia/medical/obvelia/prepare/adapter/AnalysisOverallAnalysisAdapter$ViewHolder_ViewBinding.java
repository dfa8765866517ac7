/*
 * Binds the four TextViews of the overall-analysis row holder to their IDs in the row layout, and
 * clears them again on unbind. The constructor's lookups and unbind's null assignments cover the
 * same four fields, so both lists must be kept in step with the holder's annotated fields.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class AnalysisOverallAnalysisAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnalysisOverallAnalysisAdapter.ViewHolder target;

  public AnalysisOverallAnalysisAdapter$ViewHolder_ViewBinding(AnalysisOverallAnalysisAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the inflated row has no view with this ID, or if that view
    // is not a TextView.
    target.icon = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_icon, "field 'icon'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header, "field 'header'", TextView.class);
    target.header1 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header1, "field 'header1'", TextView.class);
    target.header2 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header2, "field 'header2'", TextView.class);
  }

  @Override
  public void unbind() {
    AnalysisOverallAnalysisAdapter.ViewHolder target = this.target;
    // A second unbind call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.header = null;
    target.header1 = null;
    target.header2 = null;
  }
}
