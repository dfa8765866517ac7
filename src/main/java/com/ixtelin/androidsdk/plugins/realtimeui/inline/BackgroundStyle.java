package com.ixtelin.androidsdk.plugins.realtimeui.inline;

import android.graphics.drawable.Drawable;

/**
 * The background drawn behind an inline message's bubble: ArrowDrawable for bubbles that point at
 * their target, TriangleDrawable for sticky swipe tabs.
 */
public abstract class BackgroundStyle extends Drawable {
}
