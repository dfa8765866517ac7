/*
 * Wires the five row views of TestAdapter.ViewHolder2 to their layout ids and clears them again.
 * The constructor fills the holder's fields from the inflated row, and unbind nulls those fields
 * so the holder no longer refers to the views.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class TestAdapter$ViewHolder2_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is how a second call is detected.
   */
  private TestAdapter.ViewHolder2 target;

  public TestAdapter$ViewHolder2_ViewBinding(TestAdapter.ViewHolder2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type, so a layout change fails when the holder is created rather than later.
    target.mainText = Utils.findRequiredViewAsType(source, R.id.package_list_textView2, "field 'mainText'", TextView.class);
    target.mainText1 = Utils.findRequiredViewAsType(source, R.id.package_list_textView3, "field 'mainText1'", TextView.class);
    target.mainText2 = Utils.findRequiredViewAsType(source, R.id.package_list_textView4, "field 'mainText2'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linearLayout'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'textView'", CheckBox.class);
  }

  @Override
  public void unbind() {
    TestAdapter.ViewHolder2 target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
    target.mainText1 = null;
    target.mainText2 = null;
    target.linearLayout = null;
    target.textView = null;
  }
}
