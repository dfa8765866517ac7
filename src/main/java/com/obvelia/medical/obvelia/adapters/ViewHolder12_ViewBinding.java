/*
 * Binds and releases the title view of a ViewHolder12: the constructor looks up headText in the
 * source view and assigns it to the holder, and unbind clears it once.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class ViewHolder12_ViewBinding implements Unbinder {
    private ViewHolder12 target;

    public ViewHolder12_ViewBinding(ViewHolder12 target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.headText, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewHolder12 target = this.target;
        // A second unbind call fails here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
