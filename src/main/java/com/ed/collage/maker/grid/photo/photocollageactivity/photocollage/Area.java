package com.ed.collage.maker.grid.photo.photocollageactivity.photocollage;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * One piece of a layout: the four lines around it. Its corners are where neighbouring lines
 * cross, so the piece follows when a line moves.
 */
public abstract class Area {
    public Line lineLeft;
    public Line lineTop;
    public Line lineRight;
    public Line lineBottom;

    /**
     * The lines are kept by reference, so neighbouring pieces and the layout share them, and
     * moving one moves every piece on it.
     */
    public Area(Line lineLeft, Line lineTop, Line lineRight, Line lineBottom) {
        this.lineLeft = lineLeft;
        this.lineTop = lineTop;
        this.lineRight = lineRight;
        this.lineBottom = lineBottom;
    }

    /**
     * The line that cuts this piece in two, at ratio along its left (or top) side and ratio2 along
     * its right (or bottom) side.
     */
    public abstract Line cutLine(Line.Direction direction, float ratio, float ratio2);

    public abstract Area copy();

    /**
     * Outline of the piece as drawn: padding in from every side, corners rounded by radian.
     */
    public abstract Path getAreaPath(float padding, float radian);

    /**
     * Bounds of the outline of getAreaPath.
     */
    public abstract RectF getAreaRect(float padding);

    /**
     * Top-left, top-right, bottom-right and bottom-left corners.
     */
    public PointF[] corners() {
        // Each corner is where two consecutive sides cross. When two sides are parallel, the
        // corner falls back to the first side's start.
        return new PointF[]{corner(lineLeft, lineTop), corner(lineTop, lineRight), corner(lineRight, lineBottom), corner(lineBottom, lineLeft)};
    }

    public static PointF corner(Line a, Line b) {
        return Line.intersect(a.start, a.end, b.start, b.end);
    }

    /**
     * (x, y) is inside when it lies on the same side of all four edges. Points on an edge count as
     * inside. The sign test only holds for convex pieces.
     */
    public boolean contains(float x, float y) {
        PointF[] c = corners();
        boolean positive = false, negative = false;
        for (int i = 0; i < 4; i++) {
            PointF p = c[i], q = c[(i + 1) % 4];
            float cross = (q.x - p.x) * (y - p.y) - (q.y - p.y) * (x - p.x);
            positive |= cross > 0;
            negative |= cross < 0;
        }
        return !(positive && negative);
    }

    /**
     * False once the piece is narrower or lower than min anywhere along its sides.
     */
    public boolean valid(float min) {
        PointF[] c = corners();
        // The checks compare top width, bottom width, left height and right height. With min 0, as
        // for holes, it only rules out a piece turned inside out.
        return c[1].x - c[0].x >= min && c[2].x - c[3].x >= min && c[3].y - c[0].y >= min && c[2].y - c[1].y >= min;
    }
}
