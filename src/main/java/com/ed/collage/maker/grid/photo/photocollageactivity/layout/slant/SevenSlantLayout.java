/*
 * Lays out seven photos in one slant theme, with three pieces in the top row and four below, and
 * lines leaning by 0.3.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.layout.slant;

import com.ed.collage.maker.grid.photo.photocollageactivity.slant.SlantLayout;

/**
 * Themes: rows of pieces as PhotoCollageLayout.grid reads them.
 */
public class SevenSlantLayout extends SlantLayout {
    /**
     * Only theme 0 exists, so any other theme index throws.
     */
    public static final String[] THEMES = {"34"};

    public SevenSlantLayout(int theme) {
        super(theme);
    }

    @Override
    public void layout() {
        grid(THEMES[theme], 0.3f);
    }
}
