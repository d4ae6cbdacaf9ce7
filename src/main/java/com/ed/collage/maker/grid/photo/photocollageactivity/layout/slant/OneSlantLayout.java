/*
 * Builds a single photo in a leaning frame: layout passes the theme's eight shares, in order, to
 * inset, which cuts each edge strip off to the background.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.layout.slant;

import com.ed.collage.maker.grid.photo.photocollageactivity.slant.SlantLayout;

/**
 * One photo in a leaning frame; each row is PhotoCollageLayout.inset's shares.
 */
public class OneSlantLayout extends SlantLayout {
    /**
     * In row 0 the left strip is 0.2 wide at the top and 0.05 at the bottom, and the right strip
     * is the reverse, so both sides lean.
     */
    public static final float[][] THEMES = {{0.2f, 0.05f, 0.05f, 0.2f, 0.1f, 0.1f, 0.1f, 0.1f},
            {0.05f, 0.2f, 0.2f, 0.05f, 0.1f, 0.1f, 0.1f, 0.1f},
            {0.2f, 0.05f, 0.2f, 0.05f, 0.08f, 0.08f, 0.08f, 0.08f},
            {0.1f, 0.1f, 0.1f, 0.1f, 0.2f, 0.05f, 0.05f, 0.2f}};

    public OneSlantLayout(int theme) {
        super(theme);
    }

    @Override
    public void layout() {
        float[] m = THEMES[theme];
        inset(m[0], m[1], m[2], m[3], m[4], m[5], m[6], m[7]);
    }
}
