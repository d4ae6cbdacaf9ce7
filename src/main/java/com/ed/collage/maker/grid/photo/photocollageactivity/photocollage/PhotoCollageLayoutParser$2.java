package com.ed.collage.maker.grid.photo.photocollageactivity.photocollage;

import com.ed.collage.maker.grid.photo.photocollageactivity.slant.SlantLayout;

/**
 * A slant layout rebuilt from a saved Info by replaying its cuts.
 */
public class PhotoCollageLayoutParser$2 extends SlantLayout {
    public final PhotoCollageLayout.Info info;

    public PhotoCollageLayoutParser$2(PhotoCollageLayout.Info info) {
        super(0);
        this.info = info;
    }

    @Override
    public void layout() {
        replay(info.steps);
    }
}
