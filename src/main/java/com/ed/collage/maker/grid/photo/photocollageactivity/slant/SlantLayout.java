/*
 * Builds the starting area of a slant layout from the four sides of the given rectangle, as
 * SlantLines passed in the order left, top, right, bottom.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.slant;

import android.graphics.PointF;
import android.graphics.RectF;

import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.Area;
import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.Line;
import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.PhotoCollageLayout;

/**
 * A layout cut by leaning lines.
 */
public abstract class SlantLayout extends PhotoCollageLayout {

    public SlantLayout(int theme) {
        super(theme);
    }

    @Override
    public Area outerArea(RectF r) {
        // Each side starts at its top or left end, as SlantLine expects. For RectF(0, 0, 100, 50),
        // the left side runs from (0,0) to (0,50) and the top side from (0,0) to (100,0).
        return new SlantArea(new SlantLine(new PointF(r.left, r.top), new PointF(r.left, r.bottom), Line.Direction.VERTICAL),
                new SlantLine(new PointF(r.left, r.top), new PointF(r.right, r.top), Line.Direction.HORIZONTAL),
                new SlantLine(new PointF(r.right, r.top), new PointF(r.right, r.bottom), Line.Direction.VERTICAL),
                new SlantLine(new PointF(r.left, r.bottom), new PointF(r.right, r.bottom), Line.Direction.HORIZONTAL));
    }
}
