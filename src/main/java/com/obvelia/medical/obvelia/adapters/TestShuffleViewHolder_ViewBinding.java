/*
 * Connects TestShuffleViewHolder's three text fields to views in the item layout, and clears them
 * again on unbind. The constructor throws at once if any id is missing or is not a TextView.
 * unbind works only once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class TestShuffleViewHolder_ViewBinding implements Unbinder {
  private TestShuffleViewHolder target;

  public TestShuffleViewHolder_ViewBinding(TestShuffleViewHolder target, View source) {
    this.target = target;

    target.update_txt = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'update_txt'", TextView.class);
    target.button_txt = Utils.findRequiredViewAsType(source, R.id.item_button, "field 'button_txt'", TextView.class);
    target.tittle_txt = Utils.findRequiredViewAsType(source, R.id.newthis, "field 'tittle_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    TestShuffleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_txt = null;
    target.button_txt = null;
    target.tittle_txt = null;
  }
}
