package com.ed.collage.maker.grid.photo.photocollageactivity.photocollage;

import com.ed.collage.maker.grid.photo.photocollageactivity.straight.StraightLayout;

/**
 * A straight layout rebuilt from a saved Info by replaying its cuts.
 */
public class ParsedStraightLayout extends StraightLayout {
    public final PhotoCollageLayout.Info info;

    public ParsedStraightLayout(PhotoCollageLayout.Info info) {
        // The theme is unused; info.steps alone decide the cuts.
        super(0);
        this.info = info;
    }

    @Override
    public void layout() {
        // The steps replay against a fresh outer piece; performLayout clears everything first.
        replay(info.steps);
    }
}
