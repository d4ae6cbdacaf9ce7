package com.ed.collage.maker.grid.photo.photocollageactivity.slant;

import android.graphics.PointF;

import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.Line;

/**
 * A line that may lean: HORIZONTAL ones run from a left side to a right side, VERTICAL ones from
 * a top side to a bottom side.
 */
public class SlantLine extends Line {

    /**
     * The direction is passed in rather than derived, because the ends of a leaning line differ in
     * both x and y.
     */
    public SlantLine(PointF start, PointF end, Direction direction) {
        super(start, end, direction);
    }
}
