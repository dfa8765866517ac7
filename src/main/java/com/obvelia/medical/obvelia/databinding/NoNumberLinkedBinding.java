/*
 * Holds typed handles to three text views of the no_number_linked layout. It provides static
 * inflate and bind entry points that route to ViewDataBinding with that layout id, using
 * DataBindingUtil's default component when none is passed. No bindable variable is declared, so
 * the public view fields are all this type exposes.
 */
package com.obvelia.medical.obvelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.util.TextViewRegular;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;

public abstract class NoNumberLinkedBinding extends ViewDataBinding {
    @NonNull
    public final TextViewSemiBold logout;
    @NonNull
    public final TextViewRegular noPhone;
    @NonNull
    public final TextViewSemiBold tvNext;

    /**
     * The subclass passes the views it mapped, in this argument order: logout, noPhone, tvNext.
     */
    protected NoNumberLinkedBinding(Object _bindingComponent, View _root, int _localFieldCount, TextViewSemiBold logout, TextViewRegular noPhone, TextViewSemiBold tvNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logout = logout;
        this.noPhone = noPhone;
        this.tvNext = tvNext;
    }

    public static NoNumberLinkedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Attaches to root only when attachToRoot is true. A non-null root still supplies the
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NoNumberLinkedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NoNumberLinkedBinding>inflateInternal(inflater, R.layout.no_number_linked, root, attachToRoot, component);
    }

    @NonNull
    public static NoNumberLinkedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NoNumberLinkedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with false yields a view with no parent.
        return ViewDataBinding.<NoNumberLinkedBinding>inflateInternal(inflater, R.layout.no_number_linked, null, false, component);
    }

    public static NoNumberLinkedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NoNumberLinkedBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must be the root of a no_number_linked layout; the result is cast to
        // this type.
        return (NoNumberLinkedBinding)bind(component, view, R.layout.no_number_linked);
    }
}
