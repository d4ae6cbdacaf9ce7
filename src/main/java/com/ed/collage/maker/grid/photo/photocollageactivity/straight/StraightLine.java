package com.ed.collage.maker.grid.photo.photocollageactivity.straight;

import android.graphics.PointF;

import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.Line;

/**
 * An upright or level line; its direction follows from its two points. ratio is where it cut its
 * area.
 */
public class StraightLine extends Line {
    public float ratio;

    public StraightLine(PointF start, PointF end) {
        // The line is HORIZONTAL when both points share a y. A zero-length line therefore counts
        // as HORIZONTAL.
        super(start, end, start.y == end.y ? Direction.HORIZONTAL : Direction.VERTICAL);
    }
}
