/*
 * Connects MicroTopicsFragment's fields to the views of an inflated layout and wires the
 * markComplete image to the fragment's markComplete method. The constructor looks up each view by
 * id and fails if a required one is missing or of the wrong type. unbind reverses this by nulling
 * the fields and removing the click listener, and throws if called a second time.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class MicroTopicsFragment_ViewBinding implements Unbinder {
  private MicroTopicsFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view7f0903c1;

  @UiThread
  public MicroTopicsFragment_ViewBinding(final MicroTopicsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewTransScript = Utils.findRequiredViewAsType(source, R.id.recyclerViewTransScript, "field 'recyclerViewTransScript'", RecyclerView.class);
    target.microTopicViews = Utils.findRequiredViewAsType(source, R.id.microTopicViews, "field 'microTopicViews'", LinearLayout.class);
    // One lookup serves both the field and the click handler, so the view is fetched untyped and
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.markComplete, "field 'markComplete' and method 'markComplete'");
    target.markComplete = Utils.castView(view, R.id.markComplete, "field 'markComplete'", ImageView.class);
    view7f0903c1 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap usually calls markComplete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.markComplete();
      }
    });
    target.no_transcript = Utils.findRequiredViewAsType(source, R.id.no_transcript, "field 'no_transcript'", RelativeLayout.class);
    target.no_transcript_text = Utils.findRequiredViewAsType(source, R.id.no_transcript_text, "field 'no_transcript_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MicroTopicsFragment target = this.target;
    // A null target means unbind already ran, and a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewTransScript = null;
    target.microTopicViews = null;
    target.markComplete = null;
    target.no_transcript = null;
    target.no_transcript_text = null;

    // Removing the listener drops the view's reference to the fragment held by the anonymous
    // listener.
    view7f0903c1.setOnClickListener(null);
    view7f0903c1 = null;
  }
}
