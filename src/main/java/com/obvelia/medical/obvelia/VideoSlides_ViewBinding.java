/*
 * Looks up each view VideoSlides needs by resource id inside a source view, assigns it to the
 * matching target field, and attaches a debounced click handler that calls toolbarBack; unbind may
 * run only once.
 */
package com.obvelia.medical.obvelia;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires VideoSlides' @BindView fields and its toolbar_back click (@OnClick toolbarBack). unbind
 * undoes both.
 */
public class VideoSlides_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here means the bindings were already
   * released.
   */
  private VideoSlides target;

  /**
   * Kept so unbind can detach the click listener after the target fields are nulled.
   */
  private View viewToolbarBack;

  public VideoSlides_ViewBinding(VideoSlides target) {
    // Binds against the window's decor view, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public VideoSlides_ViewBinding(final VideoSlides target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // so layout mismatches fail at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Bound as a plain View, so no cast is applied.
    target.toolbar = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.viewpager_linear = Utils.findRequiredViewAsType(source, R.id.viewpager_linear, "field 'viewpager_linear'", LinearLayout.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headertextid2, "field 'headerText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // Looked up once and reused for both the ImageView field and the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'toolbarBack'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
    viewToolbarBack = view;
    // The debouncing listener drops a second click arriving before the first has been dispatched,
    // so toolbarBack is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbarBack();
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoSlides target = this.target;
    // A second unbind call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.viewpager_linear = null;
    target.headerText = null;
    target.progressBar = null;
    target.toolbar_back = null;
    target.relativeLayout = null;
    target.textView = null;

    // Removing the listener drops the anonymous class's reference to the old target.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
