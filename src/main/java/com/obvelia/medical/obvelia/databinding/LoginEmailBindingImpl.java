/*
 * Concrete binding for login_email that keeps the email and password fields in two-way sync with
 * the LoginViewModel and routes clicks on logIn to the model. setLogin sets flag 0 and requests a
 * rebind. executeBindings then copies the model's email and password into the fields, and on a
 * full invalidation (flag 1) it also attaches the text watchers and the click listener. The
 * watchers write each edit back through setEmail or setPassword, and the click callback calls
 * onClickLogin. Dirty flags are read and reset under the object's monitor.
 */
package com.obvelia.medical.obvelia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvelia.medicine.R;

public class LoginEmailBindingImpl extends LoginEmailBinding implements com.obvelia.medical.obvelia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email_error_sign, 4);
        sViewsWithIds.put(R.id.email_error_txt, 5);
        sViewsWithIds.put(com.obvelia.medical.obvelia.R.id.facebook, 6);
        sViewsWithIds.put(R.id.forgot_pass, 7);
        sViewsWithIds.put(R.id.error, 8);
        sViewsWithIds.put(R.id.signUp, 9);
        sViewsWithIds.put(com.facebook.R.id.progress_bar, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.email
            //         is login.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // login
            com.obvelia.medical.obvelia.loginSignUp.LoginViewModel login = mLogin;
            // login.setEmail((java.lang.String) callbackArg_0)
            boolean loginJavaLangObjectNull = false;



            loginJavaLangObjectNull = (login) != (null);
            if (loginJavaLangObjectNull) {




                login.setEmail(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same as the email listener, but for the password field: its text goes to setPassword.
     */
    private androidx.databinding.InverseBindingListener passwordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.password
            //         is login.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // login
            com.obvelia.medical.obvelia.loginSignUp.LoginViewModel login = mLogin;
            // login.setPassword((java.lang.String) callbackArg_0)
            boolean loginJavaLangObjectNull = false;



            loginJavaLangObjectNull = (login) != (null);
            if (loginJavaLangObjectNull) {




                login.setPassword(((java.lang.String) callbackArg_0));
            }
        }
    };

    public LoginEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0, the bound views at 1 to 3 and the id-only views at 4 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LoginEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.email.setTag(null);
        this.logIn.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.obvelia.medical.obvelia.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        this.mLogin = Login;
        synchronized(this) {
            // Only flag 0 is set, so the next pass rewrites the texts while the watchers and
            // listener from the full pass stay in place.
            mDirtyFlags |= 0x1L;
        }
        // Reports that the bindable property with id 1 changed; requestRebind then schedules
        // executeBindings instead of running it now.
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
            // Copying and clearing under the lock means a change made during this pass marks the
            // binding dirty again rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginPassword = null;
        java.lang.String loginEmail = null;
        com.obvelia.medical.obvelia.loginSignUp.LoginViewModel login = mLogin;

        // Mask 0x3 matches either flag. Example: after setLogin the flags are 0x1, so 0x1 & 0x3 is
        // nonzero and both texts are rewritten, while 0x1 & 0x2 is zero and the listeners are left
        // alone; after invalidateAll, 0x2 passes both tests.
        if ((dirtyFlags & 0x3L) != 0) {



                if (login != null) {
                    // read login.password
                    loginPassword = login.getPassword();
                    // read login.email
                    loginEmail = login.getEmail();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, loginEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, loginPassword);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // With null before, on and after callbacks, only the inverse listener remains, so
            // typing reaches the model through emailandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            this.logIn.setOnClickListener(mCallback8);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // login
        com.obvelia.medical.obvelia.loginSignUp.LoginViewModel login = mLogin;
        // login.onClickLogin()
        boolean loginJavaLangObjectNull = false;


        // sourceId is not checked, since mCallback8 is the only callback built here; with no model
        // set, the click does nothing.
        loginJavaLangObjectNull = (login) != (null);
        if (loginJavaLangObjectNull) {


            login.onClickLogin();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): login
        flag 1 (0x2L): null
    flag mapping end*/
}
