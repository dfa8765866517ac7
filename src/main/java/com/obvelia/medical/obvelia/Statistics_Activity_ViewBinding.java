/*
 * Connects Statistics_Activity to its layout. The constructor finds each required view in source
 * by id and stores it in the matching activity field, wires taps on the timeline and subject
 * selector to clickTimeLine and selectSubject, and reads the green color into defaultColor. unbind
 * clears those fields and detaches the two listeners, and a second unbind throws
 * IllegalStateException.
 */
package com.obvelia.medical.obvelia;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;

public class Statistics_Activity_ViewBinding implements Unbinder {
  private Statistics_Activity target;

  private View timelineView;

  private View selectSubjectView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public Statistics_Activity_ViewBinding(Statistics_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Statistics_Activity_ViewBinding(final Statistics_Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type. The quoted text names the field in that error.
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", LinearLayout.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.timeline, "field 'timeLineShow' and method 'clickTimeLine'");
    target.timeLineShow = Utils.castView(view, R.id.timeline, "field 'timeLineShow'", ImageView.class);
    // The raw view is kept so that unbind can remove its listener after the activity field has
    // been set to null.
    timelineView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the timeline only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTimeLine();
      }
    });
    target.toolbar_back = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
    target.headertextid2 = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'headertextid2'", TextViewSemiBold.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.select_subject_text = Utils.findRequiredViewAsType(source, R.id.select_subject_text, "field 'select_subject_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_subject, "field 'select_subject' and method 'selectSubject'");
    target.select_subject = Utils.castView(view, R.id.select_subject, "field 'select_subject'", LinearLayout.class);
    // The view is kept for the same reason as timelineView: unbind detaches its listener.
    selectSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSubject();
      }
    });
    Context context = source.getContext();
    // Resolves the color with the source view's context, so it follows that context's current
    // resources and theme.
    target.defaultColor = ContextCompat.getColor(context, R.color.colorgreen);
  }

  @Override
  public void unbind() {
    Statistics_Activity target = this.target;
    // target doubles as the bound flag; after the first unbind it is null, so a repeat call fails
    // here before touching any views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.one = null;
    target.two = null;
    target.timeLineShow = null;
    target.toolbar_back = null;
    target.headertextid2 = null;
    target.progressBar = null;
    target.pager = null;
    target.tabLayout = null;
    target.select_subject_text = null;
    target.select_subject = null;

    timelineView.setOnClickListener(null);
    timelineView = null;
    selectSubjectView.setOnClickListener(null);
    selectSubjectView = null;
  }
}
