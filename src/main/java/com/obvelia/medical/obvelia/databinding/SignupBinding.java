/*
 * Declares typed handles for the views of the signup layout together with a bindable
 * LoginViewModel. The views include the name, email and country fields, two RecyclerViews, email
 * error views, the progress bar, and the logIn and signUp views. The static inflate and bind
 * overloads route to ViewDataBinding with the signup layout id and use DataBindingUtil's default
 * component when none is given. setLogin is abstract, and getLogin returns whatever mLogin holds.
 */
package com.obvelia.medical.obvelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.loginSignUp.LoginViewModel;
import com.obvelia.medical.obvelia.util.TextViewFontAwsome;
import com.obvelia.medical.obvelia.util.TextViewRegular;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;

public abstract class SignupBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout country;
    @NonNull
    public final EditText countryName;
    @NonNull
    public final LinearLayout courseSelection;
    @NonNull
    public final LinearLayout courseSelectionSS;
    @NonNull
    public final EditText email;
    @NonNull
    public final TextViewFontAwsome emailErrorSign;
    @NonNull
    public final TextView emailErrorTxt;
    @NonNull
    public final TextViewSemiBold error;
    @NonNull
    public final RecyclerView gridView;
    @NonNull
    public final RecyclerView gridViewSs;
    @NonNull
    public final TextViewSemiBold logIn;
    @NonNull
    public final EditText name;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextViewSemiBold signUp;
    @NonNull
    public final TextViewRegular titleTxt;
    @NonNull
    public final TextViewRegular tvCountry;
    /**
     * Starts null and is only assigned by a subclass. Until then, getLogin returns null.
     */
    @Bindable
    protected LoginViewModel mLogin;

    /**
     * Takes sixteen views in the same order as the fields, so a subclass must pass them in exactly
     * this sequence. Swapping two views of the same type, such as the two RecyclerViews or the
     * three EditText fields, would still compile but bind the wrong view.
     */
    protected SignupBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout country, EditText countryName, LinearLayout courseSelection, LinearLayout courseSelectionSS, EditText email, TextViewFontAwsome emailErrorSign, TextView emailErrorTxt, TextViewSemiBold error, RecyclerView gridView, RecyclerView gridViewSs, TextViewSemiBold logIn, EditText name, ProgressBar progressBar, TextViewSemiBold signUp, TextViewRegular titleTxt, TextViewRegular tvCountry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.country = country;
        this.countryName = countryName;
        this.courseSelection = courseSelection;
        this.courseSelectionSS = courseSelectionSS;
        this.email = email;
        this.emailErrorSign = emailErrorSign;
        this.emailErrorTxt = emailErrorTxt;
        this.error = error;
        this.gridView = gridView;
        this.gridViewSs = gridViewSs;
        this.logIn = logIn;
        this.name = name;
        this.progressBar = progressBar;
        this.signUp = signUp;
        this.titleTxt = titleTxt;
        this.tvCountry = tvCountry;
    }

    public abstract void setLogin(@Nullable LoginViewModel Login);

    @Nullable
    public LoginViewModel getLogin() {
        return mLogin;
    }

    public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and attaches to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies layout params even when attachToRoot is false.
        return ViewDataBinding.<SignupBinding>inflateInternal(inflater, R.layout.signup, root, attachToRoot, component);
    }

    @NonNull
    public static SignupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with false returns a view that has no parent.
        return ViewDataBinding.<SignupBinding>inflateInternal(inflater, R.layout.signup, null, false, component);
    }

    public static SignupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignupBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a signup layout; the result of bind is cast to this type.
        return (SignupBinding)bind(component, view, R.layout.signup);
    }
}
