package com.obvelia.medical.obvelia.prepare.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

/**
 * Sets mainText from the chip view. Binding throws if R.id.text is absent from the inflated layout.
 */
public class FilterAdapter_Fragment$ViewHolder_ViewBinding implements Unbinder {
  private FilterAdapter_Fragment.ViewHolder target;

  public FilterAdapter_Fragment$ViewHolder_ViewBinding(FilterAdapter_Fragment.ViewHolder target, View source) {
    this.target = target;

    target.mainText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mainText'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterAdapter_Fragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
  }
}
