package com.ixtelin.androidsdk.plugins.survey.fragments;

import android.view.View;

/**
 * Card look for the question pages: the current page is raised and full size; a neighbour sinks
 * to the base elevation, shrinks towards minScale and is pulled in by maxScreenPercent of its
 * width, so its edge peeks beside the current page.
 */
public class PageTransformer implements BaseViewPager.PageTransformer {

    private final int baseElevation;
    private final int raisingElevation;
    private final float minScale;
    private final float maxScreenPercent;

    public PageTransformer(int baseElevation, int raisingElevation, float minScale, float maxScreenPercent) {
        this.baseElevation = baseElevation;
        this.raisingElevation = raisingElevation;
        this.minScale = minScale;
        this.maxScreenPercent = maxScreenPercent;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - minScale) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setElevation(baseElevation + raisingElevation * (1f - distance));
        page.setTranslationX(-Math.signum(position) * distance * maxScreenPercent * page.getWidth());
    }
}
