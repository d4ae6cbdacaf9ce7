/*
 * Starts the screen that a feature button put off while an interstitial was shown. MainActivity
 * creates this listener with itself in onCreate and sets pendingAction before showInterstitialAd.
 * J() reads that value case-insensitively, builds the same intent the button would have started
 * directly, and starts it from the activity. M() and N() do nothing.
 */
package com.ed.collage.maker.grid.photo;

import android.content.Intent;

import com.ed.collage.maker.grid.photo.photocollageactivity.PhotoCollageActivity;
import com.ed.collage.maker.grid.photo.photoeditoractivity.EditImageActivity;
import com.ed.collage.maker.grid.photo.photogalleryactivity.GalleryAlbumActivity;
import com.ed.collage.maker.grid.photo.photopicker.activity.PickImageActivity;
import com.google.android.gms.ads.AdListener;

public class MainActivityAdCloseListener extends AdListener {
    public final MainActivity activity;

    public MainActivityAdCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void J() {
        Intent intent;
        if (activity.pendingAction.equalsIgnoreCase("photocollage")) {
            PickImageActivity.targetActivityClass = PhotoCollageActivity.class;
            intent = new Intent(activity, PickImageActivity.class);
            // Same limits as btnCollageClick: 9 as the maximum and 2 as the minimum image count.
            intent.putExtra(PickImageActivity.KEY_LIMIT_MAX_IMAGE, 9);
            intent.putExtra(PickImageActivity.KEY_LIMIT_MIN_IMAGE, 2);
            intent.putExtra(PickImageActivity.KEY_ACTIVITY_FINISH_MODE, 1);
        } else if (activity.pendingAction.equalsIgnoreCase("photoeditor")) {
            PickImageActivity.targetActivityClass = EditImageActivity.class;
            intent = new Intent(activity, PickImageActivity.class);
            intent.putExtra(PickImageActivity.KEY_LIMIT_MAX_IMAGE, 1);
            intent.putExtra(PickImageActivity.KEY_LIMIT_MIN_IMAGE, 1);
            intent.putExtra(PickImageActivity.KEY_ACTIVITY_FINISH_MODE, 1);
        } else if (activity.pendingAction.equalsIgnoreCase("photostore")) {
            intent = new Intent(activity.activity, StoreMaterialActivity.class);
        } else {
            intent = new Intent(activity, GalleryAlbumActivity.class);
        }
        activity.startActivity(intent);
    }

    @Override
    public void M() {
    }

    @Override
    public void N() {
    }

}
