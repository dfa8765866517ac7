/*
 * Makes every instance, from code or XML, render its text with an icon font, so the text set on it
 * must be the icons' character codes rather than words.
 */
package com.obvelia.medical.obvelia.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the FontAwesome icon font, whose glyphs are the icons, loaded from
 * assets/fontawesome-webfont.ttf.
 */
public class TextViewFontAwsome extends AppCompatTextView {

    /**
     * Held statically: the asset is read when the first instance is built, and every later
     * instance reuses that Typeface.
     */
    private static Typeface typeface;

    public TextViewFontAwsome(Context context) {
        super(context);
        init(context);
    }

    public TextViewFontAwsome(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewFontAwsome(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
        }
        setTypeface(typeface);
    }
}
