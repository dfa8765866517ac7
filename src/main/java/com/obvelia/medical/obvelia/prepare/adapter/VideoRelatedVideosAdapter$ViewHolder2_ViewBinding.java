/*
 * Connects each view field of a VideoRelatedVideosAdapter.ViewHolder2 to its view in the row
 * layout, and clears those fields again on unbind. The constructor does every lookup at once, and
 * unbind may run only once for each binding.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;

public class VideoRelatedVideosAdapter$ViewHolder2_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value marks the binding as already cleared.
   */
  private VideoRelatedVideosAdapter.ViewHolder2 target;

  @UiThread
  public VideoRelatedVideosAdapter$ViewHolder2_ViewBinding(VideoRelatedVideosAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts the view to the given class. ButterKnife's
    // Utils throws an exception naming the field when the view is missing or is of another type.
    target.mainText = Utils.findRequiredViewAsType(source, R.id.package_list_textView2, "field 'mainText'", TextView.class);
    // This id comes from the com.obvelia.medicine R class, not this package's R.
    target.imageView = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.prepare_list_adapter_imageView, "field 'imageView'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.testseries_list_adapter_icon3, "field 'status'", ImageView.class);
    target.ratingIcon = Utils.findRequiredViewAsType(source, R.id.rating_txt, "field 'ratingIcon'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_video, "field 'progressBar'", ProgressBar.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.package_list_textView3, "field 'duration'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    // These three lookups need TextViewSemiBold views in the layout, not plain TextViews.
    target.new_image = Utils.findRequiredViewAsType(source, R.id.new_image, "field 'new_image'", TextViewSemiBold.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", TextViewSemiBold.class);
    target.no_of_modules = Utils.findRequiredViewAsType(source, R.id.no_of_modules, "field 'no_of_modules'", TextViewSemiBold.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRelatedVideosAdapter.ViewHolder2 target = this.target;
    // A second unbind throws instead of passing silently, because the first call has already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to the row's views, even while the
    // holder object itself lives on.
    target.mainText = null;
    target.imageView = null;
    target.status = null;
    target.ratingIcon = null;
    target.progressBar = null;
    target.duration = null;
    target.type = null;
    target.new_image = null;
    target.update = null;
    target.no_of_modules = null;
  }
}
