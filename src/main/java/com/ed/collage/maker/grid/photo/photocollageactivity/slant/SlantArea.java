/*
 * Gives slant layouts their piece geometry. Corners are where the four side lines cross, a cut
 * lays a new line between two opposite sides at given fractions, and outlines come from pushing
 * each side inward by the padding and then rounding the corners.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.slant;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.Area;
import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.Line;

/**
 * A four-sided piece whose sides may lean.
 */
public class SlantArea extends Area {

    public SlantArea(Line lineLeft, Line lineTop, Line lineRight, Line lineBottom) {
        super(lineLeft, lineTop, lineRight, lineBottom);
    }

    /**
     * Same pairing of neighbouring lines as the straight cut.
     */
    @Override
    public Line cutLine(Line.Direction direction, float ratio, float ratio2) {
        PointF[] c = corners();
        SlantLine line;
        if (direction == Line.Direction.HORIZONTAL) {
            // The cut starts on the left side, going from the top-left to the bottom-left corner,
            // at ratio, and ends on the right side at ratio2. For a left side from (0,0) to
            // (0,100), a ratio of 0.3 gives (0,30).
            line = new SlantLine(along(c[0], c[3], ratio), along(c[1], c[2], ratio2), direction);
            // The attach lines let Line.update slide the ends along the left and right sides when
            // those move.
            line.attachLineStart = lineLeft;
            line.attachLineEnd = lineRight;
            line.upperLine = lineBottom;
            line.lowerLine = lineTop;
        } else {
            // The cut starts on the top side at ratio and ends on the bottom side at ratio2, with
            // both measured from the left.
            line = new SlantLine(along(c[0], c[1], ratio), along(c[3], c[2], ratio2), direction);
            line.attachLineStart = lineTop;
            line.attachLineEnd = lineBottom;
            line.upperLine = lineRight;
            line.lowerLine = lineLeft;
        }
        return line;
    }

    public static PointF along(PointF from, PointF to, float ratio) {
        return new PointF(from.x + (to.x - from.x) * ratio, from.y + (to.y - from.y) * ratio);
    }

    @Override
    public Area copy() {
        // The copy shares the same Line objects, so after addLine replaces one side, both halves
        // still follow the cut line when it moves.
        return new SlantArea(lineLeft, lineTop, lineRight, lineBottom);
    }

    /**
     * Corners of the piece with every side moved padding inwards.
     */
    public PointF[] insetCorners(float padding) {
        PointF[] c = corners();
        // The centre is only the average of the corners, and it serves just to tell which way is
        // inward.
        float cx = (c[0].x + c[1].x + c[2].x + c[3].x) / 4, cy = (c[0].y + c[1].y + c[2].y + c[3].y) / 4;
        PointF[][] sides = new PointF[4][];
        for (int i = 0; i < 4; i++) {
            PointF p = c[i], q = c[(i + 1) % 4];
            float length = (float) Math.hypot(q.x - p.x, q.y - p.y);
            // This is the side's direction turned by 90 degrees and scaled to padding, and a side
            // of zero length gets no shift.
            float nx = length == 0 ? 0 : -(q.y - p.y) / length * padding, ny = length == 0 ? 0 : (q.x - p.x) / length * padding;
            // If the normal points away from the centre, it is flipped so every side moves inward.
            if (nx * (cx - p.x) + ny * (cy - p.y) < 0) {
                nx = -nx;
                ny = -ny;
            }
            sides[i] = new PointF[]{new PointF(p.x + nx, p.y + ny), new PointF(q.x + nx, q.y + ny)};
        }
        PointF[] inset = new PointF[4];
        for (int i = 0; i < 4; i++) {
            PointF[] before = sides[(i + 3) % 4], side = sides[i];
            // The shifted side i-1 ends at corner i and the shifted side i starts there, so their
            // crossing is the new corner i.
            inset[i] = Line.intersect(before[0], before[1], side[0], side[1]);
        }
        return inset;
    }

    @Override
    public RectF getAreaRect(float padding) {
        PointF[] c = insetCorners(padding);
        // The rect starts as a point at the first corner and grows to hold all four, so a leaning
        // piece gets a box larger than itself and the crop in onDraw still covers it.
        RectF rect = new RectF(c[0].x, c[0].y, c[0].x, c[0].y);
        for (PointF p : c) {
            rect.union(p.x, p.y);
        }
        return rect;
    }

    @Override
    public Path getAreaPath(float padding, float radian) {
        PointF[] c = insetCorners(padding);
        Path path = new Path();
        for (int i = 0; i < 4; i++) {
            PointF p = c[(i + 3) % 4], q = c[i], r = c[(i + 1) % 4];
            // t is the share of the side cut back for rounding: radian pixels, capped at half so
            // neighbouring curves never cross. With a radian of 20, a 200 side gives 0.1 and a 30
            // side gives 0.5, and the minimum of 1 keeps the division from being by zero.
            float t = Math.min(0.5f, radian / Math.max(1f, (float) Math.hypot(p.x - q.x, p.y - q.y)));
            float t2 = Math.min(0.5f, radian / Math.max(1f, (float) Math.hypot(r.x - q.x, r.y - q.y)));
            if (i == 0) {
                path.moveTo(q.x + (p.x - q.x) * t, q.y + (p.y - q.y) * t);
            } else {
                path.lineTo(q.x + (p.x - q.x) * t, q.y + (p.y - q.y) * t);
            }
            // The corner itself is the control point, so a radian of 0 gives t = 0 and a sharp
            // corner.
            path.quadTo(q.x, q.y, q.x + (r.x - q.x) * t2, q.y + (r.y - q.y) * t2);
        }
        path.close();
        return path;
    }
}
