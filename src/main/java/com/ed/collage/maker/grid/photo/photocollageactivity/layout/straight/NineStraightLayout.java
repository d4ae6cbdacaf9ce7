/*
 * Cuts nine-photo layouts with grid at a slant of 0, so every line stays straight.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.layout.straight;

import com.ed.collage.maker.grid.photo.photocollageactivity.straight.StraightLayout;

/**
 * Themes: rows of pieces as PhotoCollageLayout.grid reads them.
 */
public class NineStraightLayout extends StraightLayout {
    /**
     * The digits add to nine, so "234" gives rows of two, three and four from top to bottom. Theme
     * must be 0 to 7.
     */
    public static final String[] THEMES = {"333", "234", "432", "243", "342", "|234", "|432", "|243"};

    public NineStraightLayout(int theme) {
        super(theme);
    }

    @Override
    public void layout() {
        grid(THEMES[theme], 0f);
    }
}
