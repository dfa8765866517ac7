/*
 * Concrete binding for the email_verification layout: it maps nine views of the tree into an
 * array, passes eight of them to the parent's fields and keeps the root ScrollView itself. The
 * login model is stored but drives no view updates, so executeBindings only clears the dirty
 * flags. Three methods share those flags under the object's monitor: invalidateAll sets them and
 * schedules a rebind, hasPendingBindings reads them, and executeBindings resets them.
 */
package com.obvelia.medical.obvelia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvelia.medical.obvelia.R;

public class EmailVerificationBindingImpl extends EmailVerificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.popupfirst, 1);
        sViewsWithIds.put(R.id.secondHead, 2);
        sViewsWithIds.put(R.id.relRadioGrp, 3);
        sViewsWithIds.put(com.obvelia.medicine.R.id.hour_radio_group, 4);
        sViewsWithIds.put(R.id.logout, 5);
        sViewsWithIds.put(R.id.tvNext, 6);
        sViewsWithIds.put(com.obvelia.medicine.R.id.error, 7);
        sViewsWithIds.put(com.facebook.R.id.progress_bar, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public EmailVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 covers slot 0 for the root plus slots 1 to 8 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EmailVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: error comes from slot 7
        // and tvNext from slot 6. A view of another type in any slot fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.obvelia.medical.obvelia.util.TextViewSemiBold) bindings[7]
            , (android.widget.RadioGroup) bindings[4]
            , (com.obvelia.medical.obvelia.util.TextViewSemiBold) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.obvelia.medical.obvelia.util.TextViewRegular) bindings[2]
            , (com.obvelia.medical.obvelia.util.TextViewSemiBold) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root, so a later bind on that view finds this
        // instance; invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 is set, and executeBindings reads no flag, so the pass just resets
                // them to zero.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (1 == variableId) {
            setLogin((com.obvelia.medical.obvelia.loginSignUp.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogin(@Nullable com.obvelia.medical.obvelia.loginSignUp.LoginViewModel Login) {
        // Only stores the model for getLogin, since executeBindings writes nothing from it.
        this.mLogin = Login;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): login
        flag 1 (0x2L): null
    flag mapping end*/
}
