/*
 * Connects RelatedVideoFragment's fields to the views of an inflated layout and routes
 * checked-state changes of the switch to the fragment's toggle method. The constructor looks up
 * each view by id and fails if one is missing or of the wrong type. unbind nulls the fields,
 * removes the listener, and throws if called twice.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class RelatedVideoFragment_ViewBinding implements Unbinder {
  private RelatedVideoFragment target;

  /**
   * Holds the switch so unbind can remove its listener.
   */
  private View view7f090653;

  @UiThread
  public RelatedVideoFragment_ViewBinding(final RelatedVideoFragment target, View source) {
    this.target = target;

    View view;
    target.relatedRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_related_recycler_view, "field 'relatedRecyclerView'", RecyclerView.class);
    // switch_toggle and relShimmer come from com.obvelia.medicine.R, matching the fragment's
    // annotations.
    view = Utils.findRequiredView(source, com.obvelia.medicine.R.id.switch_toggle, "field 'aSwitch' and method 'toggle'");
    target.aSwitch = Utils.castView(view, com.obvelia.medicine.R.id.switch_toggle, "field 'aSwitch'", Switch.class);
    // The same view is kept for the field, the listener and the later unbind.
    view7f090653 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Both arguments are ignored because toggle reads the switch state itself; programmatic
        // setChecked changes, such as those in setData, arrive here too.
        target.toggle();
      }
    });
    target.no_tanscript = Utils.findRequiredViewAsType(source, R.id.no_transcript, "field 'no_tanscript'", RelativeLayout.class);
    target.no_transcript_text = Utils.findRequiredViewAsType(source, R.id.no_transcript_text, "field 'no_transcript_text'", TextView.class);
    target.relShimmer = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.relShimmer, "field 'relShimmer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedVideoFragment target = this.target;
    // A null target means unbind already ran, and the repeated call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relatedRecyclerView = null;
    target.aSwitch = null;
    target.no_tanscript = null;
    target.no_transcript_text = null;
    target.relShimmer = null;

    ((CompoundButton) view7f090653).setOnCheckedChangeListener(null);
    // With the listener detached and the switch reference dropped, the view no longer calls back
    // into the fragment.
    view7f090653 = null;
  }
}
