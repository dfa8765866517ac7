package com.ixtelin.androidsdk.plugins.survey;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtelin.androidsdk.core.SDKController;

/**
 * Applies the "#RRGGBB" / "#AARRGGBB" colours of a survey config to views. A colour that does not
 * parse leaves the view as it is.
 */
public class ViewStyler {

    private ViewStyler() {
    }

    /**
     * Opaque colours give "#RRGGBB", others "#AARRGGBB".
     */
    public static String getColorHex(Resources resources, int colorRes) {
        int color = resources.getColor(colorRes);
        if (Color.alpha(color) == 0xFF) {
            return String.format("#%06X", 0xFFFFFF & color);
        }
        return String.format("#%08X", color);
    }

    /**
     * A shape background keeps its shape and takes the colour; any other background is replaced.
     */
    public static void setBackgroundColor(String hex, View view) {
        Integer color = parse(hex);
        if (color == null || view == null) return;
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    public static void setTextColor(String hex, TextView view) {
        Integer color = parse(hex);
        if (color == null || view == null) return;
        view.setTextColor(color);
    }

    public static void setColor(String hex, GradientDrawable drawable) {
        Integer color = parse(hex);
        if (color == null || drawable == null) return;
        drawable.setColor(color);
    }

    public static void setImageColor(String hex, ImageView view) {
        Integer color = parse(hex);
        if (color == null || view == null) return;
        view.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Falls back to the colour resource, read through the SDK's context.
     */
    public static int parseColor(String hex, int defaultColorRes) {
        Integer color = parse(hex);
        if (color != null) return color;
        try {
            return SDKController.getInstance().getContext().getResources().getColor(defaultColorRes);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }

    private static Integer parse(String hex) {
        try {
            return Color.parseColor(hex);
        } catch (Exception e) {
            return null;
        }
    }
}
