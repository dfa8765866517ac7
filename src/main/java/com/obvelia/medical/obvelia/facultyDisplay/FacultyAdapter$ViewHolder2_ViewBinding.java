/*
 * Looks up each view of a FacultyAdapter.ViewHolder2 row by id in the inflated row and stores it
 * in the holder's fields. unbind() clears those fields again, and it may run only once per
 * binding.
 */
package com.obvelia.medical.obvelia.facultyDisplay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FacultyAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private FacultyAdapter.ViewHolder2 target;

  public FacultyAdapter$ViewHolder2_ViewBinding(FacultyAdapter.ViewHolder2 target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if the id is missing from the
    // row or the view has a different type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    // Uses the same com.obvelia.medicine.R id as the annotation on ViewHolder2.name.
    target.name = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.name, "field 'name'", TextView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linearLayout'", LinearLayout.class);
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", TextView.class);
    target.readMore = Utils.findRequiredViewAsType(source, R.id.readMore, "field 'readMore'", TextView.class);
  }

  @Override
  public void unbind() {
    FacultyAdapter.ViewHolder2 target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.image = null;
    target.name = null;
    target.subject = null;
    target.info = null;
    target.linearLayout = null;
    target.info1 = null;
    target.readMore = null;
  }
}
