/*
 * Binds Search's back image, query field and cancel layout from an inflated layout. It wires their
 * clicks and the field's editor action to onBack, editorAction and clickCancel. The three views
 * are kept in fields so that unbind can detach each listener. Every lookup throws if the view is
 * missing or has the wrong type.
 */
package com.obvelia.medical.obvelia.blog.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Search_ViewBinding implements Unbinder {
  private Search target;

  private View view7f0906eb;

  private View view7f0906ed;

  private View view7f0906ec;

  /**
   * Fills the target's fields before returning, so Search can use them as soon as ButterKnife.bind
   * returns.
   */
  public Search_ViewBinding(final Search target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_blog_search_back, "field 'back' and method 'onBack'");
    target.back = Utils.castView(view, R.id.toolbar_blog_search_back, "field 'back'", ImageView.class);
    view7f0906eb = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_blog_search_edit, "field 'editText' and method 'editorAction'");
    target.editText = Utils.castView(view, R.id.toolbar_blog_search_edit, "field 'editText'", EditText.class);
    view7f0906ed = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The action id and key event are not passed on, so every editor action on the field
        // starts editorAction. Its result tells the field whether the action was consumed.
        return target.editorAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_blog_search_back_Cancel, "field 'cancel' and method 'clickCancel'");
    target.cancel = Utils.castView(view, R.id.toolbar_blog_search_back_Cancel, "field 'cancel'", LinearLayout.class);
    view7f0906ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    Search target = this.target;
    // target is nulled first, so a second unbind call throws here instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.editText = null;
    target.cancel = null;

    // Detaching the listeners stops the views from keeping the fragment reachable after its view
    // is destroyed.
    view7f0906eb.setOnClickListener(null);
    view7f0906eb = null;
    ((TextView) view7f0906ed).setOnEditorActionListener(null);
    view7f0906ed = null;
    view7f0906ec.setOnClickListener(null);
    view7f0906ec = null;
  }
}
