package com.ed.collage.maker.grid.photo.photocollageactivity;

import com.ed.collage.maker.grid.photo.photocollageactivity.utils.RecyclerItemClickListener;

/**
 * Tap handler of the pattern list; RecyclerItemClickListener sets the tapped pattern as the
 * collage background through this$0.
 */
public class PhotoCollageActivity$12 implements RecyclerItemClickListener.OnItemClickListener {
    public final PhotoCollageActivity this$0;

    public PhotoCollageActivity$12(PhotoCollageActivity activity) {
        this$0 = activity;
    }
}
