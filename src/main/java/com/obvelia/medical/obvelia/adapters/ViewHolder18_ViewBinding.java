/*
 * Binds a ViewHolder18's name text (name_txt) and share image (share_txt) with class-checked
 * lookups, and clears both on unbind, which may run only once.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class ViewHolder18_ViewBinding implements Unbinder {
  private ViewHolder18 target;

  public ViewHolder18_ViewBinding(ViewHolder18 target, View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'text1'", TextView.class);
    // The share view must be an ImageView in the layout, since the lookup checks it against that
    // class.
    target.text2 = Utils.findRequiredViewAsType(source, R.id.share_txt, "field 'text2'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewHolder18 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
  }
}
