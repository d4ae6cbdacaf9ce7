/*
 * Builds the starting area of a straight layout from the four sides of the given rectangle, passed
 * in the order left, top, right, bottom.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.straight;

import android.graphics.PointF;
import android.graphics.RectF;

import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.Area;
import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.PhotoCollageLayout;

/**
 * A layout of rectangles.
 */
public abstract class StraightLayout extends PhotoCollageLayout {

    public StraightLayout(int theme) {
        super(theme);
    }

    @Override
    public Area outerArea(RectF r) {
        // StraightLine takes its direction from its points, so a rectangle with top equal to
        // bottom would make the left and right sides HORIZONTAL.
        return new StraightArea(new StraightLine(new PointF(r.left, r.top), new PointF(r.left, r.bottom)),
                new StraightLine(new PointF(r.left, r.top), new PointF(r.right, r.top)),
                new StraightLine(new PointF(r.right, r.top), new PointF(r.right, r.bottom)),
                new StraightLine(new PointF(r.left, r.bottom), new PointF(r.right, r.bottom)));
    }
}
