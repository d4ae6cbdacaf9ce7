package com.ed.collage.maker.grid.photo.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager without predictive item animations, so a list whose adapter is replaced
 * while it animates does not ask for positions that are gone.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {
    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false makes RecyclerView run simple animations only, skipping the pre-layout
        // pass that looks up old item positions.
        return false;
    }
}
