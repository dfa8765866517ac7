/*
 * Looks up each view that viewHolder3 holds in the row view passed to the constructor and stores
 * it in the holder's public fields, then clears those same fields in unbind. The constructor must
 * run before the holder's fields are read. unbind may be called only once per instance, because it
 * nulls target and throws if target is already null.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class viewHolder3_ViewBinding implements Unbinder {
    private viewHolder3 target;

    public viewHolder3_ViewBinding(viewHolder3 target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in the message, if the id is absent from
        // source or the view found is not of the given class. The row layout must therefore
        // contain all nine ids with matching view types.
        target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.book_selling, "field 'imgThumbnail'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.book_selling_text, "field 'textView'", TextView.class);
        target.textView1 = Utils.findRequiredViewAsType(source, R.id.book_selling_text2, "field 'textView1'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.initial_rupee, "field 'textView2'", TextView.class);
        target.finalRupee = Utils.findRequiredViewAsType(source, R.id.final_rupee, "field 'finalRupee'", TextView.class);
        target.cashback = Utils.findRequiredViewAsType(source, R.id.cashback, "field 'cashback'", TextView.class);
        target.rating_book = Utils.findRequiredViewAsType(source, R.id.rating_book, "field 'rating_book'", RatingBar.class);
        target.rating_txt = Utils.findRequiredViewAsType(source, R.id.rating_txt, "field 'rating_txt'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.book_selling_adapter_linear, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field before clearing means a second unbind
        // sees null and throws instead of clearing twice.
        viewHolder3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgThumbnail = null;
        target.textView = null;
        target.textView1 = null;
        target.textView2 = null;
        target.finalRupee = null;
        target.cashback = null;
        target.rating_book = null;
        target.rating_txt = null;
        target.linearLayout = null;
    }
}
