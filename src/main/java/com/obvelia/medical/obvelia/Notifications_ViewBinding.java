/*
 * Binds the header, back button and footer views of a Notifications screen into that object's
 * fields, and stores two colors read from resources. A constructor looks up each view by id under
 * one root view, checks its type, and assigns it. The two color ints are resolved from that root's
 * context. The caller creates the binding once the layout is in place and later calls unbind
 * exactly once, which drops every view field. A second unbind throws.
 */
package com.obvelia.medical.obvelia;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Holds the bound Notifications until unbind; a null value marks the binding as already cleared.
 */
public class Notifications_ViewBinding implements Unbinder {
  private Notifications target;

  @UiThread
  public Notifications_ViewBinding(Notifications target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Notifications_ViewBinding(Notifications target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // so a layout change here stops the screen from opening.
    target.back = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.toolbar_back, "field 'back'", ImageView.class);
    target.headerText = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'headerText'", TextView.class);
    // These ids come from this package's R while the two above come from com.obvelia.medicine.R;
    // all are still searched under the same source view.
    target.footerText = Utils.findRequiredViewAsType(source, R.id.footer_layout_liveClasses, "field 'footerText'", TextView.class);
    target.footerLiveClasses = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_view_linear, "field 'footerLiveClasses'", LinearLayout.class);
    target.footerProfile = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view_linear, "field 'footerProfile'", LinearLayout.class);
    target.footerPrepare = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_linear, "field 'footerPrepare'", LinearLayout.class);
    target.footerHomeLinear = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view_linear, "field 'footerHomeLinear'", LinearLayout.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.notification_number, "field 'notificationNumber'", TextView.class);
    target.home_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view, "field 'home_footer'", TextView.class);
    target.prepare_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_image_view, "field 'prepare_footer'", TextView.class);
    target.notification_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_image_view, "field 'notification_footer'", TextView.class);
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_home, "field 'homeTab'", TextView.class);
    target.prepareTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_prepare, "field 'prepareTab'", TextView.class);
    target.footerTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile, "field 'footerTab'", TextView.class);
    target.more_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view, "field 'more_footer'", TextView.class);

    // Colors are resolved through the source view's context, so they follow that context's
    // resources and theme.
    Context context = source.getContext();
    // colorPrimary takes the darkBlue resource and defaultColor takes colorred; unbind leaves both
    // ints untouched because they hold no view references.
    target.colorPrimary = ContextCompat.getColor(context, R.color.darkBlue);
    target.defaultColor = ContextCompat.getColor(context, R.color.colorred);
  }

  @Override
  @CallSuper
  public void unbind() {
    Notifications target = this.target;
    // Guards against a second unbind, which would otherwise run on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks this binding as spent before the view fields are reset.
    this.target = null;

    // Resets every view field set in the constructor so the target no longer holds references into
    // the view hierarchy.
    target.back = null;
    target.headerText = null;
    target.footerText = null;
    target.footerLiveClasses = null;
    target.footerProfile = null;
    target.footerPrepare = null;
    target.footerHomeLinear = null;
    target.notificationNumber = null;
    target.home_footer = null;
    target.prepare_footer = null;
    target.notification_footer = null;
    target.homeTab = null;
    target.prepareTab = null;
    target.footerTab = null;
    target.more_footer = null;
  }
}
