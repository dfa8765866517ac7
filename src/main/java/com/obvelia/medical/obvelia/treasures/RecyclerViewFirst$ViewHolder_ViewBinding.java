/*
 * Wires a RecyclerViewFirst.ViewHolder to the views of its inflated row and later releases them.
 * The constructor looks up each view id under the source view and stores it in the matching holder
 * field. Unbind clears those fields and the stored target, so it works once per binding.
 */
package com.obvelia.medical.obvelia.treasures;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class RecyclerViewFirst$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerViewFirst.ViewHolder target;

  public RecyclerViewFirst$ViewHolder_ViewBinding(RecyclerViewFirst.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not of the given class, so the row layout must hold all fifteen ids.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.bookmark_linear = Utils.findRequiredViewAsType(source, R.id.bookmark_linear, "field 'bookmark_linear'", LinearLayout.class);
    target.bookmark_icon = Utils.findRequiredViewAsType(source, R.id.bookmark_icon, "field 'bookmark_icon'", ImageView.class);
    target.more_linear = Utils.findRequiredViewAsType(source, R.id.more_linear, "field 'more_linear'", LinearLayout.class);
    target.subText = Utils.findRequiredViewAsType(source, R.id.subText, "field 'subText'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.linear_back = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'linear_back'", LinearLayout.class);
    // The layout id cardview is stored in the field cardView.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardView'", CardView.class);
    // line is bound as a plain View, so no class check is made on it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    // The layout id free is stored in the field notfree.
    target.notfree = Utils.findRequiredViewAsType(source, R.id.free, "field 'notfree'", LinearLayout.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RecyclerViewFirst.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.text1 = null;
    target.text2 = null;
    target.bookmark_linear = null;
    target.bookmark_icon = null;
    target.more_linear = null;
    target.subText = null;
    target.number = null;
    target.linear_back = null;
    target.cardView = null;
    target.line = null;
    target.logo = null;
    target.notfree = null;
    target.lock = null;
    target.relativeLayout = null;
  }
}
