/*
 * Connects the fragment's annotated fields to views in its inflated layout and later disconnects
 * them. The constructor looks up each id and fails with a message naming the field if the view is
 * missing or has the wrong type. It also attaches a debounced click listener that calls
 * shareContact. unbind clears every assigned field and the listener, and can run only once per
 * binding.
 */
package com.obvelia.medical.obvelia.referAndEarn.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Earn_Free_Prepcash_Fragment_ViewBinding implements Unbinder {
  private Earn_Free_Prepcash_Fragment target;

  /**
   * Kept so unbind can detach the click listener even after the target's field has been nulled.
   */
  private View shareContactView;

  public Earn_Free_Prepcash_Fragment_ViewBinding(final Earn_Free_Prepcash_Fragment target,
      View source) {
    this.target = target;

    // Throws if the id is absent from the layout; the description string is used in that error
    // message.
    View view = Utils.findRequiredView(source, R.id.share_contact_txt_btn, "field 'share_contact' and method 'shareContact'");
    target.share_contact = Utils.castView(view, R.id.share_contact_txt_btn, "field 'share_contact'", TextView.class);
    shareContactView = view;
    // The debouncing listener filters rapid repeat taps before calling shareContact.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareContact();
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.l1, "field 'linearLayout'", LinearLayout.class);
    target.free_prepcash = Utils.findRequiredViewAsType(source, R.id.free_prepcash, "field 'free_prepcash'", TextView.class);
    target.refered_prepcash = Utils.findRequiredViewAsType(source, R.id.refered_prepcash, "field 'refered_prepcash'", TextView.class);
    target.total_prepcash = Utils.findRequiredViewAsType(source, R.id.total_prepcash, "field 'total_prepcash'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.heading_text = Utils.findRequiredViewAsType(source, R.id.heading_txt, "field 'heading_text'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.prepcash, "field 'textView3'", TextView.class);
  }

  @Override
  public void unbind() {
    Earn_Free_Prepcash_Fragment target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_contact = null;
    target.linearLayout = null;
    target.free_prepcash = null;
    target.refered_prepcash = null;
    target.total_prepcash = null;
    target.progressBar = null;
    target.heading_text = null;
    target.textView = null;
    target.textView2 = null;
    target.textView3 = null;

    // Removing the listener stops the view from keeping a reference to the fragment.
    shareContactView.setOnClickListener(null);
    shareContactView = null;
  }
}
