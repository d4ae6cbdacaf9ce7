/*
 * Cuts three-photo slant layouts with grid, using a slant of 0.3.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.layout.slant;

import com.ed.collage.maker.grid.photo.photocollageactivity.slant.SlantLayout;

/**
 * Themes: rows of pieces as PhotoCollageLayout.grid reads them.
 */
public class ThreeSlantLayout extends SlantLayout {
    /**
     * Each pattern adds to three: "12" puts one piece above two and "|12" one piece beside two.
     * Theme must be 0 to 5.
     */
    public static final String[] THEMES = {"12", "21", "111", "|12", "|21", "|111"};

    public ThreeSlantLayout(int theme) {
        super(theme);
    }

    @Override
    public void layout() {
        grid(THEMES[theme], 0.3f);
    }
}
