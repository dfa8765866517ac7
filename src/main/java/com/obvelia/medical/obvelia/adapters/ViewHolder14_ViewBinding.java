/*
 * Attaches a ViewHolder14 to its layout and detaches it again. The constructor resolves twelve
 * views from the source by id: the five plain view fields without a type check, and the rest with
 * a check against their declared class. unbind nulls all twelve fields and refuses a second call.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class ViewHolder14_ViewBinding implements Unbinder {
  private ViewHolder14 target;

  public ViewHolder14_ViewBinding(ViewHolder14 target, View source) {
    this.target = target;

    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // text3 is resolved through a different package's R class than the other ids, matching the
    // annotation on the field.
    target.text3 = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text3, "field 'text3'", TextView.class);
    // The cross image uses the id image1 but is stored in imageViewCross, the field the holder
    // attaches its dismiss listener to.
    target.imageViewCross = Utils.findRequiredViewAsType(source, R.id.image1, "field 'imageViewCross'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", RelativeLayout.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ViewHolder14 target = this.target;
    // Clearing target first makes any later unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.image = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.imageViewCross = null;
    target.linearLayout = null;
    target.cardview = null;
  }
}
