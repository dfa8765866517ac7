/*
 * Connects a PrepareTestTestFragment to its inflated layout. The constructor looks up each view by
 * id, casts it to the field's type and stores it on the fragment, and also resolves the red colour
 * into defaultColor. ButterKnife.bind in the fragment returns this object, and unbind later
 * releases the views, so construction must come first and unbind may run only once.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class PrepareTestTestFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PrepareTestTestFragment target;

  public PrepareTestTestFragment_ViewBinding(PrepareTestTestFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message, so the layout must contain every id listed here.
    target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.lesson_list, "field 'recyclerViewMain'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.name = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.name, "field 'name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.filters, "field 'recyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
    target.recyclerViewSuggested = Utils.findRequiredViewAsType(source, R.id.recycler_view_main1, "field 'recyclerViewSuggested'", RecyclerView.class);
    target.llMainView = Utils.findRequiredViewAsType(source, R.id.llMainView, "field 'llMainView'", LinearLayout.class);
    target.relShimmer = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.relShimmer, "field 'relShimmer'", RelativeLayout.class);
    target.footerPrepare = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_linear, "field 'footerPrepare'", LinearLayout.class);
    target.footerHomeLinear = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view_linear, "field 'footerHomeLinear'", LinearLayout.class);
    target.footerTests = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_view_linear, "field 'footerTests'", LinearLayout.class);
    target.prepare_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_prepare, "field 'prepare_footer'", TextView.class);
    target.tests_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile, "field 'tests_footer'", TextView.class);
    target.test_image = Utils.findRequiredViewAsType(source, R.id.footer_layout_tests_image_view, "field 'test_image'", ImageView.class);
    // The colour is read once from resources through the view's context; unbind leaves this int as
    // it is.
    target.defaultColor = ContextCompat.getColor(source.getContext(), R.color.colorred);
  }

  /**
   * Nulls every view field set by the constructor so the fragment no longer holds the destroyed
   * views; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    PrepareTestTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call sees the cleared state and
    // throws.
    this.target = null;

    target.recyclerViewMain = null;
    target.progressBar = null;
    target.name = null;
    target.recyclerView = null;
    target.no_data = null;
    target.logout = null;
    target.recyclerViewSuggested = null;
    target.llMainView = null;
    target.relShimmer = null;
    target.footerPrepare = null;
    target.footerHomeLinear = null;
    target.footerTests = null;
    target.prepare_footer = null;
    target.tests_footer = null;
    target.test_image = null;
  }
}
