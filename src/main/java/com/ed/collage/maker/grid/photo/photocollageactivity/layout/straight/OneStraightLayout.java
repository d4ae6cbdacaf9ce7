package com.ed.collage.maker.grid.photo.photocollageactivity.layout.straight;

import com.ed.collage.maker.grid.photo.photocollageactivity.straight.StraightLayout;

/**
 * One photo, framed: the shares of the left, top, right and bottom left to the background.
 */
public class OneStraightLayout extends StraightLayout {
    public static final float[][] THEMES = {{0, 0, 0, 0}, {0.1f, 0.1f, 0.1f, 0.1f}, {0, 0.15f, 0, 0.15f},
            {0.15f, 0, 0.15f, 0}, {0.08f, 0.08f, 0.08f, 0.25f}, {0.2f, 0.2f, 0.2f, 0.2f}};

    public OneStraightLayout(int theme) {
        super(theme);
    }

    @Override
    public void layout() {
        float[] m = THEMES[theme];
        // Each row is {left, top, right, bottom}. The same share at both ends keeps every edge
        // square. Theme 0 cuts nothing, so the photo fills the bounds.
        inset(m[0], m[0], m[2], m[2], m[1], m[1], m[3], m[3]);
    }
}
