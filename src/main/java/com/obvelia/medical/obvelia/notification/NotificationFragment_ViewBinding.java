/*
 * Binds the fragment's RecyclerView field to the view with id recycler_view inside a given root
 * view, and clears that field again on unbind.
 */
package com.obvelia.medical.obvelia.notification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medicine.R;

public class NotificationFragment_ViewBinding implements Unbinder
    {
    private NotificationFragment target;

    public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
        this.target = target;

        target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewMain'", RecyclerView.class);

    }
    @Override
    public void unbind() {
        NotificationFragment target = this.target;
        // Unbinding nulls the stored target first, so a second call finds it null and throws, and
        // each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerViewMain=null;

    }
}
