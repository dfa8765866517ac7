/*
 * Binds the Analysis activity's views. The constructor finds each required view by id under a
 * root, assigns it to the activity's fields and makes the toolbar back button call backPress.
 * unbind clears the fields, removes the click listener and drops the kept back-button view. It can
 * run only once, because a second call throws.
 */
package com.obvelia.medical.obvelia.testSeries;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obvelia.medical.obvelia.R;

public class Analysis_ViewBinding implements Unbinder {
  private Analysis target;

  /**
   * Kept only so unbind can take the click listener off the back button.
   */
  private View toolbarBackView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public Analysis_ViewBinding(Analysis target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Analysis_ViewBinding(final Analysis target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.one, "field 'linearLayout'", LinearLayout.class);
    target.linearLayoutWebView = Utils.findRequiredViewAsType(source, R.id.two, "field 'linearLayoutWebView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // Found as a plain View first so that the same reference carries the click listener. castView
    // then checks that it is an ImageView for the field and throws if it is not.
    toolbarBackView = Utils.findRequiredView(source, com.obvelia.medicine.R.id.toolbar_back, "field 'toolbar_back' and method 'backPress'");
    target.toolbar_back = Utils.castView(toolbarBackView, com.obvelia.medicine.R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
    // The debouncing listener drops further clicks until the main thread has re-enabled it, so a
    // quick double tap calls backPress once.
    toolbarBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    target.headertextid2 = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'headertextid2'", TextView.class);
    target.linearLayoutone = Utils.findRequiredViewAsType(source, R.id.one_layout, "field 'linearLayoutone'", LinearLayout.class);
    target.second_layout_one = Utils.findRequiredViewAsType(source, R.id.second_layout, "field 'second_layout_one'", RelativeLayout.class);
    target.progressBarFrag = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.progressBar, "field 'progressBarFrag'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Analysis target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pager = null;
    target.linearLayout = null;
    target.linearLayoutWebView = null;
    target.progressBar = null;
    target.webView = null;
    target.toolbar_back = null;
    target.headertextid2 = null;
    target.linearLayoutone = null;
    target.second_layout_one = null;
    target.progressBarFrag = null;

    // Removing the listener ends the back button's reference to the activity through the anonymous
    // listener.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
