/*
 * Looks up the three views of a VideoHolderContine row by id in the inflated view, stores them in
 * the holder's fields, and clears them again on unbind. Each lookup throws if the id is missing or
 * the view has another class, so construction fails at once on a mismatched layout. Unbind may run
 * only once.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class MCQRecyclerListAdapter$VideoHolderContine_ViewBinding implements Unbinder {
  private MCQRecyclerListAdapter.VideoHolderContine target;

  public MCQRecyclerListAdapter$VideoHolderContine_ViewBinding(
      MCQRecyclerListAdapter.VideoHolderContine target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.package_list_textView2, "field 'text'", TextView.class);
    target.mainText = Utils.findRequiredViewAsType(source, R.id.mainText, "field 'mainText'", TextView.class);
    // This id comes from the com.obvelia.medicine R class, so the inflated layout must contain
    // that id.
    target.imageView = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.prepare_list_adapter_imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MCQRecyclerListAdapter.VideoHolderContine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes a second unbind hit the guard above.
    this.target = null;

    target.text = null;
    target.mainText = null;
    target.imageView = null;
  }
}
