/*
 * Callback receiving the ImageModel of the image cell tapped in ListAlbumAdapter.
 */
package com.ed.collage.maker.grid.photo.photopicker.myinterface;

import com.ed.collage.maker.grid.photo.photopicker.model.ImageModel;

public interface OnListAlbum {
    void onImageSelected(ImageModel imageModel);
}
