/*
 * Connects the activity's four view fields to views found by id under a root view, and sets them
 * back to null on unbind.
 */
package com.obvelia.medical.obvelia;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Daily_Update_Web_View_Activity_ViewBinding implements Unbinder {
  private Daily_Update_Web_View_Activity target;

  public Daily_Update_Web_View_Activity_ViewBinding(Daily_Update_Web_View_Activity target) {
    // The one-argument form uses the window's decor view as the root, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public Daily_Update_Web_View_Activity_ViewBinding(Daily_Update_Web_View_Activity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout change fails at bind time rather than later.
    target.back = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.toolbar_back, "field 'back'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'header'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.headerLinear = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Daily_Update_Web_View_Activity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.header = null;
    target.progressBar = null;
    target.headerLinear = null;
  }
}
