/*
 * Connects the fields of BookMarkTestSecondFragment to the views of its inflated layout and clears
 * them again. The constructor looks up each view by id under the given root and throws if a view
 * is missing or of the wrong type. unbind nulls the same fields and may be called only once.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medicine.R;

public class BookMarkTestSecondFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets this reference to null, which is how a second
   * unbind is detected.
   */
  private BookMarkTestSecondFragment target;

  public BookMarkTestSecondFragment_ViewBinding(BookMarkTestSecondFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is absent or has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.filters = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.filters, "field 'filters'", RecyclerView.class);
    target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headertextid2, "field 'headerText'", TextView.class);
    target.no_result = Utils.findRequiredViewAsType(source, R.id.no_result_found_layout, "field 'no_result'", LinearLayout.class);
    target.headText = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.title_txt1, "field 'headText'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.title_txtt1, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.title_txt2, "field 'text3'", TextView.class);
    target.two = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.two, "field 'two'", LinearLayout.class);
    target.edit = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.edit, "field 'edit'", TextView.class);
  }

  @Override
  public void unbind() {
    BookMarkTestSecondFragment target = this.target;
    // A repeated unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.filters = null;
    target.toolbar_back = null;
    target.headerText = null;
    target.no_result = null;
    target.headText = null;
    target.text2 = null;
    target.text3 = null;
    target.two = null;
    target.edit = null;
  }
}
