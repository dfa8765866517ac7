/*
 * Binds Topic_Data_Activity's views and click handlers in the ButterKnife style. The constructor
 * looks up each required view by id, casts it to the field's type, stores it on the activity, and
 * wires debounced click listeners that call the activity's methods. Each view that gets a listener
 * is also kept in a field here so unbind can detach it. unbind clears every view field on the
 * activity and every listener, and can succeed only once. Two colour ints are resolved from
 * resources at bind time.
 */
package com.obvelia.medical.obvelia.prepare;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.obvelia.medical.obvelia.R;

public class Topic_Data_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; being null is what makes a second unbind
   * fail.
   */
  private Topic_Data_Activity target;

  /**
   * These ten views are kept only so unbind can remove their click listeners.
   */
  private View logoutClickView;
  private View progressTextDetailClickView;
  private View readNotesLayoutClickView;
  private View treasureLayoutClickView;
  private View moveToTopClickView;
  private View hindiSwitchClickView;
  private View englishSwitchClickView;
  private View filterImageClickView;
  private View crossClickView;
  private View cardViewClickView;

  @UiThread
  public Topic_Data_Activity_ViewBinding(Topic_Data_Activity target) {
    // Binds against the window's decor view. The activity's content view must already be set, or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Topic_Data_Activity_ViewBinding(final Topic_Data_Activity target, View source) {
    this.target = target;

    View view;
    // If an id is missing from the layout, or the view has another type, ButterKnife's lookup
    // throws IllegalStateException. The quoted description names the field in that message.
    target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.lesson_list, "field 'recyclerViewMain'", RecyclerView.class);
    // Some ids come from R classes of other packages. They must still match views in this layout,
    // or the lookup fails in the same way.
    target.back = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.toolbar_back, "field 'back'", ImageView.class);
    target.llLinear = Utils.findRequiredViewAsType(source, R.id.llLinear, "field 'llLinear'", LinearLayout.class);
    target.headerText = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'headerText'", TextView.class);
    target.relShimmer = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.relShimmer, "field 'relShimmer'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.name = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.name, "field 'name'", TextView.class);
    target.llheading = Utils.findRequiredViewAsType(source, R.id.llheading, "field 'llheading'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.filters, "field 'recyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    // For views that also have a click method, the view is found once, cast for the field, and
    // kept raw for unbind. The description names both the field and the method so an error points
    // to either.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'ok'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logoutClickView = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive before the current one has
    // been handled, so a fast double tap calls ok once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    target.video_count = Utils.findRequiredViewAsType(source, R.id.video_count, "field 'video_count'", TextView.class);
    target.qbank_count = Utils.findRequiredViewAsType(source, R.id.qbank_count, "field 'qbank_count'", TextView.class);
    target.treaser_count = Utils.findRequiredViewAsType(source, R.id.treaser_count, "field 'treaser_count'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    // tool_bar is stored as a plain View, so no cast takes place and any view type is accepted.
    target.tool_bar = Utils.findRequiredView(source, R.id.tool_bar, "field 'tool_bar'");
    target.subject_name = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subject_name'", TextView.class);
    target.tvProgressText = Utils.findRequiredViewAsType(source, R.id.tvPrgressText, "field 'tvProgressText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPrgressTextDetail, "field 'tvPrgressTextDetail' and method 'progressTextDetail'");
    target.tvPrgressTextDetail = Utils.castView(view, R.id.tvPrgressTextDetail, "field 'tvPrgressTextDetail'", TextView.class);
    progressTextDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.progressTextDetail();
      }
    });
    target.read_notes = Utils.findRequiredViewAsType(source, R.id.read_notes, "field 'read_notes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.read_notes_layout, "field 'read_notes_layout' and method 'readNotes'");
    target.read_notes_layout = Utils.castView(view, R.id.read_notes_layout, "field 'read_notes_layout'", LinearLayout.class);
    readNotesLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readNotes();
      }
    });
    target.view_treasures = Utils.findRequiredViewAsType(source, R.id.view_treasures, "field 'view_treasures'", TextView.class);
    view = Utils.findRequiredView(source, R.id.treasure_layout, "field 'treasure_layout' and method 'viewTreasures'");
    target.treasure_layout = Utils.castView(view, R.id.treasure_layout, "field 'treasure_layout'", LinearLayout.class);
    treasureLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewTreasures();
      }
    });
    view = Utils.findRequiredView(source, R.id.move_to_top, "field 'move_to_top' and method 'setMove_to_top'");
    target.move_to_top = Utils.castView(view, R.id.move_to_top, "field 'move_to_top'", TextView.class);
    moveToTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMove_to_top();
      }
    });
    target.resume_linear = Utils.findRequiredViewAsType(source, R.id.resume_linear, "field 'resume_linear'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text'", TextView.class);
    target.mainText = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mainText'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.cross_edit = Utils.findRequiredViewAsType(source, R.id.cross_edit, "field 'cross_edit'", LinearLayout.class);
    // The two language switches call separate methods: checkChanged for the Hindi switch and
    // checkChanged1 for the English one.
    view = Utils.findRequiredView(source, R.id.switch_toggle_hindi, "field 'aSwitchhindi' and method 'checkChanged'");
    target.aSwitchhindi = Utils.castView(view, R.id.switch_toggle_hindi, "field 'aSwitchhindi'", ImageView.class);
    hindiSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_toggle_engl, "field 'aSwitchEn' and method 'checkChanged1'");
    target.aSwitchEn = Utils.castView(view, R.id.switch_toggle_engl, "field 'aSwitchEn'", ImageView.class);
    englishSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkChanged1();
      }
    });
    target.footerPrepare = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_linear, "field 'footerPrepare'", LinearLayout.class);
    target.footerHomeLinear = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view_linear, "field 'footerHomeLinear'", LinearLayout.class);
    target.footerTests = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_view_linear, "field 'footerTests'", LinearLayout.class);
    target.home_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home, "field 'home_footer'", TextView.class);
    target.prepare_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_prepare, "field 'prepare_footer'", TextView.class);
    target.tests_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile, "field 'tests_footer'", TextView.class);
    target.prepare_image = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_image_view, "field 'prepare_image'", ImageView.class);
    target.tvVideos = Utils.findRequiredViewAsType(source, R.id.tvVideos, "field 'tvVideos'", TextView.class);
    target.tvQbank = Utils.findRequiredViewAsType(source, R.id.tvQbank, "field 'tvQbank'", TextView.class);
    target.tvTreasures = Utils.findRequiredViewAsType(source, R.id.tvTreasures, "field 'tvTreasures'", TextView.class);
    // filterImage, cross and cardview are bound only for clicks and get no activity field. This is
    // why unbind has just their listener fields to clear.
    view = Utils.findRequiredView(source, R.id.filterImage, "method 'filterContent'");
    filterImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterContent();
      }
    });
    // The activity has a LinearLayout field cross_edit and also a method cross_edit(), which the
    // cross view calls; resume_linear is likewise both a field and the method called by cardview.
    view = Utils.findRequiredView(source, R.id.cross, "method 'cross_edit'");
    crossClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cross_edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview, "method 'resume_linear'");
    cardViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resume_linear();
      }
    });

    // The colours are resolved through ContextCompat with the bound view's context. Because they
    // are plain ints, unbind leaves them as they are.
    Context context = source.getContext();
    target.colorPrimary = ContextCompat.getColor(context, R.color.darkBlue);
    target.defaultColor = ContextCompat.getColor(context, R.color.colorred);
  }

  @CallSuper
  @Override
  public void unbind() {
    Topic_Data_Activity target = this.target;
    // Calling unbind twice throws. The target is cleared before any field, so a failure later in
    // this method still leaves the binding marked as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views so they do not outlive the layout.
    target.recyclerViewMain = null;
    target.back = null;
    target.llLinear = null;
    target.headerText = null;
    target.relShimmer = null;
    target.progressBar = null;
    target.name = null;
    target.llheading = null;
    target.recyclerView = null;
    target.no_data = null;
    target.logout = null;
    target.video_count = null;
    target.qbank_count = null;
    target.treaser_count = null;
    target.appBarLayout = null;
    target.tool_bar = null;
    target.subject_name = null;
    target.tvProgressText = null;
    target.tvPrgressTextDetail = null;
    target.read_notes = null;
    target.read_notes_layout = null;
    target.view_treasures = null;
    target.treasure_layout = null;
    target.move_to_top = null;
    target.resume_linear = null;
    target.text = null;
    target.mainText = null;
    target.imageView = null;
    target.cross_edit = null;
    target.aSwitchhindi = null;
    target.aSwitchEn = null;
    target.footerPrepare = null;
    target.footerHomeLinear = null;
    target.footerTests = null;
    target.home_footer = null;
    target.prepare_footer = null;
    target.tests_footer = null;
    target.prepare_image = null;
    target.tvVideos = null;
    target.tvQbank = null;
    target.tvTreasures = null;

    // Each anonymous listener holds the activity as target. Clearing the listeners and these
    // fields removes those references from the views.
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
    progressTextDetailClickView.setOnClickListener(null);
    progressTextDetailClickView = null;
    readNotesLayoutClickView.setOnClickListener(null);
    readNotesLayoutClickView = null;
    treasureLayoutClickView.setOnClickListener(null);
    treasureLayoutClickView = null;
    moveToTopClickView.setOnClickListener(null);
    moveToTopClickView = null;
    hindiSwitchClickView.setOnClickListener(null);
    hindiSwitchClickView = null;
    englishSwitchClickView.setOnClickListener(null);
    englishSwitchClickView = null;
    filterImageClickView.setOnClickListener(null);
    filterImageClickView = null;
    crossClickView.setOnClickListener(null);
    crossClickView = null;
    cardViewClickView.setOnClickListener(null);
    cardViewClickView = null;
  }
}
