/*
 * Looks up blog_detail_content in the given view and stores it in the fragment's webView field.
 * unbind clears that field again and can run only once.
 */
package com.obvelia.medical.obvelia.blog.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

/**
 * Binds the WebView of blog_detail_layout. The id is required, and a missing one throws here.
 */
public class BlogDetailFragment_ViewBinding implements Unbinder {
  private BlogDetailFragment target;

  public BlogDetailFragment_ViewBinding(BlogDetailFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.blog_detail_content, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BlogDetailFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
