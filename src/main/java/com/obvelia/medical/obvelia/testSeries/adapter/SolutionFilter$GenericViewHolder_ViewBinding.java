/*
 * Fills a SolutionFilter.GenericViewHolder's text and view fields from one index-strip row by id,
 * and clears them on unbind. The view field is looked up untyped as a plain View. A second unbind
 * throws because the target is already null.
 */
package com.obvelia.medical.obvelia.testSeries.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class SolutionFilter$GenericViewHolder_ViewBinding implements Unbinder {
    private SolutionFilter.GenericViewHolder target;

    public SolutionFilter$GenericViewHolder_ViewBinding(SolutionFilter.GenericViewHolder target, View source) {
        this.target = target;

        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    public void unbind() {
        SolutionFilter.GenericViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
        target.view = null;
    }
}
