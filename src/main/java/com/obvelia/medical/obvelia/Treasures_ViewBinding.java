/*
 * Binds the Treasures screen's views with ButterKnife by looking each id up under a root view,
 * casting it to the expected widget type and storing it in the matching field of the target
 * activity. Four of those views (grid, collapse_linear, treasuresClick, filters) also get a click
 * listener that calls a method on the target, and each of these views is kept in a private field.
 * Construction must come after the activity's layout is set, because any missing or mistyped view
 * throws at once. unbind() reverses everything once: it nulls the target's fields, detaches the
 * four listeners and then refuses a second call.
 */
package com.obvelia.medical.obvelia;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * The target stays non-null only between construction and the first unbind() call, so unbind() can
 * use it to detect a repeat call.
 */
public class Treasures_ViewBinding implements Unbinder {
  private Treasures target;

  /**
   * Each of these four fields holds a view that received a click listener in the constructor, so
   * unbind() can detach that listener after the target fields are cleared.
   */
  private View view2131361970;

  private View view2131362017;

  private View view2131361975;

  private View view2131362001;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must already have run on
   * the target or every required lookup fails.
   */
  public Treasures_ViewBinding(Treasures target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws IllegalStateException naming the field when the id is
   * absent under source or has another widget type, so the binding either completes fully or fails
   * on the first bad view.
   */
  public Treasures_ViewBinding(final Treasures target, View source) {
    this.target = target;

    View view;
    // Ids come from more than one generated R class; each must still resolve to a view inside this
    // one inflated hierarchy.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", LinearLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.status_text = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'status_text'", TextView.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", LinearLayout.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", LinearLayout.class);
    target.three = Utils.findRequiredViewAsType(source, R.id.three, "field 'three'", LinearLayout.class);
    target.number1 = Utils.findRequiredViewAsType(source, R.id.number1, "field 'number1'", TextView.class);
    target.number2 = Utils.findRequiredViewAsType(source, R.id.number2, "field 'number2'", TextView.class);
    // The view is fetched untyped first so the same instance can be cast into the field and also
    // receive the click listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.grid, "field 'grid' and method 'goToGrid'");
    target.grid = Utils.castView(view, R.id.grid, "field 'grid'", LinearLayout.class);
    view2131361970 = view;
    // The debouncing listener forwards a click to the activity's goToGrid() and drops a repeat
    // click that arrives before it re-enables itself, so a double tap triggers only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToGrid();
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.gridView, "field 'gridView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.collapse_linear, "field 'collapse_linear' and method 'collapseView'");
    target.collapse_linear = Utils.castView(view, R.id.collapse_linear, "field 'collapse_linear'", LinearLayout.class);
    view2131362017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collapseView();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_linear, "field 'toolbar'", LinearLayout.class);
    target.treasure2 = Utils.findRequiredViewAsType(source, R.id.treasures, "field 'treasure2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.treasuresClick, "field 'treasuresClick' and method 'clickOnIndex'");
    target.treasuresClick = Utils.castView(view, R.id.treasuresClick, "field 'treasuresClick'", LinearLayout.class);
    view2131361975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnIndex();
      }
    });
    target.filterText = Utils.findRequiredViewAsType(source, R.id.filterText, "field 'filterText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filters, "field 'filters' and method 'filter'");
    target.filters = Utils.castView(view, R.id.filters, "field 'filters'", LinearLayout.class);
    view2131362001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
    target.back = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.toolbar_back, "field 'back'", ImageView.class);
    target.icon_down = Utils.findRequiredViewAsType(source, R.id.icon_down, "field 'icon_down'", TextView.class);
    target.pleaseWait = Utils.findRequiredViewAsType(source, R.id.text, "field 'pleaseWait'", TextView.class);
    target.progress_layout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progress_layout'", LinearLayout.class);
    target.circularProgressBar = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.circularProgressBar, "field 'circularProgressBar'", CircularProgressBar.class);
    target.progress_id = Utils.findRequiredViewAsType(source, R.id.progress_id, "field 'progress_id'", TextView.class);
    target.activity_treasures_linear = Utils.findRequiredViewAsType(source, R.id.activity_treasures, "field 'activity_treasures_linear'", LinearLayout.class);
    target.headText = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'headText'", TextView.class);
  }

  /**
   * Every field set in the constructor is released here, and a second call throws instead of
   * failing silently.
   */
  @Override
  public void unbind() {
    Treasures target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call to unbind() hits the guard above.
    this.target = null;

    target.pager = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.status = null;
    target.seekBar = null;
    target.status_text = null;
    target.one = null;
    target.two = null;
    target.three = null;
    target.number1 = null;
    target.number2 = null;
    target.grid = null;
    target.gridView = null;
    target.collapse_linear = null;
    target.toolbar = null;
    target.treasure2 = null;
    target.treasuresClick = null;
    target.filterText = null;
    target.filters = null;
    target.back = null;
    target.icon_down = null;
    target.pleaseWait = null;
    target.progress_layout = null;
    target.circularProgressBar = null;
    target.progress_id = null;
    target.activity_treasures_linear = null;
    target.headText = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold a reference to it after unbind.
    view2131361970.setOnClickListener(null);
    view2131361970 = null;
    view2131362017.setOnClickListener(null);
    view2131362017 = null;
    view2131361975.setOnClickListener(null);
    view2131361975 = null;
    view2131362001.setOnClickListener(null);
    view2131362001 = null;
  }
}
