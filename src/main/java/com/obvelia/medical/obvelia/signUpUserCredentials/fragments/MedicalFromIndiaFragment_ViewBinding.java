/*
 * Binds MedicalFromIndiaFragment's recycler, header and progress bar by id, and routes back-arrow
 * clicks, with debouncing, to backFragment. unbind clears those fields and the listener, and
 * throws IllegalStateException if called a second time.
 */
package com.obvelia.medical.obvelia.signUpUserCredentials.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.util.TextViewSemiBold;
import com.obvelia.medicine.R;

public class MedicalFromIndiaFragment_ViewBinding implements Unbinder {
  private MedicalFromIndiaFragment target;

  /**
   * Kept only so that unbind can remove the back arrow's click listener.
   */
  private View view7f0906e9;

  public MedicalFromIndiaFragment_ViewBinding(final MedicalFromIndiaFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.headertextid2, "field 'head'", TextViewSemiBold.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'backFragment'");
    view7f0906e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backFragment();
      }
    });
  }

  @Override
  public void unbind() {
    MedicalFromIndiaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.head = null;
    target.progressBar = null;

    // Detaching the listener drops its captured reference to the fragment.
    view7f0906e9.setOnClickListener(null);
    view7f0906e9 = null;
  }
}
