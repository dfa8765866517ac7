/*
 * Declares typed view handles and a bindable LoginViewModel for the login_first layout. It also
 * provides static inflate and bind entry points, all of which route to ViewDataBinding with that
 * layout id. The overloads without a component argument use DataBindingUtil's default component,
 * and the ones that take a component are marked deprecated. setLogin is abstract, and getLogin
 * returns whatever mLogin currently holds.
 */
package com.obvelia.medical.obvelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.loginSignUp.LoginViewModel;
import com.obvelia.medical.obvelia.util.TextViewRegular;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public abstract class LoginFirstBinding extends ViewDataBinding {
    @NonNull
    public final TextViewRegular agreement;
    @NonNull
    public final CountryCodePicker ccp;
    @NonNull
    public final TextViewSemiBold clickContinue;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Kept in the base type so getLogin works through the abstract class. LoginFirstBindingImpl's
     * setLogin writes this field and schedules the rebind.
     */
    @Bindable
    protected LoginViewModel mLogin;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks. The views come from
     * the subclass's mapped bindings array in this argument order.
     */
    protected LoginFirstBinding(Object _bindingComponent, View _root, int _localFieldCount, TextViewRegular agreement, CountryCodePicker ccp, TextViewSemiBold clickContinue, EditText editText, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreement = agreement;
        this.ccp = ccp;
        this.clickContinue = clickContinue;
        this.editText = editText;
        this.progressBar = progressBar;
    }

    public abstract void setLogin(@Nullable LoginViewModel Login);

    @Nullable
    public LoginViewModel getLogin() {
        return mLogin;
    }

    public static LoginFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates under root and attaches only when attachToRoot is true. A non-null root still
        // supplies the layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoginFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoginFirstBinding>inflateInternal(inflater, R.layout.login_first, root, attachToRoot, component);
    }

    @NonNull
    public static LoginFirstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoginFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with false returns a view that has no parent and no layout params taken from
        // one.
        return ViewDataBinding.<LoginFirstBinding>inflateInternal(inflater, R.layout.login_first, null, false, component);
    }

    public static LoginFirstBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginFirstBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view, which must be the root of a login_first layout, and
        // casts the result to this type.
        return (LoginFirstBinding)bind(component, view, R.layout.login_first);
    }
}
