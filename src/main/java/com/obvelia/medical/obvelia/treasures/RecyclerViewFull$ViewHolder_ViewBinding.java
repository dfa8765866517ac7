/*
 * Binds and releases the single WebView of a RecyclerViewFull.ViewHolder. The constructor throws
 * IllegalStateException if the row lacks a WebView with id webView, and unbind throws if called a
 * second time.
 */
package com.obvelia.medical.obvelia.treasures;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class RecyclerViewFull$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerViewFull.ViewHolder target;

  public RecyclerViewFull$ViewHolder_ViewBinding(RecyclerViewFull.ViewHolder target,
      View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    RecyclerViewFull.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
