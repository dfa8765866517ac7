/*
 * Assigns the first-page fragment's grid view from the inflated layout by id, and clears it again
 * on unbind. The view is required, so a layout without that id fails here. Calling unbind a second
 * time throws IllegalStateException because the target is already cleared.
 */
package com.obvelia.medical.obvelia.srp.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class srpFirstPageFragment_ViewBinding implements Unbinder {
  private srpFirstPageFragment target;

  public srpFirstPageFragment_ViewBinding(srpFirstPageFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.srp_first_page_grid_view, "field 'gridView'", GridView.class);
  }

  @Override
  public void unbind() {
    srpFirstPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
