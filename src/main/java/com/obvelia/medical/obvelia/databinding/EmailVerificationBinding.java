/*
 * Exposes the views of the email_verification layout as typed final fields and holds the
 * LoginViewModel bound to that layout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.email_verification. That
 * call builds the concrete subclass and hands the located views to the protected constructor.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent() and delegate
 * to their deprecated Object-taking counterparts. Callers set the model through the abstract
 * setLogin and read it back with getLogin.
 */
package com.obvelia.medical.obvelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.loginSignUp.LoginViewModel;
import com.obvelia.medical.obvelia.util.TextViewRegular;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;

public abstract class EmailVerificationBinding extends ViewDataBinding {
  @NonNull
  public final TextViewSemiBold error;

  @NonNull
  public final RadioGroup hourRadioGroup;

  @NonNull
  public final TextViewSemiBold logout;

  @NonNull
  public final LinearLayout popupfirst;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relRadioGrp;

  @NonNull
  public final TextViewRegular secondHead;

  @NonNull
  public final TextViewSemiBold tvNext;

  @Bindable
  protected LoginViewModel mLogin;

  /**
   * Views arrive already located in the inflated tree, in this parameter order rather than in the
   * order of their slots in the view map; _localFieldCount goes straight to ViewDataBinding.
   */
  protected EmailVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewSemiBold error, RadioGroup hourRadioGroup, TextViewSemiBold logout,
      LinearLayout popupfirst, ProgressBar progressBar, RelativeLayout relRadioGrp,
      TextViewRegular secondHead, TextViewSemiBold tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.error = error;
    this.hourRadioGroup = hourRadioGroup;
    this.logout = logout;
    this.popupfirst = popupfirst;
    this.progressBar = progressBar;
    this.relRadioGrp = relRadioGrp;
    this.secondHead = secondHead;
    this.tvNext = tvNext;
  }

  /**
   * Each implementation decides whether storing the model also marks the binding dirty and
   * schedules a rebind.
   */
  public abstract void setLogin(@Nullable LoginViewModel login);

  @Nullable
  public LoginViewModel getLogin() {
    return mLogin;
  }

  @NonNull
  public static EmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static EmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmailVerificationBinding>inflateInternal(inflater, R.layout.email_verification, root, attachToRoot, component);
  }

  @NonNull
  public static EmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static EmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container and is not attached
    // anywhere.
    return ViewDataBinding.<EmailVerificationBinding>inflateInternal(inflater, R.layout.email_verification, null, false, component);
  }

  public static EmailVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static EmailVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // If the view is already bound, the existing binding is returned; otherwise the views under it
    // are mapped against the layout id.
    return (EmailVerificationBinding)bind(component, view, R.layout.email_verification);
  }
}
