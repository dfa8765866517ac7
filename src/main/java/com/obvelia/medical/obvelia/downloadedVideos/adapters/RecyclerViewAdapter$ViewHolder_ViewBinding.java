/*
 * Connects each view field of a RecyclerViewAdapter.ViewHolder to its widget in one inflated row,
 * and later releases those links. The constructor looks up every widget by id in the row view and
 * assigns it to the matching holder field. unbind clears the same thirteen fields, so the two
 * lists must stay in step when a field is added or removed. A binding can be unbound only once.
 */
package com.obvelia.medical.obvelia.downloadedVideos.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medicine.R;

/**
 * Holds the holder whose fields were filled so that unbind can reach it; it becomes null once
 * unbound.
 */
public class RecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerViewAdapter.ViewHolder target;

  /**
   * Each lookup throws, naming the field, if the id is missing from source or the widget has
   * another type. The row layout must therefore contain every id used below, with the matching
   * widget class.
   */
  public RecyclerViewAdapter$ViewHolder_ViewBinding(RecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.prepare_list_adapter_imageView, "field 'imageView'", ImageView.class);
    target.mainText = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.package_list_textView2, "field 'mainText'", TextView.class);
    target.subtext = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.package_list_textView3, "field 'subtext'", TextView.class);
    target.rating_text = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.rating_txt, "field 'rating_text'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.progressBarCircle, "field 'progressBar'", ProgressBar.class);
    target.download_status = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.download_status, "field 'download_status'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.status, "field 'status'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.deleteLayout, "field 'image'", RelativeLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.download_progress, "field 'relativeLayout'", RelativeLayout.class);
    target.textViewNumber = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.prepare_list_adapter_text_number, "field 'textViewNumber'", TextView.class);
    target.top_linear = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.top_linear, "field 'top_linear'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.text, "field 'text'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.delete, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RecyclerViewAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding keeps no hold on the
    // holder afterwards.
    this.target = null;

    target.imageView = null;
    target.mainText = null;
    target.subtext = null;
    target.rating_text = null;
    target.progressBar = null;
    target.download_status = null;
    target.status = null;
    target.image = null;
    target.relativeLayout = null;
    target.textViewNumber = null;
    target.top_linear = null;
    target.text = null;
    target.checkBox = null;
  }
}
