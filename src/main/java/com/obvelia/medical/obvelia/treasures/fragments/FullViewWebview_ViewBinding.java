/*
 * Links the fragment's annotated fields and click methods to views in the inflated layout, and
 * releases them later. The constructor looks up each view by id, casts it to the field's declared
 * type, and for clickable views keeps the view and attaches a debouncing listener that calls the
 * matching fragment method. unbind clears the fragment's fields and detaches those listeners; it
 * can run only once, because it nulls the target and a second call throws.
 */
package com.obvelia.medical.obvelia.treasures.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class FullViewWebview_ViewBinding implements Unbinder {
  private FullViewWebview target;

  /**
   * Clickable views are kept so unbind can remove their listeners; the lock view is held only
   * here, since the fragment has no field for it.
   */
  private View view7f090103;

  private View view7f090426;

  private View view7f090366;

  private View view7f0903f1;

  private View view7f090577;

  private View view7f0903ae;

  public FullViewWebview_ViewBinding(final FullViewWebview target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the source layout, so every bound id must
    // exist in the view passed in.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // A view that has both a field and a click method is fetched once, cast into the field, and
    // the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.bookmark_linear, "field 'bookmark_linear' and method 'bookmarkLinear'");
    target.bookmark_linear = Utils.castView(view, R.id.bookmark_linear, "field 'bookmark_linear'", LinearLayout.class);
    view7f090103 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, which limits repeated bookmark requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookmarkLinear();
      }
    });
    target.bookmark_icon = Utils.findRequiredViewAsType(source, R.id.bookmark_icon, "field 'bookmark_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.more_linear, "field 'more_linear' and method 'more_linear'");
    target.more_linear = Utils.castView(view, R.id.more_linear, "field 'more_linear'", LinearLayout.class);
    view7f0903f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more_linear();
      }
    });
    target.subText = Utils.findRequiredViewAsType(source, R.id.subText, "field 'subText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'left'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", TextView.class);
    view7f090366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'right'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    view7f090577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    view = Utils.findRequiredView(source, R.id.number, "field 'number' and method 'number'");
    target.number = Utils.castView(view, R.id.number, "field 'number'", TextView.class);
    view7f090426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.number();
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.free = Utils.findRequiredViewAsType(source, R.id.free, "field 'free'", LinearLayout.class);
    // lock is required even though only its click is bound, so a layout without it fails here.
    view = Utils.findRequiredView(source, R.id.lock, "method 'lockPopup'");
    view7f0903ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lockPopup();
      }
    });
  }

  @Override
  public void unbind() {
    FullViewWebview target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the released layout.
    target.webView = null;
    target.text1 = null;
    target.text2 = null;
    target.bookmark_linear = null;
    target.bookmark_icon = null;
    target.more_linear = null;
    target.subText = null;
    target.left = null;
    target.right = null;
    target.number = null;
    target.line = null;
    target.logo = null;
    target.free = null;

    // Removing listeners stops these views from calling back into the fragment.
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f0903f1.setOnClickListener(null);
    view7f0903f1 = null;
    view7f090366.setOnClickListener(null);
    view7f090366 = null;
    view7f090577.setOnClickListener(null);
    view7f090577 = null;
    view7f090426.setOnClickListener(null);
    view7f090426 = null;
    view7f0903ae.setOnClickListener(null);
    view7f0903ae = null;
  }
}
