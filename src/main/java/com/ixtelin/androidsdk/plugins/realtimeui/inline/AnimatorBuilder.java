/*
 * Wraps one float ValueAnimator that runs from 0 to 1. Each setter configures that animator and
 * returns the builder so calls can be chained, and build hands back the same configured instance.
 * Update listeners get the current fraction as a plain float.
 */
package com.ixtelin.androidsdk.plugins.realtimeui.inline;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

/**
 * abstraction of the ValueAnimator
 */
class AnimatorBuilder {
    private ValueAnimator mAnimator;

    AnimatorBuilder() {
        mAnimator = ValueAnimator.ofFloat(0, 1);
    }

    ValueAnimator build() {
        return mAnimator;
    }

    AnimatorBuilder setRepeatCount(final int repeatCount) {
        mAnimator.setRepeatCount(repeatCount);
        return this;
    }

    AnimatorBuilder setDuration(final long duration) {
        mAnimator.setDuration(duration);
        return this;
    }

    AnimatorBuilder setInterpolator(TimeInterpolator interpolator) {
        mAnimator.setInterpolator(interpolator);
        return this;
    }

    /**
     * Each call adds another listener rather than replacing the last one. The Float cast holds
     * because the animator was created with ofFloat.
     */
    AnimatorBuilder setUpdateListener(final UpdateListener listener) {
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                listener.onUpdate(value);
            }
        });
        return this;
    }

    AnimatorBuilder setStartDelay(long delay) {
        mAnimator.setStartDelay(delay);
        return this;
    }

    interface UpdateListener {
        void onUpdate(final float value);
    }
}
