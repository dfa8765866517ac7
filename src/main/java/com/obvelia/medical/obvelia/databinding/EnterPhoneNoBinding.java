/*
 * Exposes the country code picker, the text field and the continue button of the enter_phone_no
 * layout as typed final fields; it declares no bindable variable. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.enter_phone_no.
 * That call builds the concrete subclass and passes the located views to the protected
 * constructor. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.obvelia.medical.obvelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public abstract class EnterPhoneNoBinding extends ViewDataBinding {
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextViewSemiBold continueBtn;

  @NonNull
  public final EditText editText;

  /**
   * Views arrive in the parameter order ccp, continueBtn, editText, whatever their slots in the
   * view map.
   */
  protected EnterPhoneNoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountryCodePicker ccp, TextViewSemiBold continueBtn, EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ccp = ccp;
    this.continueBtn = continueBtn;
    this.editText = editText;
  }

  @NonNull
  public static EnterPhoneNoBinding inflate(@NonNull LayoutInflater inflater,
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
  public static EnterPhoneNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EnterPhoneNoBinding>inflateInternal(inflater, R.layout.enter_phone_no, root, attachToRoot, component);
  }

  @NonNull
  public static EnterPhoneNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static EnterPhoneNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return ViewDataBinding.<EnterPhoneNoBinding>inflateInternal(inflater, R.layout.enter_phone_no, null, false, component);
  }

  public static EnterPhoneNoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static EnterPhoneNoBinding bind(@NonNull View view, @Nullable Object component) {
    // A view that is already bound returns its existing binding instead of a new one.
    return (EnterPhoneNoBinding)bind(component, view, R.layout.enter_phone_no);
  }
}
