/*
 * Binds the single question-number TextView of SubjectStrengthArrayAdapter.ViewHolder from the
 * inflated tile. unbind clears it and throws if called a second time.
 */
package com.obvelia.medical.obvelia.testSeries.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class SubjectStrengthArrayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubjectStrengthArrayAdapter.ViewHolder target;

  public SubjectStrengthArrayAdapter$ViewHolder_ViewBinding(
      SubjectStrengthArrayAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the tile layout lacks this id or if the view is not a TextView.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.icon_custom_adpater_text, "field 'text1'", TextView.class);
  }

  @Override
  public void unbind() {
    SubjectStrengthArrayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
  }
}
