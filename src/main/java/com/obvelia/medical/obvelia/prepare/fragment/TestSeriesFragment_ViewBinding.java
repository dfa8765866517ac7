/*
 * Binds TestSeriesFragment's list field to the lesson_list view on construction and nulls it on
 * unbind. unbind clears target first, so calling it a second time throws IllegalStateException.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class TestSeriesFragment_ViewBinding implements Unbinder {
  private TestSeriesFragment target;

  public TestSeriesFragment_ViewBinding(TestSeriesFragment target, View source) {
    this.target = target;

    target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.lesson_list, "field 'recyclerViewMain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TestSeriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMain = null;
  }
}
