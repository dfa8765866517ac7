package com.obvelia.medical.obvelia.prepare.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

/**
 * Sets mainText from the row view. Binding throws if R.id.text is absent from the inflated layout.
 */
public class FilterTestAdpater$ViewHolder_ViewBinding implements Unbinder {
  private FilterTestAdpater.ViewHolder target;

  public FilterTestAdpater$ViewHolder_ViewBinding(FilterTestAdpater.ViewHolder target, View source) {
    this.target = target;

    target.mainText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mainText'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterTestAdpater.ViewHolder target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
  }
}
