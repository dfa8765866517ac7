/*
 * Butter Knife binding for the slide fragment. It looks up the zoomable image and the caption by
 * id and assigns them to the fragment's fields. unbind clears them.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.Helper.TouchImageView;
import com.obvelia.medical.obvelia.R;

public class VideoSlidesFragment_ViewBinding implements Unbinder {
  private VideoSlidesFragment target;

  public VideoSlidesFragment_ViewBinding(VideoSlidesFragment target, View source) {
    this.target = target;

    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TouchImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSlidesFragment target = this.target;
    // Unbinding twice throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.text = null;
  }
}
