/*
 * Binds SubjectStrengthFragment's views by id from the given root view and wires the filter view's
 * click to the fragment's filter method. unbind clears those fields and removes the listener
 * again.
 */
package com.obvelia.medical.obvelia.testSeries.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.R;

public class SubjectStrengthFragment_ViewBinding implements Unbinder {
  private SubjectStrengthFragment target;

  private View view7f090257;

  public SubjectStrengthFragment_ViewBinding(final SubjectStrengthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain every one of these views.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.head = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'head'", TextView.class);
    target.toolbar_back = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
    view = Utils.findRequiredView(source, com.obvelia.medical.obvelia.R.id.filter, "field 'filter' and method 'filter'");
    target.filter = Utils.castView(view, com.obvelia.medical.obvelia.R.id.filter, "field 'filter'", TextView.class);
    // Kept so that unbind can detach the click listener from this same view.
    view7f090257 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so one double tap does not run the dialog setup in filter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
  }

  @Override
  public void unbind() {
    SubjectStrengthFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.recyclerView = null;
    target.head = null;
    target.toolbar_back = null;
    target.filter = null;

    view7f090257.setOnClickListener(null);
    view7f090257 = null;
  }
}
