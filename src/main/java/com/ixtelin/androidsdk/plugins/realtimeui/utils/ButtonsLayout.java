/*
 * Builds a horizontal row of clickable text views, one for each label, styled through the
 * ViewFinder helpers from each label's text content. Each call to setButtons clears the row and
 * rebuilds it from scratch. Clicks go to whichever listener is set when the click happens, so the
 * listener may be set before or after the buttons.
 */
package com.ixtelin.androidsdk.plugins.realtimeui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtelin.androidsdk.plugins.realtimeui.model.LabelData;

import java.util.ArrayList;

/**
 * The custom buttons row under a message: one text button a label. Style "separated" spaces the
 * buttons apart; position "right", "left" or "center" aligns the row, "fixed" shares the width
 * out equally.
 */
public class ButtonsLayout extends LinearLayout {

    public interface ButtonClickListener {
        void onButtonClick(View view, LabelData labelData);
    }

    private ButtonClickListener listener;

    public ButtonsLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ButtonsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setButtons(ArrayList<LabelData> labels, String style, String position) {
        removeAllViews();
        // Any position other than "left" or "center", including "fixed", takes end alignment in
        // the switch below.
        boolean fixed = "fixed".equals(position);
        switch (position) {
            case "left":
                setGravity(Gravity.START);
                break;
            case "center":
                setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            default:
                setGravity(Gravity.END);
                break;
        }
        int padding = dp(8);
        // Half of this gap goes on each side of every button, so two separated neighbours end up
        // 8dp apart and the outer edges get 4dp each.
        int gap = "separated".equals(style) ? dp(8) : 0;
        for (final LabelData labelData : labels) {
            TextView button = new TextView(getContext());
            button.setText(labelData.getLabel().getText());
            ViewFinder.applyColor(button, labelData.getLabel().getColor());
            ViewFinder.applySize(button, labelData.getLabel().getSize());
            ViewFinder.applyStyle(button, labelData.getLabel().getStyle(), getContext());
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding, padding, padding);
            // With "fixed", zero width plus weight 1 gives every button an equal share of the
            // space left after margins, so three buttons in a 300px row with no gap get 100px
            // each.
            LayoutParams params = fixed
                    ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(gap / 2, 0, gap / 2, 0);
            button.setLayoutParams(params);
            // The listener is read at click time, not captured now, so a later
            // setButtonOnClickListener call still reaches these buttons.
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onButtonClick(v, labelData);
                    }
                }
            });
            addView(button);
        }
    }

    public void setButtonOnClickListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Converts dp to pixels with this view's display density and truncates, so at density 2.0
     * dp(8) gives 16.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
