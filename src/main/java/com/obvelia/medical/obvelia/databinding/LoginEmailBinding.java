/*
 * Exposes ten views of the login_email layout as typed fields, among them the email and password
 * fields, the login and sign-up buttons and the error views. It also holds the LoginViewModel
 * bound to the layout. Every inflate and bind overload reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.login_email, which builds the concrete subclass and passes
 * the located views to the protected constructor. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The model is supplied through the abstract setLogin and
 * read back with getLogin.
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

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.loginSignUp.LoginViewModel;
import com.obvelia.medical.obvelia.util.TextViewFontAwsome;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;

public abstract class LoginEmailBinding extends ViewDataBinding {
  @NonNull
  public final EditText email;

  @NonNull
  public final TextViewFontAwsome emailErrorSign;

  @NonNull
  public final TextView emailErrorTxt;

  @NonNull
  public final TextViewSemiBold error;

  @NonNull
  public final LinearLayout facebook;

  @NonNull
  public final TextViewSemiBold forgotPass;

  @NonNull
  public final TextViewSemiBold logIn;

  @NonNull
  public final EditText password;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextViewSemiBold signUp;

  /**
   * Starts null. The subclass reads it each time it binds text or forwards edits and clicks; while
   * it is null, edits and clicks are dropped.
   */
  @Bindable
  protected LoginViewModel mLogin;

  /**
   * Views arrive in this parameter order, which differs from their slot order in the view map.
   */
  protected LoginEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText email, TextViewFontAwsome emailErrorSign, TextView emailErrorTxt,
      TextViewSemiBold error, LinearLayout facebook, TextViewSemiBold forgotPass,
      TextViewSemiBold logIn, EditText password, ProgressBar progressBar,
      TextViewSemiBold signUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.emailErrorSign = emailErrorSign;
    this.emailErrorTxt = emailErrorTxt;
    this.error = error;
    this.facebook = facebook;
    this.forgotPass = forgotPass;
    this.logIn = logIn;
    this.password = password;
    this.progressBar = progressBar;
    this.signUp = signUp;
  }

  public abstract void setLogin(@Nullable LoginViewModel login);

  @Nullable
  public LoginViewModel getLogin() {
    return mLogin;
  }

  @NonNull
  public static LoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters, as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginEmailBinding>inflateInternal(inflater, R.layout.login_email, root, attachToRoot, component);
  }

  @NonNull
  public static LoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root gets no container layout parameters and stays detached.
    return ViewDataBinding.<LoginEmailBinding>inflateInternal(inflater, R.layout.login_email, null, false, component);
  }

  public static LoginEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LoginEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // A view that is already bound returns its existing binding; otherwise its views are mapped
    // against the layout id.
    return (LoginEmailBinding)bind(component, view, R.layout.login_email);
  }
}
