/*
 * Connects a SolutionAdapter.GenericViewHolder to the views inside one inflated row, then releases
 * them. The constructor finds each required view by id and stores it in the matching holder field.
 * unbind nulls those same fields and may run only once per binding.
 */
package com.obvelia.medical.obvelia.testSeries.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class SolutionAdapter$GenericViewHolder_ViewBinding implements Unbinder {
    private SolutionAdapter.GenericViewHolder target;

    public SolutionAdapter$GenericViewHolder_ViewBinding(SolutionAdapter.GenericViewHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.text1, "field 'number'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.text2, "field 'title'", TextView.class);
        // Both sub-text views use ids from the com.obvelia.medicine resource class rather than the
        // app's own R. The row layout must still contain them, or the required lookup throws.
        target.subText = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text3, "field 'subText'", TextView.class);
        target.subText1 = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text4, "field 'subText1'", TextView.class);
        target.icon_linear = Utils.findRequiredViewAsType(source, R.id.icon_linear, "field 'icon_linear'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SolutionAdapter.GenericViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding is cleared at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.number = null;
        target.title = null;
        target.subText = null;
        target.subText1 = null;
        target.icon_linear = null;
    }
}
