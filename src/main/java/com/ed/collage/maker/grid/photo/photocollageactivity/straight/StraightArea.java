/*
 * Holds an axis-aligned rectangle bounded by four lines and turns it into a padded rect or a
 * rounded path for drawing. Each call reads the edges from the lines' start points instead of
 * storing them.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.straight;

import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.parser.AnimatableValueParser;
import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.Area;
import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.Line;

/**
 * A rectangle between two upright and two level lines.
 */
public class StraightArea extends Area {

    public StraightArea(Line lineLeft, Line lineTop, Line lineRight, Line lineBottom) {
        super(lineLeft, lineTop, lineRight, lineBottom);
    }

    /**
     * A vertical side has the same x at both ends, so its start point is enough. The same holds
     * for y on the horizontal sides.
     */
    public float left() {
        return lineLeft.startPoint().x;
    }

    public float top() {
        return lineTop.startPoint().y;
    }

    public float right() {
        return lineRight.startPoint().x;
    }

    public float bottom() {
        return lineBottom.startPoint().y;
    }

    public float width() {
        return right() - left();
    }

    public float height() {
        return bottom() - top();
    }

    @Override
    public Line cutLine(Line.Direction direction, float ratio, float ratio2) {
        return AnimatableValueParser.createLine(this, direction, ratio);
    }

    @Override
    public Area copy() {
        return new StraightArea(lineLeft, lineTop, lineRight, lineBottom);
    }

    @Override
    public RectF getAreaRect(float padding) {
        // Every side is moved inward by padding: an area spanning 0..100 by 0..50 with padding 5
        // gives (5, 5, 95, 45).
        return new RectF(left() + padding, top() + padding, right() - padding, bottom() - padding);
    }

    @Override
    public Path getAreaPath(float padding, float radian) {
        Path path = new Path();
        // Corners use radian as both the x and the y radius, and the path is added clockwise
        // around the padded rect.
        path.addRoundRect(getAreaRect(padding), radian, radian, Path.Direction.CW);
        return path;
    }
}
