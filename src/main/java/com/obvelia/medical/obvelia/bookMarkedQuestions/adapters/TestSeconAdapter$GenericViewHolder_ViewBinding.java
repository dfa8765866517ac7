/*
 * Attaches the six views of a TestSeconAdapter.GenericViewHolder row to its fields when the holder
 * is created, and detaches them in unbind. The constructor must run before the holder touches any
 * view field, and unbind may run only once.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

/**
 * Binds the six row views of TestSeconAdapter.GenericViewHolder, looking up text3 and text4 in
 * com.obvelia.medicine.R. findRequiredViewAsType throws if a view is missing or has a different
 * type.
 */
public class TestSeconAdapter$GenericViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a repeated call is detected.
   */
  private TestSeconAdapter.GenericViewHolder target;

  public TestSeconAdapter$GenericViewHolder_ViewBinding(TestSeconAdapter.GenericViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.text1, "field 'number'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text2, "field 'title'", TextView.class);
    target.subText = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text3, "field 'subText'", TextView.class);
    target.subText1 = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text4, "field 'subText1'", TextView.class);
    target.icon_linear = Utils.findRequiredViewAsType(source, R.id.icon_linear, "field 'icon_linear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TestSeconAdapter.GenericViewHolder target = this.target;
    // Calling unbind again after the fields are cleared throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.icon = null;
    target.number = null;
    target.title = null;
    target.subText = null;
    target.subText1 = null;
    target.icon_linear = null;
  }
}
