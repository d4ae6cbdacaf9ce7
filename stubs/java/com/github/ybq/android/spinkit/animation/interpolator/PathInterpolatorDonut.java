// Replacement for Spinkit's PathInterpolatorDonut: a cubic Bezier easing from (0,0) to (1,1).
package com.github.ybq.android.spinkit.animation.interpolator;

import android.view.animation.Interpolator;

public class PathInterpolatorDonut implements Interpolator {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public PathInterpolatorDonut(float controlX1, float controlY1, float controlX2, float controlY2) {
        this.x1 = controlX1;
        this.y1 = controlY1;
        this.x2 = controlX2;
        this.y2 = controlY2;
    }

    public static float bezier(float s, float p1, float p2) {
        float r = 1f - s;
        return 3f * r * r * s * p1 + 3f * r * s * s * p2 + s * s * s;
    }

    // Finds the curve parameter whose x is t (x grows with the parameter), then returns its y.
    @Override
    public float getInterpolation(float t) {
        float low = 0f;
        float high = 1f;
        for (int i = 0; i < 30; i++) {
            float mid = (low + high) / 2f;
            if (bezier(mid, x1, x2) < t) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return bezier((low + high) / 2f, y1, y2);
    }
}
