/*
 * Cuts four-photo layouts with grid at a slant of 0, so every line stays straight.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.layout.straight;

import com.ed.collage.maker.grid.photo.photocollageactivity.straight.StraightLayout;

/**
 * Themes: rows of pieces as PhotoCollageLayout.grid reads them.
 */
public class FourStraightLayout extends StraightLayout {
    /**
     * The digits add to four, and "112" has no column variant. Theme must be 0 to 7.
     */
    public static final String[] THEMES = {"22", "13", "31", "121", "112", "|13", "|31", "|121"};

    public FourStraightLayout(int theme) {
        super(theme);
    }

    @Override
    public void layout() {
        grid(THEMES[theme], 0f);
    }
}
