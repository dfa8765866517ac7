/*
 * Butter Knife binding that assigns ViewHolder2's name, subjectName and type labels and the plain
 * view field from a row via required lookups. These lookups throw when a view is absent or not a
 * TextView where one is expected. unbind clears all four fields and drops its target. Calling
 * unbind a second time raises IllegalStateException.
 */
package com.obvelia.medical.obvelia.statistics.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

/**
 * Binds the four views of ViewHolder2. text3 is resolved from com.obvelia.medicine.R and the
 * rest from the app's R.
 */
public class LearningTimeLineRecyclerTwo$ViewHolder2_ViewBinding implements Unbinder {
  private LearningTimeLineRecyclerTwo.ViewHolder2 target;

  public LearningTimeLineRecyclerTwo$ViewHolder2_ViewBinding(LearningTimeLineRecyclerTwo.ViewHolder2 target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.text1, "field 'name'", TextView.class);
    target.subjectName = Utils.findRequiredViewAsType(source, R.id.text2, "field 'subjectName'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text3, "field 'type'", TextView.class);
    // Looked up as a plain View with no type check, since the adapter only toggles its visibility.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    LearningTimeLineRecyclerTwo.ViewHolder2 target = this.target;
    // Guards against double unbinding: the target is cleared below, so a repeat call reaches this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.subjectName = null;
    target.type = null;
    target.view = null;
  }
}
