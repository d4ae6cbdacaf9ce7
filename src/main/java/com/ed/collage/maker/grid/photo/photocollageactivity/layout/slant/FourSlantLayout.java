/*
 * Picks the four-photo slant pattern for theme and has grid cut it, with every line leaning by
 * 0.3.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.layout.slant;

import com.ed.collage.maker.grid.photo.photocollageactivity.slant.SlantLayout;

/**
 * Themes: rows of pieces as PhotoCollageLayout.grid reads them.
 */
public class FourSlantLayout extends SlantLayout {
    /**
     * The digits of each pattern add to four, and theme must be 0 to 6.
     */
    public static final String[] THEMES = {"22", "13", "31", "121", "|13", "|31", "|121"};

    public FourSlantLayout(int theme) {
        super(theme);
    }

    @Override
    public void layout() {
        grid(THEMES[theme], 0.3f);
    }
}
