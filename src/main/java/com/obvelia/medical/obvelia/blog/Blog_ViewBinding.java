/*
 * Butter Knife view binding for the Blog activity. The constructor finds nine footer views under
 * the source view and assigns them to Blog's fields, then resolves two colors from resources
 * through the source view's context. unbind clears the view fields once and throws if called
 * again.
 */
package com.obvelia.medical.obvelia.blog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Blog_ViewBinding implements Unbinder {
  private Blog target;

  @UiThread
  public Blog_ViewBinding(Blog target) {
    // Uses the activity window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Blog_ViewBinding(Blog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.footerLiveClasses = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_view_linear, "field 'footerLiveClasses'", LinearLayout.class);
    target.footerProfile = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view_linear, "field 'footerProfile'", LinearLayout.class);
    target.footerPrepare = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_linear, "field 'footerPrepare'", LinearLayout.class);
    target.footerHomeLinear = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view_linear, "field 'footerHomeLinear'", LinearLayout.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.notification_number, "field 'notificationNumber'", TextView.class);
    target.home_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view, "field 'home_footer'", TextView.class);
    target.prepare_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_image_view, "field 'prepare_footer'", TextView.class);
    target.notification_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_image_view, "field 'notification_footer'", TextView.class);
    target.more_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view, "field 'more_footer'", TextView.class);

    Context context = source.getContext();
    // The colors are resolved once at bind time; colorPrimary takes darkBlue and defaultColor
    // takes colorred.
    target.colorPrimary = ContextCompat.getColor(context, R.color.darkBlue);
    target.defaultColor = ContextCompat.getColor(context, R.color.colorred);
  }

  @Override
  @CallSuper
  public void unbind() {
    Blog target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the two int color fields keep their values.
    target.footerLiveClasses = null;
    target.footerProfile = null;
    target.footerPrepare = null;
    target.footerHomeLinear = null;
    target.notificationNumber = null;
    target.home_footer = null;
    target.prepare_footer = null;
    target.notification_footer = null;
    target.more_footer = null;
  }
}
