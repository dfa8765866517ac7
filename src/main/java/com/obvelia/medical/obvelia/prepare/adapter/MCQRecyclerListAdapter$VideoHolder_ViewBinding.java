/*
 * Fills the nineteen view fields of a VideoHolder from the inflated row and nulls all of them
 * again on unbind. The holder's own constructor triggers this binding, so its fields are usable
 * right after that call. A layout used with this holder must hold every id looked up below, with a
 * compatible view class.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;

public class MCQRecyclerListAdapter$VideoHolder_ViewBinding implements Unbinder {
  private MCQRecyclerListAdapter.VideoHolder target;

  public MCQRecyclerListAdapter$VideoHolder_ViewBinding(MCQRecyclerListAdapter.VideoHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws from this
    // constructor, and the quoted text names the field in that error, so the layout must contain
    // all nineteen ids.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relativeLayout'", RelativeLayout.class);
    target.mainText = Utils.findRequiredViewAsType(source, R.id.package_list_textView2, "field 'mainText'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.prepare_list_adapter_imageView, "field 'imageView'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardView'", LinearLayout.class);
    target.mainText1 = Utils.findRequiredViewAsType(source, R.id.package_list_textView3, "field 'mainText1'", TextView.class);
    target.topLinear = Utils.findRequiredViewAsType(source, R.id.first, "field 'topLinear'", LinearLayout.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.rating_star = Utils.findRequiredViewAsType(source, R.id.rating_star, "field 'rating_star'", ImageView.class);
    // The id mainText goes to mainTextTop here, while package_list_textView2 goes to mainText;
    // VideoHolderContine maps the same ids to differently named fields.
    target.mainTextTop = Utils.findRequiredViewAsType(source, R.id.mainText, "field 'mainTextTop'", TextView.class);
    target.rating_text = Utils.findRequiredViewAsType(source, R.id.rating_txt, "field 'rating_text'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.prepare_list_adapter_text_number, "field 'number'", TextView.class);
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.testseries_list_adapter_icon3, "field 'imageViewIcon'", ImageView.class);
    // The view is cast to TextViewSemiBold, so the layout must declare that class or a subclass at
    // this id, not a plain TextView.
    target.new_image = Utils.findRequiredViewAsType(source, R.id.new_image, "field 'new_image'", TextViewSemiBold.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", TextViewSemiBold.class);
    target.sylabbus = Utils.findRequiredViewAsType(source, R.id.sylabbus, "field 'sylabbus'", TextView.class);
    target.download_status = Utils.findRequiredViewAsType(source, R.id.download_Status, "field 'download_status'", TextView.class);
    // extra is typed as View, so it is fetched without a class check and any view at this id is
    // accepted.
    target.extra = Utils.findRequiredView(source, R.id.extra, "field 'extra'");
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", ImageView.class);
    target.no_of_modules = Utils.findRequiredViewAsType(source, R.id.no_of_modules, "field 'no_of_modules'", TextViewSemiBold.class);
  }

  @Override
  public void unbind() {
    MCQRecyclerListAdapter.VideoHolder target = this.target;
    // The stored target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so they are not kept
    // reachable through the holder after unbind.
    target.relativeLayout = null;
    target.mainText = null;
    target.imageView = null;
    target.cardView = null;
    target.mainText1 = null;
    target.topLinear = null;
    target.type = null;
    target.rating_star = null;
    target.mainTextTop = null;
    target.rating_text = null;
    target.number = null;
    target.imageViewIcon = null;
    target.new_image = null;
    target.update = null;
    target.sylabbus = null;
    target.download_status = null;
    target.extra = null;
    target.time = null;
    target.no_of_modules = null;
  }
}
