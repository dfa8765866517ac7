/*
 * Connects SolutionContentFragment's fields and click handlers to its layout. The constructor
 * finds the web view, the two text links and the bookmark image and stores them in the fragment.
 * It routes taps on left, right and number to left(), right() and bookMarkQuestion(). unbind
 * clears those fields and detaches the three listeners, and a second unbind throws
 * IllegalStateException.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class SolutionContentFragment_ViewBinding implements Unbinder {
  private SolutionContentFragment target;

  /**
   * These view references belong to the binding, so unbind can still detach the listeners after it
   * has nulled the fragment's fields.
   */
  private View view2131297126;

  private View view2131297655;

  private View view2131297318;

  public SolutionContentFragment_ViewBinding(final SolutionContentFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.blog_detail_content, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'left'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", TextView.class);
    view2131297126 = view;
    // ButterKnife's debouncing listener ignores clicks that come in quick succession, so a fast
    // double tap does not move the pager or send the bookmark request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'right'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    view2131297655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    view = Utils.findRequiredView(source, R.id.number, "field 'number' and method 'bookMarkQuestion'");
    target.number = Utils.castView(view, R.id.number, "field 'number'", ImageView.class);
    view2131297318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookMarkQuestion();
      }
    });
  }

  @Override
  public void unbind() {
    SolutionContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.left = null;
    target.right = null;
    target.number = null;

    // Removing the listeners stops the old views from calling into the fragment after unbinding.
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131297655.setOnClickListener(null);
    view2131297655 = null;
    view2131297318.setOnClickListener(null);
    view2131297318 = null;
  }
}
