/*
 * Binds the views of the second buy-page fragment onto its public fields and wires two click
 * handlers, in the generated ButterKnife pattern. The constructor looks up each view by resource
 * ID in `source` and casts it to the field's type. It keeps the two clickable views in its own
 * fields so that `unbind` can detach their listeners later. `unbind` must run at most once: it
 * nulls every bound field on the fragment and then clears the listeners.
 */
package com.obvelia.medical.obvelia.srp.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements `Unbinder`, so the fragment can hold this object and call `unbind` when its view goes
 * away.
 */
public class srpSecondFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by `unbind`; a null value marks the bindings as already
   * released.
   */
  private srpSecondFragment target;

  /**
   * Holds the `bookSlot` view so that `unbind` can remove its click listener after the fragment's
   * own field has been nulled.
   */
  private View view7f0900b6;

  /**
   * Holds the `icon_share` view for the same reason: its listener is cleared in `unbind`.
   */
  private View view7f0902f4;

  /**
   * Each lookup throws as soon as a required ID is missing from `source` or has the wrong view
   * type, so the layout must contain every ID listed here. Fields assigned before the failing
   * lookup stay set on the fragment.
   */
  public srpSecondFragment_ViewBinding(final srpSecondFragment target, View source) {
    this.target = target;

    View view;
    // The field named `spinner1` is bound to the view `srp_second_page_spinner2`, and further down
    // `spinner` is bound to `srp_second_page_spinner1`. Keep this crossed pairing when editing
    // either one.
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_spinner2, "field 'spinner1'", Spinner.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.srp_second_page_faculty_image, "field 'circleImageView'", CircleImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text2, "field 'textView2'", TextView.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_spinner2Liner, "field 'linearLayout1'", LinearLayout.class);
    target.linearLayoutMessage = Utils.findRequiredViewAsType(source, R.id.srp_second_page_linear_message, "field 'linearLayoutMessage'", LinearLayout.class);
    target.linearLayoutTable = Utils.findRequiredViewAsType(source, R.id.srp_second_page_linear_table, "field 'linearLayoutTable'", LinearLayout.class);
    target.linearLayoutDiscount = Utils.findRequiredViewAsType(source, R.id.srp_second_page_after_discount, "field 'linearLayoutDiscount'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.srp_second_page_scroll, "field 'scrollView'", ScrollView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text4, "field 'textView4'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text5, "field 'textView5'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text6, "field 'textView6'", TextView.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text7, "field 'textView7'", TextView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text8, "field 'textView8'", TextView.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text9, "field 'textView9'", TextView.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text10, "field 'textView10'", TextView.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text11, "field 'textView11'", TextView.class);
    target.textView12 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text12, "field 'textView12'", TextView.class);
    target.srpPromo = Utils.findRequiredViewAsType(source, R.id.text_view_second_page_srp, "field 'srpPromo'", TextView.class);
    target.textViewPromoMessage = Utils.findRequiredViewAsType(source, R.id.srp_second_promo_message, "field 'textViewPromoMessage'", TextView.class);
    target.editTextPromo = Utils.findRequiredViewAsType(source, R.id.srp_second_page_promo, "field 'editTextPromo'", EditText.class);
    target.whatIsPrepCash = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text_prepcash, "field 'whatIsPrepCash'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.srp_second_page_spinner1, "field 'spinner'", Spinner.class);
    // The view is first found as a plain `View` so the same reference can receive the click
    // listener. It is then cast for the field.
    view = Utils.findRequiredView(source, R.id.bookSlot, "field 'bookSlot' and method 'onClickBookSlot'");
    // The description string appears in the exception message if the view is not a `LinearLayout`.
    target.bookSlot = Utils.castView(view, R.id.bookSlot, "field 'bookSlot'", LinearLayout.class);
    view7f0900b6 = view;
    // ButterKnife's debouncing listener drops a tap that arrives before its re-enable post has run
    // on the main thread, so a double tap starts the booking only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBookSlot();
      }
    });
    target.linearLayoutCites = Utils.findRequiredViewAsType(source, R.id.linearlayout1, "field 'linearLayoutCites'", LinearLayout.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.webView, "field 'wv'", WebView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", TextView.class);
    target.bookSlotText = Utils.findRequiredViewAsType(source, R.id.bookSlotText, "field 'bookSlotText'", TextView.class);
    // Same find-then-cast sequence as for `bookSlot`, here for the share icon that calls the
    // fragment's `share` method.
    view = Utils.findRequiredView(source, R.id.icon_share, "field 'iconShare' and method 'share'");
    target.iconShare = Utils.castView(view, R.id.icon_share, "field 'iconShare'", TextView.class);
    view7f0902f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  /**
   * Nulls the fragment's fields so that it no longer holds the views, then detaches both click
   * listeners so that the views no longer reach the fragment.
   */
  @Override
  public void unbind() {
    srpSecondFragment target = this.target;
    // A second call fails here instead of nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call hits the check above even if
    // a later step throws.
    this.target = null;

    target.spinner1 = null;
    target.circleImageView = null;
    target.textView1 = null;
    target.textView2 = null;
    target.linearLayout1 = null;
    target.linearLayoutMessage = null;
    target.linearLayoutTable = null;
    target.linearLayoutDiscount = null;
    target.scrollView = null;
    target.textView3 = null;
    target.textView4 = null;
    target.textView5 = null;
    target.textView6 = null;
    target.textView7 = null;
    target.textView8 = null;
    target.textView9 = null;
    target.textView10 = null;
    target.textView11 = null;
    target.textView12 = null;
    target.srpPromo = null;
    target.textViewPromoMessage = null;
    target.editTextPromo = null;
    target.whatIsPrepCash = null;
    target.spinner = null;
    target.bookSlot = null;
    target.linearLayoutCites = null;
    target.wv = null;
    target.icon = null;
    target.bookSlotText = null;
    target.iconShare = null;

    // The local copies are used because the fragment's `bookSlot` and `iconShare` fields are
    // already null at this point.
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
    view7f0902f4.setOnClickListener(null);
    view7f0902f4 = null;
  }
}
