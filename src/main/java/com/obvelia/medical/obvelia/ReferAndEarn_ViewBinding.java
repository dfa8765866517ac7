/*
 * Connects ReferAndEarn's back icon, header text and frame fields to the views in its layout, and
 * routes taps on the back icon to back(). The one-argument constructor searches the activity's
 * decor view. unbind nulls those fields and detaches the listener, and throws if called a second
 * time.
 */
package com.obvelia.medical.obvelia;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReferAndEarn_ViewBinding implements Unbinder {
  private ReferAndEarn target;

  private View viewBack;

  public ReferAndEarn_ViewBinding(ReferAndEarn target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReferAndEarn_ViewBinding(final ReferAndEarn target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click target, so it is looked up once, cast, and also
    // kept in viewBack for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.toolbar_back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headertextid2, "field 'headerText'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ReferAndEarn target = this.target;
    // target is cleared before the fields so that a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.headerText = null;
    target.frameLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
