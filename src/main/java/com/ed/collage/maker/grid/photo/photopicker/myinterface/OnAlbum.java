/*
 * Callback receiving the list position of the album row tapped in AlbumAdapter.
 */
package com.ed.collage.maker.grid.photo.photopicker.myinterface;

public interface OnAlbum {
    void onAlbumSelected(int position);
}
