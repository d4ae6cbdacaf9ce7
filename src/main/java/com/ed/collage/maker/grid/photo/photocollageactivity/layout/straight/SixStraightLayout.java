/*
 * Cuts six-photo layouts with grid at a slant of 0, so every line stays straight.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.layout.straight;

import com.ed.collage.maker.grid.photo.photocollageactivity.straight.StraightLayout;

/**
 * Themes: rows of pieces as PhotoCollageLayout.grid reads them.
 */
public class SixStraightLayout extends StraightLayout {
    /**
     * The digits add to six, so "141" puts one piece, then four, then one, from top to bottom.
     * Theme must be 0 to 11.
     */
    public static final String[] THEMES = {"33", "123", "321", "132", "24", "42", "141", "|123", "|321", "|132", "|24", "|42"};

    public SixStraightLayout(int theme) {
        super(theme);
    }

    @Override
    public void layout() {
        grid(THEMES[theme], 0f);
    }
}
