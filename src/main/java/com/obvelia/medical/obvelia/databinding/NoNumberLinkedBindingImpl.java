/*
 * Maps the no_number_linked layout's views into the fields of NoNumberLinkedBinding without any
 * binding expressions. Three views are found by id, and the root ScrollView is found by its tag.
 * The dirty-flag cycle is minimal: invalidateAll sets 0x1 and executeBindings clears it, so
 * hasPendingBindings turns false after the first pass, and no pass writes to the views.
 */
package com.obvelia.medical.obvelia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoNumberLinkedBindingImpl extends NoNumberLinkedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 come from these ids, and slot 0 is the tagged root ScrollView.
        sViewsWithIds.put(com.obvelia.medical.obvelia.R.id.no_phone, 1);
        sViewsWithIds.put(com.obvelia.medical.obvelia.R.id.logout, 2);
        sViewsWithIds.put(com.obvelia.medical.obvelia.R.id.tvNext, 3);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;
    public NoNumberLinkedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indexes 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private NoNumberLinkedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.obvelia.medical.obvelia.util.TextViewSemiBold) bindings[2]
            , (com.obvelia.medical.obvelia.util.TextViewRegular) bindings[1]
            , (com.obvelia.medical.obvelia.util.TextViewSemiBold) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has no variables and no listeners to
                // attach.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for any id and value without storing anything, since there is no
            // variable to set.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, which makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
}
