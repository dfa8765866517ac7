/*
 * Binds the views of Prepare_Second_Page_Fragment's layout to its fields, sends taps on ten views
 * to its handler methods, and later releases all of it in unbind. The constructor looks up each id
 * in the source view tree and casts it to the field's type. For each clickable view it keeps the
 * View in a private Ref field, so unbind can later detach that view's listener. Colours are
 * resolved from the source view's context at bind time. After unbind the target holds no view
 * references, and unbind can succeed only once.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;

public class Prepare_Second_Page_Fragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; unbind uses its null state to detect a
   * second call.
   */
  private Prepare_Second_Page_Fragment target;

  /**
   * Each Ref field keeps the exact View that received a click listener, so unbind can remove the
   * listener even from views the target has no field for (the filter image, the cross and the card
   * view).
   */
  private View logoutRef;

  private View tvPrgressTextDetailRef;

  private View readNotesRef;

  private View viewTreasuresRef;

  private View moveToTopRef;

  private View hindiSwitchRef;

  private View englishSwitchRef;

  private View filterImageRef;

  private View crossRef;

  private View cardviewRef;

  /**
   * Uses the target's window decor view as the search root, so every id below must exist somewhere
   * in that window's hierarchy.
   */
  public Prepare_Second_Page_Fragment_ViewBinding(Prepare_Second_Page_Fragment target) {
    this(target, target.getWindow().getDecorView());
  }

  public Prepare_Second_Page_Fragment_ViewBinding(final Prepare_Second_Page_Fragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing from source or the view is not of the given class; the bind stops at the first
    // such failure and leaves all later fields unset.
    target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.lesson_list, "field 'recyclerViewMain'", RecyclerView.class);
    // Ids here come from more than one R class, but each must still resolve to a view inside this
    // same source tree.
    target.back = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.toolbar_back, "field 'back'", ImageView.class);
    target.llLinear = Utils.findRequiredViewAsType(source, R.id.llLinear, "field 'llLinear'", LinearLayout.class);
    target.headerText = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'headerText'", TextViewSemiBold.class);
    target.relShimmer = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.relShimmer, "field 'relShimmer'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.name = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.name, "field 'name'", TextView.class);
    target.llheading = Utils.findRequiredViewAsType(source, R.id.llheading, "field 'llheading'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.filters, "field 'recyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    // A view that is both a field and a click target is found once as a plain View and cast for
    // the field. That same instance is stored in logoutRef and given the listener, so the field,
    // the ref and the listener all point at one view.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'ok'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logoutRef = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls ok() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    // tool_bar is bound as a plain View with no type check, unlike the neighbouring fields.
    target.tool_bar = Utils.findRequiredView(source, R.id.tool_bar, "field 'tool_bar'");
    target.subject_name = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subject_name'", TextView.class);
    target.tvProgressText = Utils.findRequiredViewAsType(source, R.id.tvPrgressText, "field 'tvProgressText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPrgressTextDetail, "field 'tvPrgressTextDetail' and method 'progressTextDetail'");
    target.tvPrgressTextDetail = Utils.castView(view, R.id.tvPrgressTextDetail, "field 'tvPrgressTextDetail'", TextView.class);
    tvPrgressTextDetailRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.progressTextDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.read_notes, "field 'read_notes' and method 'readNotes'");
    target.read_notes = Utils.castView(view, R.id.read_notes, "field 'read_notes'", TextView.class);
    readNotesRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readNotes();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_treasures, "field 'view_treasures' and method 'viewTreasures'");
    target.view_treasures = Utils.castView(view, R.id.view_treasures, "field 'view_treasures'", TextView.class);
    viewTreasuresRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewTreasures();
      }
    });
    view = Utils.findRequiredView(source, R.id.move_to_top, "field 'move_to_top' and method 'setMove_to_top'");
    target.move_to_top = Utils.castView(view, R.id.move_to_top, "field 'move_to_top'", TextView.class);
    moveToTopRef = view;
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
    // The two language switches are ImageViews with separate handlers: checkChanged for the Hindi
    // one and checkChanged1 for the English one. Nothing in this binding links their states.
    view = Utils.findRequiredView(source, R.id.switch_toggle_hindi, "field 'aSwitchhindi' and method 'checkChanged'");
    target.aSwitchhindi = Utils.castView(view, R.id.switch_toggle_hindi, "field 'aSwitchhindi'", ImageView.class);
    hindiSwitchRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_toggle_engl, "field 'aSwitchEn' and method 'checkChanged1'");
    target.aSwitchEn = Utils.castView(view, R.id.switch_toggle_engl, "field 'aSwitchEn'", ImageView.class);
    englishSwitchRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkChanged1();
      }
    });
    // The next three views are only click targets: no target field receives them, so their Ref
    // field is the only place that holds them.
    view = Utils.findRequiredView(source, R.id.filterImage, "method 'filterContent'");
    filterImageRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.cross, "method 'cross_edit'");
    crossRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cross_edit();
      }
    });
    // A tap on the card view calls resume_linear(), while the resume_linear field is bound
    // separately above as a LinearLayout with no listener.
    view = Utils.findRequiredView(source, R.id.cardview, "method 'resume_linear'");
    cardviewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resume_linear();
      }
    });

    // The colours are read once here; a later configuration change does not update colorPrimary or
    // defaultColor until a new binding is made.
    Context context = source.getContext();
    target.colorPrimary = ContextCompat.getColor(context, R.color.darkBlue);
    target.defaultColor = ContextCompat.getColor(context, R.color.colorgreen);
  }

  @Override
  public void unbind() {
    Prepare_Second_Page_Fragment target = this.target;
    // A second unbind call throws instead of doing nothing, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the target's references into the view tree, so the views can
    // be collected while the target lives on.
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
    target.appBarLayout = null;
    target.tool_bar = null;
    target.subject_name = null;
    target.tvProgressText = null;
    target.tvPrgressTextDetail = null;
    target.read_notes = null;
    target.view_treasures = null;
    target.move_to_top = null;
    target.resume_linear = null;
    target.text = null;
    target.mainText = null;
    target.imageView = null;
    target.cross_edit = null;
    target.aSwitchhindi = null;
    target.aSwitchEn = null;

    // Each anonymous listener captures target, so removing the listeners keeps the views from
    // holding the target reachable after unbind.
    logoutRef.setOnClickListener(null);
    logoutRef = null;
    tvPrgressTextDetailRef.setOnClickListener(null);
    tvPrgressTextDetailRef = null;
    readNotesRef.setOnClickListener(null);
    readNotesRef = null;
    viewTreasuresRef.setOnClickListener(null);
    viewTreasuresRef = null;
    moveToTopRef.setOnClickListener(null);
    moveToTopRef = null;
    hindiSwitchRef.setOnClickListener(null);
    hindiSwitchRef = null;
    englishSwitchRef.setOnClickListener(null);
    englishSwitchRef = null;
    filterImageRef.setOnClickListener(null);
    filterImageRef = null;
    crossRef.setOnClickListener(null);
    crossRef = null;
    cardviewRef.setOnClickListener(null);
    cardviewRef = null;
  }
}
