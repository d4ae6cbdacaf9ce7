package com.ed.collage.maker.grid.photo.photocollageactivity.photocollage;

import android.graphics.PointF;

/**
 * A dividing line of a collage layout. Its ends lie on attachLineStart and attachLineEnd (the
 * lines it runs between); outer lines have none. HORIZONTAL lines move up and down, VERTICAL ones
 * left and right.
 */
public abstract class Line {
    /**
     * Step.direction stores the ordinal, so reordering these values changes how saved steps
     * replay.
     */
    public enum Direction {
        HORIZONTAL,
        VERTICAL
    }

    public PointF start;
    public PointF end;
    public Direction direction;
    public Line attachLineStart;
    public Line attachLineEnd;
    public Line upperLine;
    public Line lowerLine;

    public Line(PointF start, PointF end, Direction direction) {
        this.start = start;
        this.end = end;
        this.direction = direction;
    }

    public PointF startPoint() {
        return start;
    }

    public PointF endPoint() {
        return end;
    }

    public Direction direction() {
        return direction;
    }

    /**
     * Only one coordinate of each end moves. The ends may leave their attached lines until update
     * runs.
     */
    public void move(float offset) {
        if (direction == Direction.HORIZONTAL) {
            start.y += offset;
            end.y += offset;
        } else {
            start.x += offset;
            end.x += offset;
        }
    }

    /**
     * Puts both ends back on the lines this line runs between, keeping its slope.
     */
    public void update() {
        // Outer lines have no attachments and stay put. attachLineStart and attachLineEnd are set
        // together, so only the first is checked.
        if (attachLineStart == null) {
            return;
        }
        // Both crossings are computed before either end is set, because each one uses the current
        // start and end.
        PointF newStart = intersect(start, end, attachLineStart.start, attachLineStart.end);
        PointF newEnd = intersect(start, end, attachLineEnd.start, attachLineEnd.end);
        start.set(newStart);
        end.set(newEnd);
    }

    /**
     * True when (x, y) is within extra of the segment.
     */
    public boolean contains(float x, float y, float extra) {
        float dx = end.x - start.x, dy = end.y - start.y;
        // t is the projection of the point on the segment. A zero-length segment falls back to its
        // start.
        float t = (dx * dx + dy * dy) == 0 ? 0 : ((x - start.x) * dx + (y - start.y) * dy) / (dx * dx + dy * dy);
        t = Math.max(0, Math.min(1, t));
        return Math.hypot(x - (start.x + t * dx), y - (start.y + t * dy)) <= extra;
    }

    /**
     * Crossing point of the line through a1, a2 and the line through b1, b2; a1 when parallel.
     */
    public static PointF intersect(PointF a1, PointF a2, PointF b1, PointF b2) {
        float d = (a1.x - a2.x) * (b1.y - b2.y) - (a1.y - a2.y) * (b1.x - b2.x);
        // For parallel or nearly parallel lines, a copy of a1 is returned instead of dividing by
        // d.
        if (Math.abs(d) < 1e-6f) {
            return new PointF(a1.x, a1.y);
        }
        float a = a1.x * a2.y - a1.y * a2.x;
        float b = b1.x * b2.y - b1.y * b2.x;
        // This is the two-point crossing formula; a and b are each line's cross product of its two
        // points.
        return new PointF((a * (b1.x - b2.x) - (a1.x - a2.x) * b) / d, (a * (b1.y - b2.y) - (a1.y - a2.y) * b) / d);
    }
}
