/*
 * Binds the views of one ViewHolder2 row. The constructor looks up each child view by id under the
 * row's root and stores it in the holder's fields. unbind sets those fields back to null and can
 * run only once per binding, since a second call finds no target and throws.
 */
package com.obvelia.medical.obvelia.statistics.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.obvelia.medicine.R;

public class ProgressRecyclerOne$ViewHolder2_ViewBinding implements Unbinder {
  private ProgressRecyclerOne.ViewHolder2 target;

  @UiThread
  public ProgressRecyclerOne$ViewHolder2_ViewBinding(ProgressRecyclerOne.ViewHolder2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not of
    // the requested class, so a layout missing any of these six views fails when the holder is
    // created.
    target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.circularProgressBar, "field 'circularProgressBar'", CircularProgressBar.class);
    target.textView = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.text1, "field 'textView'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.in_text = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.in_text, "field 'in_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressRecyclerOne.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circularProgressBar = null;
    target.textView = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.in_text = null;
  }
}
