/*
 * Binds a login layout's email and password fields to a LoginViewModel in both directions.
 * executeBindings copies the model's email and password into the two EditText views, two inverse
 * listeners copy user edits back through setEmail and setPassword, and a tap on logIn reaches
 * onClickLogin through _internalCallbackOnClick. mDirtyFlags drives the work: setLogin sets bit
 * 0x1 for a new model, and invalidateAll sets bit 0x2 for a full pass. Both request a rebind, and
 * executeBindings clears the flags under the lock before acting on its snapshot. Each entry point
 * copies mLogin into a local and does nothing to the model while it is null.
 */
package com.obvelia.medical.obvelia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvelia.medicine.R;

/**
 * Implements the Listener interface so that the one click listener built in the constructor with
 * source id 1 calls back into _internalCallbackOnClick here.
 */
public class LoginEmailBindingXlargeImpl extends LoginEmailBinding implements com.obvelia.medical.obvelia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that have no binding expressions to slots 4 to 10 of the array that
        // mapBindings fills. Slots 0 to 3 (root ScrollView, email, password, logIn) are found
        // through their tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.email_error_sign, 4);
        sViewsWithIds.put(R.id.email_error_txt, 5);
        sViewsWithIds.put(com.obvelia.medical.obvelia.R.id.facebook, 6);
        sViewsWithIds.put(R.id.forgot_pass, 7);
        sViewsWithIds.put(R.id.error, 8);
        sViewsWithIds.put(R.id.signUp, 9);
        sViewsWithIds.put(com.facebook.R.id.progress_bar, 10);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Attached to the email field by setTextWatcher in executeBindings, and runs when its text
     * changes. It reads the current text as a String and stores it in the model, and drops the
     * edit while no model is set.
     */
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mLogin.getEmail()
            //         is mLogin.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            com.obvelia.medical.obvelia.loginSignUp.LoginViewModel loginViewModel = mLogin;
            // mLogin != null
            boolean loginViewModelJavaLangObjectNull = false;

            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {

                loginViewModel.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the email listener, writing the password field's text into the model through
     * setPassword.
     */
    private androidx.databinding.InverseBindingListener passwordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mLogin.getPassword()
            //         is mLogin.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            com.obvelia.medical.obvelia.loginSignUp.LoginViewModel loginViewModel = mLogin;
            // mLogin != null
            boolean loginViewModelJavaLangObjectNull = false;

            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {

                loginViewModel.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;
    public LoginEmailBindingXlargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 11 slots because the indexes above run from 0, the root ScrollView, to
        // 10, the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private LoginEmailBindingXlargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, so onFieldChange has nothing to react to. Each cast
        // takes the slot named above; for example, slot 6 from sViewsWithIds is the view with id
        // facebook, cast to LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (com.obvelia.medical.obvelia.util.TextViewFontAwsome) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.obvelia.medical.obvelia.util.TextViewSemiBold) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.obvelia.medical.obvelia.util.TextViewSemiBold) bindings[7]
            , (com.obvelia.medical.obvelia.util.TextViewSemiBold) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ProgressBar) bindings[10]
            , (com.obvelia.medical.obvelia.util.TextViewSemiBold) bindings[9]
            );
        // Clears the tags that mapBindings used to locate these views, so the tags do not stay on
        // the widgets.
        this.email.setTag(null);
        this.logIn.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.obvelia.medical.obvelia.generated.callback.OnClickListener(this, 1);
        // Marks a full pass, so the first executeBindings both fills the text fields and attaches
        // the watchers and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already selects every block in
                // executeBindings: both the 0x3 and the 0x2 masks include it.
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
        // Id 1 is the only variable this binding accepts. Any other id returns false and leaves
        // the binding unchanged.
        if (1 == variableId) {
            setLogin((com.obvelia.medical.obvelia.loginSignUp.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLogin(@Nullable com.obvelia.medical.obvelia.loginSignUp.LoginViewModel Login) {
        // Setting bit 0x1 makes the next executeBindings reread email and password from the new
        // model, or empty both fields when it is null. Bit 0x2 stays clear, so the listeners are
        // not attached again.
        this.mLogin = Login;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1, then schedules the pass that applies the new model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registered no observed fields, so no field change
        // can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock, so bits set by a later
            // setLogin or invalidateAll start another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.obvelia.medical.obvelia.loginSignUp.LoginViewModel loginViewModel = mLogin;
        // mLogin.getEmail()
        java.lang.String loginViewModelEmail = null;
        // mLogin.getPassword()
        java.lang.String loginViewModelPassword = null;

        // Example: after setLogin alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the texts
        // are refreshed. 0x1 & 0x2 is 0, so the listeners stay as they are.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model both strings stay null, and the setText calls below empty the
                // fields.
                if (loginViewModel != null) {
                    // read mLogin.getPassword()
                    loginViewModelPassword = loginViewModel.getPassword();
                    // read mLogin.getEmail()
                    loginViewModelEmail = loginViewModel.getEmail();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, loginViewModelEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, loginViewModelPassword);
        }
        // Runs only when bit 0x2 is set, as after invalidateAll, so the watchers and click
        // listener are attached once per full pass and not on each model change.
        if ((dirtyFlags & 0x2L) != 0) {

            // The three null callbacks leave only the inverse listener to report edits from this
            // field.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            this.logIn.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.obvelia.medical.obvelia.loginSignUp.LoginViewModel loginViewModel = mLogin;
        // mLogin != null
        boolean loginViewModelJavaLangObjectNull = false;

        // Only one click source is wired, so sourceId is not checked. A tap is ignored while no
        // model is set.
        loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
        if (loginViewModelJavaLangObjectNull) {

            loginViewModel.onClickLogin();
        }
    }
}
