package com.ed.collage.maker.grid.photo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * One magic brush: the icon shown in the list and the frames stamped in turn along a stroke.
 */
public class DrawBitmapModel {
    public int iconResId;
    public List<Integer> frames;
    public List<Bitmap> bitmaps = new ArrayList<>();
    public Context context;
    public int frameIndex;

    public DrawBitmapModel(int iconResId, List<Integer> frames, boolean loadNow, Context context) {
        this.iconResId = iconResId;
        this.frames = frames;
        this.context = context;
        // With loadNow false, decoding waits until the first nextFrame call.
        if (loadNow) {
            loadBitmaps();
        }
    }

    public void loadBitmaps() {
        for (int frame : frames) {
            bitmaps.add(BitmapFactory.decodeResource(context.getResources(), frame));
        }
    }

    // Frames are handed out in list order and start over after the last one.
    public Bitmap nextFrame() {
        if (bitmaps.isEmpty()) {
            loadBitmaps();
        }
        // frames must not be empty, or the modulo divides by zero. frameIndex keeps counting and
        // the modulo wraps it: with three frames, index 7 gives frame 1.
        Bitmap bitmap = bitmaps.get(frameIndex % bitmaps.size());
        frameIndex++;
        return bitmap;
    }
}
