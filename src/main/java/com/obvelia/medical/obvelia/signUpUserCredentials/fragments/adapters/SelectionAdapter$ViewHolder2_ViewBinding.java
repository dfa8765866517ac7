/*
 * Wires a SelectionAdapter.ViewHolder2 to its row views. The constructor looks up each required
 * view by id inside the given source view and stores it in the holder's fields, and unbind sets
 * them back to null. It works once only: unbind clears the stored holder first, so a second call
 * finds null and throws IllegalStateException.
 */
package com.obvelia.medical.obvelia.signUpUserCredentials.fragments.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class SelectionAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private SelectionAdapter.ViewHolder2 target;

  public SelectionAdapter$ViewHolder2_ViewBinding(SelectionAdapter.ViewHolder2 target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is of another class; the quoted field
    // name is used in that failure message.
    target.mainText = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mainText'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text2, "field 'textView'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectionAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
    target.textView = null;
    target.linearLayout = null;
  }
}
