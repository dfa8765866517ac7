/*
 * A LinearLayoutManager, vertical by default, whose smoothScrollToPosition ends with the target
 * item aligned to the start of the list rather than just scrolled into view. Each call builds a
 * new TopSnappedSmoothScroller. That scroller uses the manager's own scroll-direction calculation
 * and overrides only the vertical snap preference.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CustomScrollerAdapter extends LinearLayoutManager {
    public CustomScrollerAdapter(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    public CustomScrollerAdapter(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Non-static so that it can call the enclosing manager's computeScrollVectorForPosition.
     */
    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {

            return CustomScrollerAdapter.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START aligns the item's top with the list's top even when the item is
            // already partly visible; horizontal snapping keeps the default.
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }
}
