/*
 * Connects Srp's annotated fields to the views in a given root view: each id is found, checked and
 * cast to the field's type, then stored, and the two colors are resolved from that view's context.
 * The single-argument constructor uses the activity window's decor view as the root, so
 * setContentView must already have run. unbind clears the view fields once and throws if called
 * again.
 */
package com.obvelia.medical.obvelia;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Srp_ViewBinding implements Unbinder {
    private Srp target;

    public Srp_ViewBinding(Srp target) {
        // Delegates to the two-argument constructor with the window's decor view as the lookup
        // root.
        this(target, target.getWindow().getDecorView());
    }

    public Srp_ViewBinding(Srp target, View source) {
        this.target = target;

        // These two ids come from com.obvelia.medicine.R, matching Srp's annotations. The rest
        // use this package's R.
        target.back = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.toolbar_back, "field 'back'", ImageView.class);
        // findRequiredViewAsType throws if the id is not found or the view is not of the given
        // class, so a layout missing any of these views fails here at binding time.
        target.headerText = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'headerText'", TextView.class);
        target.footerText = Utils.findRequiredViewAsType(source, R.id.footer_layout_liveClasses, "field 'footerText'", TextView.class);
        target.footerLiveClasses = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_view_linear, "field 'footerLiveClasses'", LinearLayout.class);
        target.footerProfile = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view_linear, "field 'footerProfile'", LinearLayout.class);
        target.footerPrepare = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_linear, "field 'footerPrepare'", LinearLayout.class);
        target.footerHomeLinear = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view_linear, "field 'footerHomeLinear'", LinearLayout.class);
        target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.notification_number, "field 'notificationNumber'", TextView.class);
        target.home_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view, "field 'home_footer'", TextView.class);
        target.prepare_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_image_view, "field 'prepare_footer'", TextView.class);
        target.notification_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_image_view, "field 'notification_footer'", TextView.class);
        target.more_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view, "field 'more_footer'", TextView.class);
        target.share_txt = Utils.findRequiredViewAsType(source, R.id.share_txt, "field 'share_txt'", TextView.class);
        target.homeTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_home, "field 'homeTab'", TextView.class);
        target.prepareTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_prepare, "field 'prepareTab'", TextView.class);
        target.footerTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile, "field 'footerTab'", TextView.class);

        Context context = source.getContext();
        // Colors are resolved once, against the source view's context, and stored as plain ints.
        target.colorPrimary = ContextCompat.getColor(context, R.color.darkBlue);
        target.defaultColor = ContextCompat.getColor(context, R.color.colorred);
    }

    @Override
    public void unbind() {
        Srp target = this.target;
        // The target field doubles as the bound-state flag, so a second unbind call throws instead
        // of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields so this binder no longer refers to the activity.
        this.target = null;

        // Only the view fields are nulled; the two color ints keep their values.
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
        target.more_footer = null;
        target.share_txt = null;
        target.homeTab = null;
        target.prepareTab = null;
        target.footerTab = null;
    }
}
