/*
 * Binds a sign-up layout whose root is a NestedScrollView to a LoginViewModel, syncing the name
 * and email fields both ways and forwarding two button clicks. setLogin stores the model, sets a
 * dirty bit and requests a rebind. executeBindings consumes the bits, copies name and email from
 * the model into the EditTexts, and on a full pass also attaches click listeners and text
 * watchers. Clicks arrive in _internalCallbackOnClick by source id, and edits return through the
 * two InverseBindingListener fields. Each of those callbacks reads mLogin into a local first and
 * calls the model only when it is non-null.
 */
package com.obvelia.medical.obvelia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvelia.medical.obvelia.R;

/**
 * Implementing Listener lets the click listeners made in the constructor call
 * _internalCallbackOnClick with their source ids.
 */
public class SignupBindingXlargeImpl extends SignupBinding implements com.obvelia.medical.obvelia.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are declared, so null is passed to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id-only view its slot in the bindings array, 5 through 16; slots 0 to 4 hold the
     * root and the four views cleared of tags in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_txt, 5);
        sViewsWithIds.put(com.obvelia.medicine.R.id.email_error_sign, 6);
        sViewsWithIds.put(com.obvelia.medicine.R.id.email_error_txt, 7);
        sViewsWithIds.put(R.id.tvCountry, 8);
        sViewsWithIds.put(R.id.country, 9);
        sViewsWithIds.put(com.obvelia.medicine.R.id.courseSelection, 10);
        sViewsWithIds.put(com.obvelia.medicine.R.id.gridView, 11);
        sViewsWithIds.put(com.obvelia.medicine.R.id.courseSelectionSS, 12);
        sViewsWithIds.put(com.obvelia.medicine.R.id.gridView_ss, 13);
        sViewsWithIds.put(com.obvelia.medicine.R.id.error, 14);
        sViewsWithIds.put(com.obvelia.medicine.R.id.log_in, 15);
        sViewsWithIds.put(com.facebook.R.id.progress_bar, 16);
    }
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Source id 2, attached to signUp during a full rebind.
     */
    private final android.view.View.OnClickListener mCallback7;

    public SignupBindingXlargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 17 slots, so indices 0 to 16 are valid for the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SignupBindingXlargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast that disagrees with the layout's view type at an index throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.EditText) bindings[2]
            , (com.obvelia.medical.obvelia.util.TextViewFontAwsome) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.obvelia.medical.obvelia.util.TextViewSemiBold) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.obvelia.medical.obvelia.util.TextViewSemiBold) bindings[15]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ProgressBar) bindings[16]
            , (com.obvelia.medical.obvelia.util.TextViewSemiBold) bindings[4]
            , (com.obvelia.medical.obvelia.util.TextViewRegular) bindings[5]
            , (com.obvelia.medical.obvelia.util.TextViewRegular) bindings[8]
            );
        this.countryName.setTag(null);
        this.email.setTag(null);
        // The root slot is cast to NestedScrollView, so the layout root must be one.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.signUp.setTag(null);
        // Records this binding on root after the bound views' tags are cleared.
        setRootTag(root);
        // listeners
        mCallback6 = new com.obvelia.medical.obvelia.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.obvelia.medical.obvelia.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of the full-rebind bit is enough, since executeBindings checks
                // 0x2 for listener setup and 0x3 for text, so 0x2 triggers both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is still set, including before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the login model; any other id returns false and changes nothing.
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
        // The model is stored before the flag is raised, so the pass triggered by the flag reads
        // the new value.
        this.mLogin = Login;
        synchronized(this) {
            // Raises only the model bit: a pass with flags 0x1 refreshes text (0x1 & 0x3 != 0) but
            // skips listener setup (0x1 & 0x2 == 0).
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 1 used for the variable in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock means a setLogin during this pass schedules
        // another one rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String LoginName = null;
        com.obvelia.medical.obvelia.loginSignUp.LoginViewModel login = mLogin;
        java.lang.String LoginEmail = null;

        // A null model leaves both strings null, and those nulls are then written to the fields.
        if ((dirtyFlags & 0x3L) != 0) {



                if (login != null) {
                    // read login.name
                    LoginName = login.getName();
                    // read login.email
                    LoginEmail = login.getEmail();
                }
        }
        // Listener and watcher setup happens only on full passes, after construction or
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.countryName.setOnClickListener(mCallback6);
            // Only the inverse listener slot is filled, so each text change in email pushes the
            // text into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
            this.signUp.setOnClickListener(mCallback7);
        }
        // Text is written for either dirty bit, after any listener setup in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, LoginEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, LoginName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // login != null
        boolean LoginJavaLangObjectNull = false;
        // login
        com.obvelia.medical.obvelia.loginSignUp.LoginViewModel login = mLogin;



        // Case 1 comes from the countryName listener and case 2 from signUp; unknown ids fall
        // through with no action.
        switch(sourceId) {
            case 1: {
                // The click is dropped when no model is set.
                LoginJavaLangObjectNull = (login) != (null);
                if (LoginJavaLangObjectNull) {




                    login.firstFunction();
                }
                break;
            }
            case 2: {
                LoginJavaLangObjectNull = (login) != (null);
                if (LoginJavaLangObjectNull) {




                    login.continueForSignUp();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Pulls the email text and passes it to setEmail, only when a model is present.
        @Override
        public void onChange() {
            // Inverse of login.email
            //         is login.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // login != null
            boolean LoginJavaLangObjectNull = false;
            // login
            com.obvelia.medical.obvelia.loginSignUp.LoginViewModel login = mLogin;



            LoginJavaLangObjectNull = (login) != (null);
            if (LoginJavaLangObjectNull) {



                login.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Wired to name on a full pass; on each edit it copies the text into the model through
     * setName, or ignores the edit when mLogin is null.
     */
    private androidx.databinding.InverseBindingListener nameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.name
            //         is login.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(name);
            // localize variables for thread safety
            // login != null
            boolean LoginJavaLangObjectNull = false;
            // login
            com.obvelia.medical.obvelia.loginSignUp.LoginViewModel login = mLogin;



            LoginJavaLangObjectNull = (login) != (null);
            if (LoginJavaLangObjectNull) {



                login.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
