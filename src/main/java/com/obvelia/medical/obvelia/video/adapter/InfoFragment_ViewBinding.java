/*
 * Connects InfoFragment's videoInfo field to its WebView when the binding is created and clears it
 * on unbind, after which the binding cannot be used again.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

/**
 * Fills InfoFragment's @BindView field from its layout; the layout must contain
 * video_info_textView.
 */
public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException when the id is absent or the view is not a WebView, and the
    // quoted field name appears in that message.
    target.videoInfo = Utils.findRequiredViewAsType(source, R.id.video_info_textView, "field 'videoInfo'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoInfo = null;
  }
}
