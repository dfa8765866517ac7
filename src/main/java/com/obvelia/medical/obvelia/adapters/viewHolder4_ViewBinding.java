/*
 * Fills viewHolder4's three view fields from the row view by id and type, and clears them in
 * unbind. A second unbind on the same instance throws IllegalStateException.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class viewHolder4_ViewBinding implements Unbinder {
    private viewHolder4 target;

    public viewHolder4_ViewBinding(viewHolder4 target, View source) {
        this.target = target;

        // A missing id, or a view of another class at that id, makes the lookup throw, naming the
        // field in the message.
        target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.event_image, "field 'imgThumbnail'", ImageView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.event_cell_adapter_linear, "field 'linearLayout'", LinearLayout.class);
        target.textViewSalesText = Utils.findRequiredViewAsType(source, R.id.event_cell_adapter_sales_text, "field 'textViewSalesText'", TextView.class);
    }

    @Override
    public void unbind() {
        viewHolder4 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields are cleared is what makes a repeated unbind hit the
        // check above.
        this.target = null;

        target.imgThumbnail = null;
        target.linearLayout = null;
        target.textViewSalesText = null;
    }
}
