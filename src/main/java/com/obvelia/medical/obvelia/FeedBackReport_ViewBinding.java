/*
 * Binds the FeedBackReport screen's views and click handlers, the helper ButterKnife uses for this
 * screen. The constructor looks up each view by id in the source view tree, stores it in the
 * matching field of the target, and attaches a debounced click listener that calls the target's
 * handler method. The click-bearing views are also kept in this object so that unbind() can remove
 * their listeners. unbind() clears every view field on the target and may be called once per
 * binding.
 */
package com.obvelia.medical.obvelia;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.obvelia.medical.obvelia.util.TextViewRegular;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;

public class FeedBackReport_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value means the bindings have already
   * been cleared.
   */
  private FeedBackReport target;

  /**
   * Views that carry click listeners, held only so unbind() can detach them, including the ones
   * that have no field on the target.
   */
  private View ivCrossClick;
  private View relPopUpClick;
  private View tvSendClick;
  private View ivBackClick;
  private View llAttachmentClick;

  /**
   * For an activity target, the window's decor view is the root searched for every id.
   */
  public FeedBackReport_ViewBinding(FeedBackReport target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackReport_ViewBinding(final FeedBackReport target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time, not later, if the id is missing from the layout or the view
    // is not of the requested class; the quoted string names the field in that error.
    target.tvSelectedIssue = Utils.findRequiredViewAsType(source, R.id.tvSelectedIssue, "field 'tvSelectedIssue'", TextView.class);
    target.ivClick = Utils.findRequiredViewAsType(source, R.id.ivClick, "field 'ivClick'", ImageView.class);
    // One lookup serves both a field and a click handler, so its description names both.
    view = Utils.findRequiredView(source, R.id.ivCross, "field 'ivCross' and method 'ivCross'");
    target.ivCross = Utils.castView(view, R.id.ivCross, "field 'ivCross'", ImageView.class);
    ivCrossClick = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled, so a quick double tap runs ivCross() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCross();
      }
    });
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextViewSemiBold.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // This id and the ivArrow one below come from com.obvelia.medicine.R, not this package's R.
    target.circularProgressBar = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.circularProgressBar, "field 'circularProgressBar'", CircularProgressBar.class);
    view = Utils.findRequiredView(source, R.id.relPopUp, "field 'relPopUp' and method 'relPopUp'");
    target.relPopUp = Utils.castView(view, R.id.relPopUp, "field 'relPopUp'", RelativeLayout.class);
    relPopUpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relPopUp();
      }
    });
    target.tvUploading = Utils.findRequiredViewAsType(source, R.id.tvUploading, "field 'tvUploading'", TextViewRegular.class);
    // The tvArrow field is filled from the ivArrow id and typed as ImageView.
    target.tvArrow = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.ivArrow, "field 'tvArrow'", ImageView.class);
    // tvSend, ivBack and llAttachment have only a click handler and no field, so the view is kept
    // here alone.
    view = Utils.findRequiredView(source, R.id.tvSend, "method 'tvSend'");
    tvSendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAttachment, "method 'llAttachment'");
    llAttachmentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llAttachment();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackReport target = this.target;
    // A second unbind() on the same binding reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the target is released even if a later step throws.
    this.target = null;

    target.tvSelectedIssue = null;
    target.ivClick = null;
    target.ivCross = null;
    target.etDesc = null;
    target.tvHeading = null;
    target.tvTitle = null;
    target.progress = null;
    target.circularProgressBar = null;
    target.relPopUp = null;
    target.tvUploading = null;
    target.tvArrow = null;

    // The listeners capture the target; removing them stops these views from keeping it reachable
    // after unbinding.
    ivCrossClick.setOnClickListener(null);
    ivCrossClick = null;
    relPopUpClick.setOnClickListener(null);
    relPopUpClick = null;
    tvSendClick.setOnClickListener(null);
    tvSendClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    llAttachmentClick.setOnClickListener(null);
    llAttachmentClick = null;
  }
}
