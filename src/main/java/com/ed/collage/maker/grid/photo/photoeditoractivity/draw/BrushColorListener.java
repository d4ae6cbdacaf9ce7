/*
 * Callback receiving the colour string tapped in ColorAdapter, such as "#00000000".
 */
package com.ed.collage.maker.grid.photo.photoeditoractivity.draw;

public interface BrushColorListener {
   void onColorSelected(String colorCode);
}
