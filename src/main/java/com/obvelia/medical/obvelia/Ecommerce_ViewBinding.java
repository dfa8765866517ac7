/*
 * Fills Ecommerce's @BindView and @BindColor fields from its layout, and clears the view fields
 * again on unbind; ButterKnife.bind(this) in Ecommerce uses it. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws when the id is missing or the view has another type,
 * so the layout must contain all thirteen views.
 */
package com.obvelia.medical.obvelia;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Ecommerce_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind fail.
   */
  private Ecommerce target;

  public Ecommerce_ViewBinding(Ecommerce target) {
    // With no source view given, it searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Ecommerce_ViewBinding(Ecommerce target, View source) {
    this.target = target;

    target.footerLiveClasses = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_view_linear, "field 'footerLiveClasses'", LinearLayout.class);
    target.footerProfile = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view_linear, "field 'footerProfile'", LinearLayout.class);
    target.footerPrepare = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_linear, "field 'footerPrepare'", LinearLayout.class);
    target.footerHomeLinear = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view_linear, "field 'footerHomeLinear'", LinearLayout.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.notification_number, "field 'notificationNumber'", TextView.class);
    target.home_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view, "field 'home_footer'", TextView.class);
    target.prepare_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_image_view, "field 'prepare_footer'", TextView.class);
    target.footer_layout_home = Utils.findRequiredViewAsType(source, R.id.footer_layout_home, "field 'footer_layout_home'", TextView.class);
    target.footer_layout_prepare = Utils.findRequiredViewAsType(source, R.id.footer_layout_prepare, "field 'footer_layout_prepare'", TextView.class);
    target.footer_layout_liveClasses = Utils.findRequiredViewAsType(source, R.id.footer_layout_liveClasses, "field 'footer_layout_liveClasses'", TextView.class);
    target.footer_layout_profile = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile, "field 'footer_layout_profile'", TextView.class);
    target.notification_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_image_view, "field 'notification_footer'", TextView.class);
    target.more_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view, "field 'more_footer'", TextView.class);
    // Both colours are read once, from the source view's context, when binding.
    Context context = source.getContext();
    target.silverGrey = ContextCompat.getColor(context, R.color.silver_grey);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
  }

  @Override
  public void unbind() {
    Ecommerce target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; silverGrey and colorPrimary keep their values.
    target.footerLiveClasses = null;
    target.footerProfile = null;
    target.footerPrepare = null;
    target.footerHomeLinear = null;
    target.notificationNumber = null;
    target.home_footer = null;
    target.prepare_footer = null;
    target.footer_layout_home = null;
    target.footer_layout_prepare = null;
    target.footer_layout_liveClasses = null;
    target.footer_layout_profile = null;
    target.notification_footer = null;
    target.more_footer = null;
  }
}
