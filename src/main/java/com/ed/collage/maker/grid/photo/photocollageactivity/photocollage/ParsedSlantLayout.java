package com.ed.collage.maker.grid.photo.photocollageactivity.photocollage;

import com.ed.collage.maker.grid.photo.photocollageactivity.slant.SlantLayout;

/**
 * A slant layout rebuilt from a saved Info by replaying its cuts.
 */
public class ParsedSlantLayout extends SlantLayout {
    public final PhotoCollageLayout.Info info;

    public ParsedSlantLayout(PhotoCollageLayout.Info info) {
        // The theme is unused here; the saved steps alone decide the cuts.
        super(0);
        this.info = info;
    }

    @Override
    public void layout() {
        // The steps must be replayed on the same outer piece they were recorded against, or their
        // indexes miss.
        replay(info.steps);
    }
}
