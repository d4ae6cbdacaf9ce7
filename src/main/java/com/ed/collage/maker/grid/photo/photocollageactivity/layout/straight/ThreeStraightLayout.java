/*
 * Cuts three-photo layouts with grid at a slant of 0, so every line stays straight.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.layout.straight;

import com.ed.collage.maker.grid.photo.photocollageactivity.straight.StraightLayout;

/**
 * Themes: rows of pieces as PhotoCollageLayout.grid reads them.
 */
public class ThreeStraightLayout extends StraightLayout {
    /**
     * The digits add to three: "111" gives three stacked pieces and "|111" three side by side.
     * Theme must be 0 to 5.
     */
    public static final String[] THEMES = {"12", "21", "111", "|12", "|21", "|111"};

    public ThreeStraightLayout(int theme) {
        super(theme);
    }

    @Override
    public void layout() {
        grid(THEMES[theme], 0f);
    }
}
