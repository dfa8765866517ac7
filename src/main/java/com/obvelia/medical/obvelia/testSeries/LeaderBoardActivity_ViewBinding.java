/*
 * Binds the leaderboard activity's recycler view, taking the root from the window's decor view or
 * from a given view. unbind clears the field and throws if it is called twice.
 */
package com.obvelia.medical.obvelia.testSeries;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medicine.R;

public final class LeaderBoardActivity_ViewBinding implements Unbinder {
  private LeaderBoardActivity target;

  @UiThread
  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target, View source) {
    this.target = target;

    // This binding is optional: if the layout has no such id, the field is left null instead of
    // throwing.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LeaderBoardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
