/*
 * Fills the subject text, subject image and root layout fields of a SubjectListAdapter.ViewHolder
 * from an inflated row, and nulls them on unbind, which is allowed only once per binding.
 */
package com.obvelia.medical.obvelia.new_stats.statadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;

public class SubjectListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubjectListAdapter.ViewHolder target;

  public SubjectListAdapter$ViewHolder_ViewBinding(SubjectListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextViewSemiBold.class);
    target.subject_image = Utils.findRequiredViewAsType(source, R.id.subject_image, "field 'subject_image'", ImageView.class);
    // The root layout id is looked up in com.obvelia.medicine.R while the other two come from this
    // app's R, so the row layout must carry all three ids or the constructor throws.
    target.rootview = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.rootview, "field 'rootview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SubjectListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subject = null;
    target.subject_image = null;
    target.rootview = null;
  }
}
