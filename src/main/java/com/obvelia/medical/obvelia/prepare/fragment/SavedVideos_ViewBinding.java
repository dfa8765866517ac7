/*
 * Binds and releases the list field of SavedVideos. The constructor finds the lesson_list view in
 * the inflated layout and stores it in the fragment, and unbind clears it. unbind may run only
 * once: a second call throws IllegalStateException because target is already null.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class SavedVideos_ViewBinding implements Unbinder {
  private SavedVideos target;

  public SavedVideos_ViewBinding(SavedVideos target, View source) {
    this.target = target;

    target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.lesson_list, "field 'recyclerViewMain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SavedVideos target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMain = null;
  }
}
