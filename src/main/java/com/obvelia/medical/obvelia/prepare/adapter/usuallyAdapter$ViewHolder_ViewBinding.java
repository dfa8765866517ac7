/*
 * Links the single headText view of a usuallyAdapter.ViewHolder to its text1 field, and clears
 * that field on unbind.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.util.TextViewRegular;

public class usuallyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private usuallyAdapter.ViewHolder target;

  @UiThread
  public usuallyAdapter$ViewHolder_ViewBinding(usuallyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming text1 when the row has no headText view or when that view is
    // not a TextViewRegular.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.headText, "field 'text1'", TextViewRegular.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    usuallyAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
  }
}
