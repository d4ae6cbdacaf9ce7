package com.ed.collage.maker.grid.photo.photocollageactivity;

import com.ed.collage.maker.grid.photo.photocollageactivity.utils.RecyclerItemClickListener;

/**
 * Tap handler of the pattern list; RecyclerItemClickListener sets the tapped pattern as the
 * collage background of its activity.
 */
public class PatternClickListener implements RecyclerItemClickListener.OnItemClickListener {
    /**
     * Held so a tap can reach this activity's backgroundPaths and collage view.
     */
    public final PhotoCollageActivity activity;

    public PatternClickListener(PhotoCollageActivity activity) {
        this.activity = activity;
    }
}
