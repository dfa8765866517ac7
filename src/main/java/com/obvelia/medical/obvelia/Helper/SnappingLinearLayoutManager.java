/*
 * A linear layout manager whose smooth scroll brings the target item to the start of the list
 * rather than stopping once the item is just visible. smoothScrollToPosition hands each scroll to
 * a fresh TopSnappedSmoothScroller, which asks the outer manager for direction and overrides only
 * the vertical snap preference.
 */
package com.obvelia.medical.obvelia.Helper;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SnappingLinearLayoutManager extends LinearLayoutManager {

    public SnappingLinearLayoutManager(Context context,int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the outer manager, so the direction follows its orientation and
            // reverseLayout settings.
            return SnappingLinearLayoutManager.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // In vertical lists the target's top edge lines up with the RecyclerView's top.
            // Horizontal snapping keeps LinearSmoothScroller's default.
            return SNAP_TO_START;
        }
    }
}
