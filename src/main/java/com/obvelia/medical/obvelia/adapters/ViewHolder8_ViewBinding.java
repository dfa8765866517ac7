/*
 * Fills the six view fields of a ViewHolder8 from its row layout and nulls them again on unbind.
 * askQuestion and icon have package access in ViewHolder8. This class can still assign them
 * because both classes share the adapters package.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class ViewHolder8_ViewBinding implements Unbinder {
  private ViewHolder8 target;

  public ViewHolder8_ViewBinding(ViewHolder8 target, View source) {
    this.target = target;

    // Each call throws if its id is missing or the view has another class, and the quoted string
    // names the field in that error.
    target.mentorImage = Utils.findRequiredViewAsType(source, R.id.mentor_image, "field 'mentorImage'", ImageView.class);
    target.mentorName = Utils.findRequiredViewAsType(source, R.id.mentor_name, "field 'mentorName'", TextView.class);
    target.discription = Utils.findRequiredViewAsType(source, R.id.mentor_discription, "field 'discription'", TextView.class);
    target.mentorPaid = Utils.findRequiredViewAsType(source, R.id.mentor_paid, "field 'mentorPaid'", LinearLayout.class);
    target.askQuestion = Utils.findRequiredViewAsType(source, R.id.ask_question_button, "field 'askQuestion'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolder8 target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mentorImage = null;
    target.mentorName = null;
    target.discription = null;
    target.mentorPaid = null;
    target.askQuestion = null;
    target.icon = null;
  }
}
