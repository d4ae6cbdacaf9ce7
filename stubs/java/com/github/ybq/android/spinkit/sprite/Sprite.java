// Replacement for Spinkit's Sprite: a drawable that redraws itself while its animation runs.
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Here the animation only requests redraws; Spinkit's Sprite animation also changes scale, alpha
 * or rotation.
 */
public abstract class Sprite extends Drawable implements Animatable {
    public ValueAnimator animator;

    @Override
    public void start() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(animation -> invalidateSelf());
        }
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }
}
