/*
 * Applies the semibold text face to every instance at construction, whether inflated from a layout
 * or built in code, and shares one loaded Typeface among them.
 */
package com.obvelia.medical.obvelia.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in Open Sans SemiBold, loaded from assets/OpenSans-SemiBold.ttf.
 */
public class TextViewSemiBold extends AppCompatTextView {

    private static Typeface typeface;

    public TextViewSemiBold(Context context) {
        super(context);
        init(context);
    }

    public TextViewSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewSemiBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Only a null cache triggers a read. After that, setTypeface reuses the stored face, so a
        // constructor costs no file access.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "OpenSans-SemiBold.ttf");
        }
        setTypeface(typeface);
    }
}
