/*
 * Wires the views and colours of the Packages screen onto that object's fields, and later clears
 * them. The constructor looks up each required view by id under a root view and casts it to the
 * field's type. It also resolves two colours through the root's Context. unbind() sets each view
 * field back to null and detaches this binding from its target, so it can run only once.
 */
package com.obvelia.medical.obvelia.packages;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medicine.R;

public class Packages_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind() can reach the fields. It becomes null once unbind() has run, which
   * is how a second call is detected.
   */
  private Packages target;

  /**
   * Binds against the activity's window decor view, so every id is searched for across the whole
   * window hierarchy, including the toolbar and the footer layouts.
   */
  public Packages_ViewBinding(Packages target) {
    this(target, target.getWindow().getDecorView());
  }

  public Packages_ViewBinding(Packages target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used only in that error message. The ids on this line and the next come from
    // the imported R class, and the rest come from the app's own R.
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back'", ImageView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headertextid2, "field 'headerText'", TextView.class);
    target.footerLiveClasses = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.footer_layout_live_classes_view_linear, "field 'footerLiveClasses'", LinearLayout.class);
    target.footerProfile = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.footer_layout_profile_image_view_linear, "field 'footerProfile'", LinearLayout.class);
    target.footerPrepare = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.footer_layout_home_prepare_view_linear, "field 'footerPrepare'", LinearLayout.class);
    target.footerHomeLinear = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.footer_layout_home_image_view_linear, "field 'footerHomeLinear'", LinearLayout.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.notification_number, "field 'notificationNumber'", TextView.class);
    target.home_footer = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.footer_layout_home_image_view, "field 'home_footer'", TextView.class);
    target.prepare_footer = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.footer_layout_home_prepare_view_image_view, "field 'prepare_footer'", TextView.class);
    target.notification_footer = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.footer_layout_live_classes_image_view, "field 'notification_footer'", TextView.class);
    target.more_footer = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.footer_layout_profile_image_view, "field 'more_footer'", TextView.class);
    target.homeTab = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.footer_layout_home, "field 'homeTab'", TextView.class);
    target.prepareTab = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.footer_layout_prepare, "field 'prepareTab'", TextView.class);
    target.notificationTab = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.footer_layout_liveClasses, "field 'notificationTab'", TextView.class);
    target.footerTab = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.footer_layout_profile, "field 'footerTab'", TextView.class);

    // The colours are resolved once here as plain ints, and unbind() leaves them in place because
    // they hold no view reference.
    Context context = source.getContext();
    target.colorPrimary = ContextCompat.getColor(context, com.obvelia.medical.obvelia.R.color.darkBlue);
    target.defaultColor = ContextCompat.getColor(context, com.obvelia.medical.obvelia.R.color.colorred);
  }

  @Override
  public void unbind() {
    Packages target = this.target;
    // A second call to unbind() lands here, because the first call sets the target field to null
    // just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.headerText = null;
    target.footerLiveClasses = null;
    target.footerProfile = null;
    target.footerPrepare = null;
    target.footerHomeLinear = null;
    target.notificationNumber = null;
    target.home_footer = null;
    target.prepare_footer = null;
    target.notification_footer = null;
    target.more_footer = null;
    target.homeTab = null;
    target.prepareTab = null;
    target.notificationTab = null;
    target.footerTab = null;
  }
}
