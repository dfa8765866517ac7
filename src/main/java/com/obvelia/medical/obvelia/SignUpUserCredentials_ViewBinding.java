/*
 * Binds the frameLayout field of SignUpUserCredentials. The one-argument constructor uses the
 * window's decor view as the root, and the lookup throws if R.id.frame is missing or not a
 * FrameLayout.
 */
package com.obvelia.medical.obvelia;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SignUpUserCredentials_ViewBinding implements Unbinder {
    private SignUpUserCredentials target;

    public SignUpUserCredentials_ViewBinding(SignUpUserCredentials target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignUpUserCredentials_ViewBinding(SignUpUserCredentials target, View source) {
        this.target = target;
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SignUpUserCredentials target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.frameLayout = null;
    }
}
