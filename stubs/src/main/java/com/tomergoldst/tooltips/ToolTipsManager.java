/*
 * Shows a tooltip by measuring a TextView and setting its X and Y from the anchor's screen
 * position minus the root's. It keys each shown box by anchor identity so that findAndDismiss can
 * remove it.
 */
package com.tomergoldst.tooltips;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Stand-in for tomergoldst's tooltips ToolTipsManager: shows a tooltip as a plain text box placed
 * beside its anchor inside the root view group (no arrow, no animation), one per anchor.
 */
public class ToolTipsManager {

    private final Map<View, View> shown = new IdentityHashMap<>();

    public View show(ToolTip tip) {
        findAndDismiss(tip.anchorView);
        TextView box = new TextView(tip.context);
        if (tip.textAppearanceStyle != 0) {
            box.setTextAppearance(tip.context, tip.textAppearanceStyle);
        }
        box.setText(tip.message);
        box.setBackgroundColor(tip.backgroundColor);
        int pad = Math.round(8 * tip.context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad / 2, pad, pad / 2);
        tip.rootView.addView(box, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = box.getMeasuredWidth();
        int h = box.getMeasuredHeight();

        int[] anchorAt = new int[2];
        int[] rootAt = new int[2];
        tip.anchorView.getLocationOnScreen(anchorAt);
        tip.rootView.getLocationOnScreen(rootAt);
        int left = anchorAt[0] - rootAt[0];
        int top = anchorAt[1] - rootAt[1];
        int aw = tip.anchorView.getWidth();
        int ah = tip.anchorView.getHeight();

        float x;
        float y;
        switch (tip.position) {
            case ToolTip.POSITION_LEFT_TO:
            case ToolTip.POSITION_RIGHT_TO:
                x = tip.position == ToolTip.POSITION_LEFT_TO ? left - w : left + aw;
                y = top + (ah - h) / 2f;
                break;
            default:
                y = tip.position == ToolTip.POSITION_ABOVE ? top - h : top + ah;
                x = tip.align == ToolTip.ALIGN_LEFT ? left
                        : tip.align == ToolTip.ALIGN_RIGHT ? left + aw - w
                        : left + (aw - w) / 2f;
        }
        box.setX(x);
        box.setY(y + tip.offsetY);
        shown.put(tip.anchorView, box);
        return box;
    }

    public boolean findAndDismiss(View anchorView) {
        View box = shown.remove(anchorView);
        if (box == null) {
            return false;
        }
        if (box.getParent() instanceof ViewGroup) {
            ((ViewGroup) box.getParent()).removeView(box);
        }
        return true;
    }
}
