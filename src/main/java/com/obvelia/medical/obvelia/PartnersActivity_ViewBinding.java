/*
 * Binds the grid, progress bar, back button and header title of a PartnersActivity into its
 * fields, and clears them on unbind. The one-argument constructor searches the window's decor
 * view, so the content view must be set first. Every lookup is required and typed, so a missing or
 * mismatched view throws. Calling unbind a second time throws.
 */
package com.obvelia.medical.obvelia;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PartnersActivity_ViewBinding implements Unbinder {
  private PartnersActivity target;

  @UiThread
  public PartnersActivity_ViewBinding(PartnersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnersActivity_ViewBinding(PartnersActivity target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.gridView, "field 'gridView'", GridView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.toolbar_back = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
    target.head = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'head'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnersActivity target = this.target;
    // Guards against a second unbind; this.target is cleared first, so a repeat call finds it null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.progressBar = null;
    target.toolbar_back = null;
    target.head = null;
  }
}
