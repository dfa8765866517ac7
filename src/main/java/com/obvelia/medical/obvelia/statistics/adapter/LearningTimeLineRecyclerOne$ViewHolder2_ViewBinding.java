/*
 * Butter Knife binding that fills ViewHolder2's recyclerView, topView and textView from an
 * inflated row and nulls them on unbind. The recycler_view id comes from com.obvelia.medicine.R,
 * the other two from the app's R. Required lookups throw when a view is missing or of the wrong
 * type. A second unbind throws instead of silently succeeding.
 */
package com.obvelia.medical.obvelia.statistics.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medicine.R;

public class LearningTimeLineRecyclerOne$ViewHolder2_ViewBinding implements Unbinder {
  private LearningTimeLineRecyclerOne.ViewHolder2 target;

  public LearningTimeLineRecyclerOne$ViewHolder2_ViewBinding(LearningTimeLineRecyclerOne.ViewHolder2 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.topView = Utils.findRequiredView(source, com.obvelia.medical.obvelia.R.id.topView, "field 'topView'");
    target.textView = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    LearningTimeLineRecyclerOne.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.topView = null;
    target.textView = null;
  }
}
