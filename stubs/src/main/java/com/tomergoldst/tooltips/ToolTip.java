/*
 * Holds what its Builder was given, for ToolTipsManager in the same package to read straight from
 * its fields. Unlike the library's ToolTip, it has no getters and none of the library's other
 * options, such as withArrow. An align that is never set stays 0, which the manager treats as
 * centred.
 */
package com.tomergoldst.tooltips;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for tomergoldst's tooltips ToolTip: what to show (message, colours, text appearance)
 * and where (next to an anchor view, inside a root view group). ToolTipsManager shows it.
 */
public class ToolTip {

    public static final int POSITION_ABOVE = 0;
    public static final int POSITION_BELOW = 1;
    public static final int POSITION_LEFT_TO = 3;
    public static final int POSITION_RIGHT_TO = 4;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;

    final Context context;
    final View anchorView;
    final ViewGroup rootView;
    final String message;
    final int position;
    final int align;
    final int offsetY;
    final int backgroundColor;
    final int textAppearanceStyle;

    private ToolTip(Builder b) {
        context = b.context;
        anchorView = b.anchorView;
        rootView = b.rootView;
        message = b.message;
        position = b.position;
        align = b.align;
        offsetY = b.offsetY;
        backgroundColor = b.backgroundColor;
        textAppearanceStyle = b.textAppearanceStyle;
    }

    public static class Builder {
        private final Context context;
        private final View anchorView;
        private final ViewGroup rootView;
        private final String message;
        private final int position;
        private int align;
        private int offsetY;
        private int backgroundColor = 0xFF555555;
        private int textAppearanceStyle;

        public Builder(Context context, View anchorView, ViewGroup rootView, String message, int position) {
            this.context = context;
            this.anchorView = anchorView;
            this.rootView = rootView;
            this.message = message;
            this.position = position;
        }

        public Builder setAlign(int align) {
            this.align = align;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTextAppearance(int textAppearanceStyle) {
            this.textAppearanceStyle = textAppearanceStyle;
            return this;
        }

        public ToolTip build() {
            return new ToolTip(this);
        }
    }
}
