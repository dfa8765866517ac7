/*
 * Butter Knife binding for the slide list's view holder. The constructor looks up the image and
 * slide-number views by id and assigns them to the holder's fields. unbind clears those fields.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class VideoSlidesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoSlidesAdapter.ViewHolder target;

  public VideoSlidesAdapter$ViewHolder_ViewBinding(VideoSlidesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.slides_number = Utils.findRequiredViewAsType(source, R.id.slides_number, "field 'slides_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSlidesAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.slides_number = null;
  }
}
