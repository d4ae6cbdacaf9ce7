/*
 * Cuts five-photo layouts with grid at a slant of 0, so every line stays straight.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.layout.straight;

import com.ed.collage.maker.grid.photo.photocollageactivity.straight.StraightLayout;

/**
 * Themes: rows of pieces as PhotoCollageLayout.grid reads them.
 */
public class FiveStraightLayout extends StraightLayout {
    /**
     * The digits add to five: "113" gives two single-piece rows above a row of three, and the bar
     * variants make columns. Theme must be 0 to 16.
     */
    public static final String[] THEMES = {"23", "32", "14", "41", "122", "212", "221", "131", "113", "311",
            "|23", "|32", "|14", "|41", "|122", "|212", "|221"};

    public FiveStraightLayout(int theme) {
        super(theme);
    }

    @Override
    public void layout() {
        grid(THEMES[theme], 0f);
    }
}
