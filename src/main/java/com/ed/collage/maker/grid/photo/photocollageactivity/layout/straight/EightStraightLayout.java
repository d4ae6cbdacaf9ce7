/*
 * Cuts eight-photo layouts with grid, where a slant of 0 keeps every line straight.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.layout.straight;

import com.ed.collage.maker.grid.photo.photocollageactivity.straight.StraightLayout;

/**
 * Themes: rows of pieces as PhotoCollageLayout.grid reads them.
 */
public class EightStraightLayout extends StraightLayout {
    /**
     * The digits give the pieces in each row and add to eight, and "|" turns rows into columns.
     * Theme must be 0 to 10.
     */
    public static final String[] THEMES = {"44", "233", "323", "332", "224", "242", "422", "|233", "|323", "|332", "|224"};

    public EightStraightLayout(int theme) {
        super(theme);
    }

    @Override
    public void layout() {
        grid(THEMES[theme], 0f);
    }
}
