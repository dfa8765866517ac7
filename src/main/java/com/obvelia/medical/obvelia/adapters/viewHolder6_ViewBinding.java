/*
 * Looks up viewHolder6's icon, two text views and CardView in the row view and stores them in its
 * public fields. unbind clears all four fields and can run only once per binding instance.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class viewHolder6_ViewBinding implements Unbinder {
    private viewHolder6 target;

    public viewHolder6_ViewBinding(viewHolder6 target, View source) {
        this.target = target;

        target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.cell_white_icon, "field 'imgThumbnail'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.cell_white_text, "field 'textView'", TextView.class);
        target.textViewSalesText = Utils.findRequiredViewAsType(source, R.id.cell_white_sales_text, "field 'textViewSalesText'", TextView.class);
        // The type check uses the AndroidX CardView class, so the view at this id must be an
        // androidx CardView or the lookup throws.
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cell_white_card_view, "field 'cardView'", CardView.class);
    }

    @Override
    public void unbind() {
        // Taking target into a local and nulling the field first means any later unbind call
        // reaches the null check and throws.
        viewHolder6 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgThumbnail = null;
        target.textView = null;
        target.textViewSalesText = null;
        target.cardView = null;
    }
}
