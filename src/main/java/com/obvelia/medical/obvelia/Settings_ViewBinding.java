/*
 * Attaches listeners on seventeen views of the Settings layout to Settings methods; no view is
 * stored into a Settings field. Two switches use checked-change listeners and the other fifteen
 * views use debounced click listeners. Each view is kept in its own field only so unbind can
 * detach the listener. The one-argument constructor searches the activity's decor view. unbind
 * must be called at most once; it clears target first, then removes every listener and drops each
 * view reference.
 */
package com.obvelia.medical.obvelia;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Each private view field below holds one bound view only until unbind.
 */
public final class Settings_ViewBinding implements Unbinder {
  private Settings target;

  private View viewSwitchNotification;

  private View viewEnableTimer;

  private View viewEnglishSwitch;

  private View viewHindiSwitch;

  private View viewPlus;

  private View viewMinus;

  private View viewResetLayout;

  private View viewToolbarBack;

  private View viewResetButton;

  private View viewLogout;

  private View viewLogoutFromSecondDevices;

  private View viewLoggedInDevices;

  private View viewChangePass;

  private View viewNotifications;

  private View viewLinear1;

  private View viewLinear2;

  private View viewLinear3;

  public Settings_ViewBinding(Settings target) {
    this(target, target.getWindow().getDecorView());
  }

  public Settings_ViewBinding(final Settings target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent. The cast below throws if the view is not a
    // CompoundButton.
    view = Utils.findRequiredView(source, R.id.switchNotification, "method 'rel_n'");
    viewSwitchNotification = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // The new checked value is not passed on, so rel_n must read the switch's state itself; it
      // also runs on any programmatic setChecked that changes the value.
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.rel_n();
      }
    });
    // Same pattern as the notification switch: checkChangedEnableTimer gets no argument and must
    // query the timer switch itself.
    view = Utils.findRequiredView(source, R.id.enable_timer, "method 'checkChangedEnableTimer'");
    viewEnableTimer = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.checkChangedEnableTimer();
      }
    });
    // The English and Hindi switches are separate click targets; each tap calls its own method,
    // and neither receives the view that was tapped.
    view = Utils.findRequiredView(source, R.id.ivEnglishSwitch, "method 'changeLan'");
    viewEnglishSwitch = view;
    // Debouncing drops a second tap that arrives before the first is handled, which keeps a quick
    // double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeLan();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHindiSwitch, "method 'changeLanToHindi'");
    viewHindiSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeLanToHindi();
      }
    });
    // plus and minus are separate targets, so each tap causes exactly one call to its own method.
    view = Utils.findRequiredView(source, R.id.plus, "method 'plus'");
    viewPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.plus();
      }
    });
    view = Utils.findRequiredView(source, R.id.minus, "method 'minus'");
    viewMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.minus();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_layout, "method 'resetLayout'");
    viewResetLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetLayout();
      }
    });
    // The toolbar back icon calls toolbar_back on Settings, not the activity's onBackPressed.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'toolbar_back'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbar_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_button, "method 'resetButton'");
    viewResetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetButton();
      }
    });
    // The current-device logout and the other-device logout are bound to different views and
    // methods.
    view = Utils.findRequiredView(source, R.id.relLogout, "method 'relLogout'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.relLogoutFromSecondDevices, "method 'relLogoutFromSecondDevices'");
    viewLogoutFromSecondDevices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relLogoutFromSecondDevices();
      }
    });
    view = Utils.findRequiredView(source, R.id.loggedIndevices, "method 'viewAllLoggedInDevices'");
    viewLoggedInDevices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewAllLoggedInDevices();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pass_layout, "method 'changePass'");
    viewChangePass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePass();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_Notifications, "method 'rel_Notifications'");
    viewNotifications = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rel_Notifications();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear1, "method 'clickLinear1'");
    viewLinear1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLinear1();
      }
    });
    // The view id here is linear2_m while the method is clickLinear2; renaming either must keep
    // both this lookup and the Settings method in step.
    view = Utils.findRequiredView(source, R.id.linear2_m, "method 'clickLinear2'");
    viewLinear2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLinear2();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear3, "method 'clickLinear3'");
    viewLinear3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLinear3();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before the views means a second call fails at this check rather than on a
    // null view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) viewSwitchNotification).setOnCheckedChangeListener(null);
    // The two switches had checked-change listeners, not click listeners, so they are cast back to
    // CompoundButton to clear the right listener.
    viewSwitchNotification = null;
    ((CompoundButton) viewEnableTimer).setOnCheckedChangeListener(null);
    viewEnableTimer = null;
    // From here each click target loses its listener and its reference, in the same order as it
    // was bound.
    viewEnglishSwitch.setOnClickListener(null);
    viewEnglishSwitch = null;
    viewHindiSwitch.setOnClickListener(null);
    viewHindiSwitch = null;
    viewPlus.setOnClickListener(null);
    viewPlus = null;
    viewMinus.setOnClickListener(null);
    viewMinus = null;
    viewResetLayout.setOnClickListener(null);
    viewResetLayout = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewResetButton.setOnClickListener(null);
    viewResetButton = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewLogoutFromSecondDevices.setOnClickListener(null);
    viewLogoutFromSecondDevices = null;
    viewLoggedInDevices.setOnClickListener(null);
    viewLoggedInDevices = null;
    viewChangePass.setOnClickListener(null);
    viewChangePass = null;
    viewNotifications.setOnClickListener(null);
    viewNotifications = null;
    viewLinear1.setOnClickListener(null);
    viewLinear1 = null;
    viewLinear2.setOnClickListener(null);
    viewLinear2 = null;
    viewLinear3.setOnClickListener(null);
    viewLinear3 = null;
  }
}
