/*
 * Binds the seventeen annotated views and two colours of Prepare_Second_TestSeries_Fragment, and
 * clears the view fields again in unbind. The constructor searches the source view tree for each
 * id, casts it to the field's type, and resolves both colours from the source context. unbind
 * nulls its target reference first, so a second call throws. No click listeners are attached here,
 * so there are no extra view references to release.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.SlidingTabLayout;

public class Prepare_Second_TestSeries_Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses its null state to reject repeat
   * calls.
   */
  private Prepare_Second_TestSeries_Fragment target;

  public Prepare_Second_TestSeries_Fragment_ViewBinding(Prepare_Second_TestSeries_Fragment target) {
    // Searches the target's whole window through its decor view, which onCreate has already filled
    // by calling setContentView before bind.
    this(target, target.getWindow().getDecorView());
  }

  public Prepare_Second_TestSeries_Fragment_ViewBinding(Prepare_Second_TestSeries_Fragment target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another class, which stops the bind before later fields are set.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    // back and headerText use ids from the com.obvelia.medicine R class, matching the activity's
    // own annotations, while the other fields use the imported R.
    target.back = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.toolbar_back, "field 'back'", ImageView.class);
    target.headerText = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'headerText'", TextView.class);
    target.footerText = Utils.findRequiredViewAsType(source, R.id.footer_layout_prepare, "field 'footerText'", TextView.class);
    target.footerLiveClasses = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_view_linear, "field 'footerLiveClasses'", LinearLayout.class);
    target.footerProfile = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view_linear, "field 'footerProfile'", LinearLayout.class);
    target.footerPrepare = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_linear, "field 'footerPrepare'", LinearLayout.class);
    target.footerHomeLinear = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view_linear, "field 'footerHomeLinear'", LinearLayout.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.notification_number, "field 'notificationNumber'", TextView.class);
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_home, "field 'homeTab'", TextView.class);
    target.footerTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile, "field 'footerTab'", TextView.class);
    target.notificationTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_liveClasses, "field 'notificationTab'", TextView.class);
    target.home_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view, "field 'home_footer'", TextView.class);
    target.prepare_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_image_view, "field 'prepare_footer'", TextView.class);
    target.notification_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_image_view, "field 'notification_footer'", TextView.class);
    target.more_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view, "field 'more_footer'", TextView.class);

    Context context = source.getContext();
    target.colorPrimary = ContextCompat.getColor(context, R.color.darkBlue);
    // defaultColor resolves to colorred here; onCreate later applies it to the prepare footer
    // label and icon.
    target.defaultColor = ContextCompat.getColor(context, R.color.colorred);
  }

  @Override
  public void unbind() {
    Prepare_Second_TestSeries_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the activity's references to its views. Fields set outside
    // this binding, such as pager, are left as they are.
    target.tabs = null;
    target.progressBar = null;
    target.back = null;
    target.headerText = null;
    target.footerText = null;
    target.footerLiveClasses = null;
    target.footerProfile = null;
    target.footerPrepare = null;
    target.footerHomeLinear = null;
    target.notificationNumber = null;
    target.homeTab = null;
    target.footerTab = null;
    target.notificationTab = null;
    target.home_footer = null;
    target.prepare_footer = null;
    target.notification_footer = null;
    target.more_footer = null;
  }
}
