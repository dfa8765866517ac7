/*
 * Binds viewHolder5's two text views and its relative layout from the row view by id and type, and
 * clears them in unbind. A second unbind on the same instance throws IllegalStateException,
 * because the first one nulls target.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class viewHolder5_ViewBinding implements Unbinder {
    private viewHolder5 target;

    public viewHolder5_ViewBinding(viewHolder5 target, View source) {
        this.target = target;

        // If any of the three ids is missing from source, or holds a view of another class, the
        // lookup throws with the field name in its message.
        target.textView = Utils.findRequiredViewAsType(source, R.id.package_adapter_text1, "field 'textView'", TextView.class);
        target.textView1 = Utils.findRequiredViewAsType(source, R.id.package_adapter_text2, "field 'textView1'", TextView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.package_adapter_relative, "field 'relativeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        viewHolder5 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.textView1 = null;
        target.relativeLayout = null;
    }
}
