/*
 * Binds two FrameLayout fields of a BookMarkQuestions activity to views found by id, then sets
 * them back to null on unbind. A view that cannot be found raises an error that names the field.
 */
package com.obvelia.medical.obvelia;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BookMarkQuestions_ViewBinding implements Unbinder {
  private BookMarkQuestions target;

  public BookMarkQuestions_ViewBinding(BookMarkQuestions target) {
    // Uses the window's decor view as the root, so both ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BookMarkQuestions_ViewBinding(BookMarkQuestions target, View source) {
    this.target = target;

    target.frameLayout2 = Utils.findRequiredViewAsType(source, R.id.frameLayoutTwo, "field 'frameLayout2'", FrameLayout.class);
    target.frameLayout1 = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout1'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BookMarkQuestions target = this.target;
    // Unbinding a second time fails, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout2 = null;
    target.frameLayout1 = null;
  }
}
