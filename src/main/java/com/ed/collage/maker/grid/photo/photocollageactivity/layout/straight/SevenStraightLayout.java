/*
 * Cuts seven-photo layouts with grid at a slant of 0, so every line stays straight.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.layout.straight;

import com.ed.collage.maker.grid.photo.photocollageactivity.straight.StraightLayout;

/**
 * Themes: rows of pieces as PhotoCollageLayout.grid reads them.
 */
public class SevenStraightLayout extends StraightLayout {
    /**
     * The digits add to seven, and the bar variants turn rows into columns. Theme must be 0 to 8.
     */
    public static final String[] THEMES = {"34", "43", "223", "322", "232", "|34", "|43", "|223", "|232"};

    public SevenStraightLayout(int theme) {
        super(theme);
    }

    @Override
    public void layout() {
        grid(THEMES[theme], 0f);
    }
}
