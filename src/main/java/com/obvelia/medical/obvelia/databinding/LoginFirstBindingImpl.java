/*
 * Binds the login_first layout to a LoginViewModel. executeBindings writes the model's phone
 * number into editText, an inverse listener writes edits back through setPhoneNumber, and two
 * views forward taps through _internalCallbackOnClick. The view in slot 2 leads to
 * continueWithEmail and clickContinue leads to clickContinue; the switch tells them apart by
 * source ids 1 and 2. setLogin sets bit 0x1 to refresh the text, and invalidateAll sets 0x2 to
 * also attach the watcher and click listeners. executeBindings clears the flags under the lock
 * before using its snapshot.
 */
package com.obvelia.medical.obvelia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvelia.medicine.R;

public class LoginFirstBindingImpl extends LoginFirstBinding implements com.obvelia.medical.obvelia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 6 are views with no binding expressions, found by id. Slots 0 to 3 are found
        // by their tags, which the constructor clears.
        sViewsWithIds.put(R.id.ccp, 4);
        sViewsWithIds.put(com.obvelia.medical.obvelia.R.id.agreement, 5);
        sViewsWithIds.put(com.facebook.R.id.progress_bar, 6);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final com.obvelia.medical.obvelia.util.TextViewSemiBold mboundView2;
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Attached to editText in the 0x2 block of executeBindings. On each text change it writes the
     * field's String into the model through setPhoneNumber, or drops the edit while the model is
     * null.
     */
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPhoneNumber()
            //         is viewModel.setPhoneNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            com.obvelia.medical.obvelia.loginSignUp.LoginViewModel viewModel = mLogin;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setPhoneNumber(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x2, so the
     * binding reports pending work from the start.
     */
    private long mDirtyFlags = -1L;
    public LoginFirstBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 (root ScrollView) through 6 (progress bar), match the largest index used
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private LoginFirstBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields. Slot 3 becomes clickContinue and slot 1 becomes editText, while slot
        // 2 is kept only privately as mboundView2.
        super(bindingComponent, root, 0
            , (com.obvelia.medical.obvelia.util.TextViewRegular) bindings[5]
            , (com.rilixtech.widget.countrycodepicker.CountryCodePicker) bindings[4]
            , (com.obvelia.medical.obvelia.util.TextViewSemiBold) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            );
        this.clickContinue.setTag(null);
        this.editText.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.obvelia.medical.obvelia.util.TextViewSemiBold) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.obvelia.medical.obvelia.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.obvelia.medical.obvelia.generated.callback.OnClickListener(this, 1);
        // Ensures the first pass attaches the listeners and fills the phone number.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone selects every block in executeBindings, because the 0x3 mask includes
                // it.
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
        // Only id 1 is accepted. Any other id returns false and stores nothing.
        if (1 == variableId) {
            setLogin((com.obvelia.medical.obvelia.loginSignUp.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLogin(@Nullable com.obvelia.medical.obvelia.loginSignUp.LoginViewModel Login) {
        this.mLogin = Login;
        // Bit 0x1 refreshes the phone text on the next pass without attaching the listeners again.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear together under the lock, so flags set during this pass trigger
            // another one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.getPhoneNumber()
        java.lang.String viewModelPhoneNumber = null;
        com.obvelia.medical.obvelia.loginSignUp.LoginViewModel viewModel = mLogin;

        // Example: after setLogin, dirtyFlags is 0x1, so the phone number is read and set here
        // while the 0x2 block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPhoneNumber()
                    viewModelPhoneNumber = viewModel.getPhoneNumber();
                }
        }
        // On a full pass the text watcher is attached before setText runs below.
        if ((dirtyFlags & 0x2L) != 0) {

            this.clickContinue.setOnClickListener(mCallback5);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            this.mboundView2.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null model leaves viewModelPhoneNumber null, which empties the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelPhoneNumber);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping clickContinue passes sourceId 2 from mCallback5 and reaches
        // viewModel.clickContinue. An id other than 1 or 2 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.obvelia.medical.obvelia.loginSignUp.LoginViewModel viewModel = mLogin;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.continueWithEmail();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.obvelia.medical.obvelia.loginSignUp.LoginViewModel viewModel = mLogin;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.clickContinue();
                }
                break;
            }
        }
    }
}
