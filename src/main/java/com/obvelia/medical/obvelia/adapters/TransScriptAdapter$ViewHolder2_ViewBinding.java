package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

/**
 * Fills the four views of ViewHolder2. name is looked up by the com.obvelia.medicine id. The
 * binding throws if the layout lacks it or any other id, or has a wrong view type.
 */
public class TransScriptAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private TransScriptAdapter.ViewHolder2 target;

  public TransScriptAdapter$ViewHolder2_ViewBinding(TransScriptAdapter.ViewHolder2 target, View source) {
    this.target = target;

    target.icon_play = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon_play'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.name, "field 'name'", TextView.class);
    target.relTransscript = Utils.findRequiredViewAsType(source, R.id.relTransscript, "field 'relTransscript'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TransScriptAdapter.ViewHolder2 target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_play = null;
    target.time = null;
    target.name = null;
    target.relTransscript = null;
  }
}
