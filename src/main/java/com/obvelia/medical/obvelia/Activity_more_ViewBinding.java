/*
 * Connects Activity_more's annotated fields to their views and colors, and clears them again. The
 * constructor looks up each view by id inside the given root, casts it to the field's type, and
 * resolves the two colors from that root's context. unbind nulls the view fields and the stored
 * target, so a second call is rejected.
 */
package com.obvelia.medical.obvelia;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Activity_more_ViewBinding implements Unbinder {
  private Activity_more target;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView has attached the
   * layout.
   */
  public Activity_more_ViewBinding(Activity_more target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_more_ViewBinding(Activity_more target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.footerText = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile, "field 'footerText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.footerLiveClasses = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_view_linear, "field 'footerLiveClasses'", LinearLayout.class);
    target.footerProfile = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view_linear, "field 'footerProfile'", LinearLayout.class);
    target.footerPrepare = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_linear, "field 'footerPrepare'", LinearLayout.class);
    target.footerHomeLinear = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view_linear, "field 'footerHomeLinear'", LinearLayout.class);
    target.home_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view, "field 'home_footer'", TextView.class);
    target.prepare_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_image_view, "field 'prepare_footer'", TextView.class);
    target.notification_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_image_view, "field 'notification_footer'", TextView.class);
    target.more_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view, "field 'more_footer'", TextView.class);
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_home, "field 'homeTab'", TextView.class);
    target.prepareTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_prepare, "field 'prepareTab'", TextView.class);
    target.notificationTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_liveClasses, "field 'notificationTab'", TextView.class);

    Context context = source.getContext();
    // The colors are resolved against the root view's context, so they follow that context's
    // resources.
    target.colorPrimary = ContextCompat.getColor(context, R.color.darkBlue);
    target.defaultColor = ContextCompat.getColor(context, R.color.colorred);
  }

  @Override
  public void unbind() {
    Activity_more target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so the guard trips on
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the two color ints are left as they are.
    target.footerText = null;
    target.progressBar = null;
    target.footerLiveClasses = null;
    target.footerProfile = null;
    target.footerPrepare = null;
    target.footerHomeLinear = null;
    target.home_footer = null;
    target.prepare_footer = null;
    target.notification_footer = null;
    target.more_footer = null;
    target.homeTab = null;
    target.prepareTab = null;
    target.notificationTab = null;
  }
}
