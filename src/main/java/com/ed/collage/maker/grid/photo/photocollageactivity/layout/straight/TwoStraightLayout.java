package com.ed.collage.maker.grid.photo.photocollageactivity.layout.straight;

import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.Line;
import com.ed.collage.maker.grid.photo.photocollageactivity.straight.StraightLayout;

/**
 * Two photos: even themes one above the other, odd ones side by side, cut at a half, a third or
 * two thirds.
 */
public class TwoStraightLayout extends StraightLayout {
    public static final float[] RATIOS = {0.5f, 1f / 3, 2f / 3};

    public TwoStraightLayout(int theme) {
        super(theme);
    }

    @Override
    public void layout() {
        // theme / 2 picks the ratio and theme % 2 picks the direction. For example, theme 3 gives
        // side-by-side photos cut at a third. theme must be 0 to 5.
        float ratio = RATIOS[theme / 2];
        addLine(0, theme % 2 == 0 ? Line.Direction.HORIZONTAL : Line.Direction.VERTICAL, ratio, ratio);
    }
}
