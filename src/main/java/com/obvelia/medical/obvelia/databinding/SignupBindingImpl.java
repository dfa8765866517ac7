/*
 * Connects a sign-up layout to a LoginViewModel. It looks up seventeen views by index, hands them
 * to the SignupBinding base, and keeps the name and email fields in step with the model in both
 * directions. setLogin or setVariable stores the model, sets a dirty bit and asks for a rebind.
 * executeBindings later reads those bits, pulls name and email from the model and writes them into
 * the two EditTexts; it attaches click and text listeners only on a full rebind. Clicks on
 * countryName and signUp come back through _internalCallbackOnClick, and edits in the two fields
 * flow back through the two InverseBindingListener fields; both callback paths skip the model call
 * when mLogin is null.
 */
package com.obvelia.medical.obvelia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvelia.medical.obvelia.R;

/**
 * Implements the Listener so that the two click listeners built in the constructor can route back
 * here with source ids 1 and 2.
 */
public class SignupBindingImpl extends SignupBinding implements com.obvelia.medical.obvelia.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views with no expressions to their slot in the bindings array; slots
     * 5 to 16 come from this table, and slots 0 to 4 are the root and the four views whose tags
     * the constructor clears.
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
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Click listener with source id 2; a full rebind attaches it to signUp.
     */
    private final android.view.View.OnClickListener mCallback3;

    public SignupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 17 slots, indices 0 to 16, which the
        // private constructor then reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type the layout has at that index, or a ClassCastException
        // is thrown while the binding is built.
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
        // Tags on the bound views are reset to null after mapping; setRootTag then records this
        // binding on root.
        this.countryName.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.signUp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.obvelia.medical.obvelia.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.obvelia.medical.obvelia.generated.callback.OnClickListener(this, 2);
        // Schedules the first rebind so that listeners and text are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only bit 0x2, the full-rebind bit, rather than OR-ing it in;
                // executeBindings treats 0x2 as covering both the listener setup (mask 0x2) and
                // the text refresh (mask 0x3).
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled; any other id leaves the binding unchanged and returns
        // false.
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
        // Null is accepted; the next rebind then passes null text to both fields.
        this.mLogin = Login;
        synchronized(this) {
            // Bit 0x1 marks only the model as changed. With flags 0x1, the test 0x1 & 0x3 is
            // nonzero but 0x1 & 0x2 is zero, so the text is refreshed but the listeners are not
            // reattached.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the variable id handled in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String LoginName = null;
        com.obvelia.medical.obvelia.loginSignUp.LoginViewModel login = mLogin;
        java.lang.String LoginEmail = null;

        // Either bit needs the model values; with a null model both strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (login != null) {
                    // read login.name
                    LoginName = login.getName();
                    // read login.email
                    LoginEmail = login.getEmail();
                }
        }
        // Runs only on a full rebind, which follows construction or invalidateAll; setLogin on its
        // own never repeats this setup.
        if ((dirtyFlags & 0x2L) != 0) {

            this.countryName.setOnClickListener(mCallback2);
            // Only the inverse listener is supplied, so every text change in email calls it and
            // copies the text back into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
            this.signUp.setOnClickListener(mCallback3);
        }
        // On a flags value of 0x1 this block and the read above are the only work done.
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



        // sourceId is the id given to each click listener at construction, 1 for countryName and 2
        // for signUp; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // With no model set, the click is ignored.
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
        // Reads the current text of email and writes it to the model through setEmail; the edit is
        // dropped when no model is set.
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
     * A full rebind attaches this to name; each edit copies the field text into the model through
     * setName, and is skipped when mLogin is null.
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
