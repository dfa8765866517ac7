/*
 * Binds and releases the four views of a learning-row holder. The constructor finds each required
 * view by id and assigns it to the matching holder field, failing if any view is absent. unbind
 * clears all four fields and the target, so a second unbind call throws.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class LearningAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private LearningAdapter.ViewHolder2 target;

  public LearningAdapter$ViewHolder2_ViewBinding(LearningAdapter.ViewHolder2 target, View source) {
    this.target = target;

    target.mainText = Utils.findRequiredViewAsType(source, R.id.package_list_textView2, "field 'mainText'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linearLayout'", LinearLayout.class);
    target.mainText1 = Utils.findRequiredViewAsType(source, R.id.package_list_textView3, "field 'mainText1'", TextView.class);
    // The field named textView holds a CheckBox found under the imageView3 id. The requested type
    // must match that view's class in the layout, or the lookup fails.
    target.textView = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'textView'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LearningAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
    target.linearLayout = null;
    target.mainText1 = null;
    target.textView = null;
  }
}
