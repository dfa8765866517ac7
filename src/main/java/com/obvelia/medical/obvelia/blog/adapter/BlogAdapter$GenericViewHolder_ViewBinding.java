/*
 * Copies the five views of a blog list row into a BlogAdapter.GenericViewHolder and later clears
 * them. The constructor looks each one up by id under the row's root view. unbind drops the holder
 * and nulls those fields, and it may run only once.
 */
package com.obvelia.medical.obvelia.blog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class BlogAdapter$GenericViewHolder_ViewBinding implements Unbinder {
  private BlogAdapter.GenericViewHolder target;

  public BlogAdapter$GenericViewHolder_ViewBinding(BlogAdapter.GenericViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type,
    // so the row layout must contain all five.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.blog_recycler_view_adapter_imageView, "field 'imageView'", ImageView.class);
    target.textViewHead = Utils.findRequiredViewAsType(source, R.id.blog_recycler_view_adapter_textView, "field 'textViewHead'", TextView.class);
    target.textViewIntro = Utils.findRequiredViewAsType(source, R.id.blog_recycler_view_adapter_introText, "field 'textViewIntro'", TextView.class);
    target.readMore = Utils.findRequiredViewAsType(source, R.id.blog_recycler_view_adapter_read_more, "field 'readMore'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.blog_recycler_view_adapter_share_linear, "field 'share'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BlogAdapter.GenericViewHolder target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textViewHead = null;
    target.textViewIntro = null;
    target.readMore = null;
    target.share = null;
  }
}
