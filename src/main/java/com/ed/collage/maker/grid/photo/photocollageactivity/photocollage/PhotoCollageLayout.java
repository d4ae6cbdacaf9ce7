package com.ed.collage.maker.grid.photo.photocollageactivity.photocollage;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A collage layout: the outer area cut by lines into pieces. Each theme of a layout class gives
 * its own cuts in layout(); steps records them so an Info can rebuild the layout.
 */
public abstract class PhotoCollageLayout {
    /**
     * This is in the units of bounds, i.e. view pixels when laid out by PhotoCollageView.
     */
    public static final float MIN_SIZE = 20f;

    public int theme;
    public RectF bounds = new RectF();
    public ArrayList<Area> areas = new ArrayList<>();
    // Parts cut off and left to the background (one-piece layouts).
    public ArrayList<Area> holes = new ArrayList<>();
    public ArrayList<Line> lines = new ArrayList<>();
    /**
     * Indexes in steps refer to the areas list as it stood at each step, before sortAreas.
     */
    public ArrayList<Step> steps = new ArrayList<>();
    public int color = Color.WHITE;
    public float padding;
    public float radian;

    public PhotoCollageLayout(int theme) {
        this.theme = theme;
    }

    public abstract Area outerArea(RectF bounds);

    public abstract void layout();

    public void setOuterBounds(RectF bounds) {
        this.bounds.set(bounds);
    }

    /**
     * Clearing first makes a second call rebuild from scratch, which also drops any moved lines.
     */
    public void performLayout() {
        areas.clear();
        holes.clear();
        lines.clear();
        steps.clear();
        areas.add(outerArea(bounds));
        layout();
        // Photo i goes to area i, so the sort decides which photo lands where.
        sortAreas();
    }

    /**
     * Cuts the piece at index in two; the upper (or left) part takes its place and the other part
     * follows it.
     */
    public void addLine(int index, Line.Direction direction, float ratio, float ratio2) {
        // The cut piece is removed, and its lines live on in the two copies.
        Area area = areas.remove(index);
        Line line = area.cutLine(direction, ratio, ratio2);
        Area first = area.copy();
        Area second = area.copy();
        if (direction == Line.Direction.HORIZONTAL) {
            first.lineBottom = line;
            second.lineTop = line;
        } else {
            first.lineRight = line;
            second.lineLeft = line;
        }
        areas.add(index, second);
        // Inserting second first and then first at the same index leaves first at index and second
        // at index + 1.
        areas.add(index, first);
        lines.add(line);
        steps.add(new Step(0, index, direction.ordinal(), ratio, ratio2));
    }

    public void removeArea(int index) {
        // The piece is kept as a hole, so fits still checks it when lines move.
        holes.add(areas.remove(index));
        steps.add(new Step(1, index, 0, 0, 0));
    }

    /**
     * steps must not be this.steps, because addLine and removeArea append to it while the loop
     * iterates.
     */
    public void replay(List<Step> steps) {
        for (Step step : steps) {
            if (step.type == 0) {
                addLine(step.index, Line.Direction.values()[step.direction], step.ratio, step.ratio2);
            } else {
                removeArea(step.index);
            }
        }
    }

    /**
     * theme lists the pieces of each row, "|" first making them columns: "12" is one piece above
     * two, "|12" one piece beside two. With slant above 0 the lines between rows lean (see split)
     * and the lines inside a row lean the other way.
     */
    public void grid(String theme, float slant) {
        // Only a leading "|" switches to columns. Each remaining character must be a digit from 1
        // to 9.
        boolean columns = theme.startsWith("|");
        String rows = theme.replace("|", "");
        Line.Direction across = columns ? Line.Direction.VERTICAL : Line.Direction.HORIZONTAL;
        Line.Direction along = columns ? Line.Direction.HORIZONTAL : Line.Direction.VERTICAL;
        // The first split gives the rows at indexes 0 to n-1.
        split(0, across, rows.length(), slant);
        // Rows are split from the last to the first, because splitting row i inserts pieces after
        // it and would shift the indexes of later rows.
        for (int i = rows.length() - 1; i >= 0; i--) {
            // The negative slant makes the lines inside a row lean against the lines between rows.
            split(i, along, rows.charAt(i) - '0', -slant);
        }
    }

    /**
     * Cuts the piece at index into count equal parts; each new line starts at slant / count before
     * its even place and ends as far after it.
     */
    public void split(int index, Line.Direction direction, int count, float slant) {
        float done = 0, done2 = 0;
        for (int j = 1; j < count; j++) {
            // Each cut is made on what remains, so the share is rescaled. For three parts with
            // slant 0, the second cut is at (2/3 - 1/3) / (2/3) = 0.5.
            float at = (float) j / count - slant / count;
            float at2 = (float) j / count + slant / count;
            // index + j - 1 is the remainder left by the previous cut.
            addLine(index + j - 1, direction, (at - done) / (1 - done), (at2 - done2) / (1 - done2));
            done = at;
            done2 = at2;
        }
    }

    /**
     * Keeps one piece framed by background. Shares of the bounds left out: l at the left edge's top
     * and l2 at its bottom, r and r2 likewise at the right, t at the top edge's left end and t2 at
     * its right end, b and b2 likewise at the bottom.
     */
    public void inset(float l, float l2, float r, float r2, float t, float t2, float b, float b2) {
        // Shares are of the whole bounds. A side with both shares 0 is not cut.
        if (l + l2 > 0) {
            addLine(0, Line.Direction.VERTICAL, l, l2);
            // The left strip is dropped; the kept piece is now at index 0.
            removeArea(0);
        }
        if (r + r2 > 0) {
            // The share is rescaled to the piece left after the left cut. With l = r = 0.1, the
            // cut is at 0.8 / 0.9, about 0.889.
            addLine(0, Line.Direction.VERTICAL, (1 - r - l) / (1 - l), (1 - r2 - l2) / (1 - l2));
            // The right strip follows the kept piece, so it sits at index 1.
            removeArea(1);
        }
        if (t + t2 > 0) {
            addLine(0, Line.Direction.HORIZONTAL, t, t2);
            removeArea(0);
        }
        if (b + b2 > 0) {
            addLine(0, Line.Direction.HORIZONTAL, (1 - b - t) / (1 - t), (1 - b2 - t2) / (1 - t2));
            removeArea(1);
        }
    }

    /**
     * Reading order: by the top-left corner, top to bottom, then left to right.
     */
    public void sortAreas() {
        Collections.sort(areas, (a, b) -> {
            PointF p = a.corners()[0], q = b.corners()[0];
            // y and x are rounded to whole units before comparing, so ties in rounded y fall back
            // to x.
            int byY = Integer.compare(Math.round(p.y), Math.round(q.y));
            return byY != 0 ? byY : Integer.compare(Math.round(p.x), Math.round(q.x));
        });
    }

    /**
     * Re-attaches every line to the lines it runs between, oldest first.
     */
    public void update() {
        // A line only attaches to lines that existed when it was cut. Updating in insertion order
        // settles each line after the ones it rests on.
        for (Line line : lines) {
            line.update();
        }
    }

    /**
     * Moves line by offset, or by the largest of its halves that keeps every piece at least
     * MIN_SIZE wide and high; stays put otherwise.
     */
    public void moveLine(Line line, float offset) {
        // This makes four tries at most. A drag of 40 tries 40, 20, 10 and 5.
        for (int i = 0; i < 4; i++, offset /= 2) {
            line.move(offset);
            update();
            if (fits()) {
                return;
            }
            // The move is undone with a second update, so the attached lines return as well.
            line.move(-offset);
            update();
        }
    }

    public boolean fits() {
        for (Area area : areas) {
            if (!area.valid(MIN_SIZE)) {
                return false;
            }
        }
        for (Area hole : holes) {
            // A hole only has to stay the right way round, not reach MIN_SIZE.
            if (!hole.valid(0)) {
                return false;
            }
        }
        return true;
    }

    public List<Line> getLines() {
        return lines;
    }

    public List<Area> getAreas() {
        return areas;
    }

    public Area getArea(int index) {
        return areas.get(index);
    }

    public int getAreaCount() {
        return areas.size();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setRadian(float radian) {
        this.radian = radian;
    }

    public float getRadian() {
        return radian;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    public float getPadding() {
        return padding;
    }

    /**
     * A saved layout: its bounds, look, the cuts that built it and where its lines were moved.
     * type 0 is straight, anything else slant.
     */
    public static class Info {
        /**
         * Only 0 is checked; every other value means slant.
         */
        public int type;
        public ArrayList<Step> steps = new ArrayList<>();
        public ArrayList<LineInfo> lineInfos = new ArrayList<>();
        public int color;
        public float padding;
        public float radian;
        public float left;
        public float top;
        public float right;
        public float bottom;
    }

    public static class LineInfo {
        public float startX;
        public float startY;
        public float endX;
        public float endY;
    }

    /**
     * type 0 cuts the piece at index (direction is a Line.Direction ordinal), type 1 leaves it to
     * the background.
     */
    public static class Step {
        public int type;
        public int index;
        public int direction;
        public float ratio;
        public float ratio2;

        /**
         * index is as it stood when the step ran; direction is ignored for type 1.
         */
        public Step(int type, int index, int direction, float ratio, float ratio2) {
            this.type = type;
            this.index = index;
            this.direction = direction;
            this.ratio = ratio;
            this.ratio2 = ratio2;
        }
    }
}
