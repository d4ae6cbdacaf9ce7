/*
 * Callback receiving the DrawBitmapModel tapped in MagicBrushAdapter's icon list.
 */
package com.ed.collage.maker.grid.photo.photoeditoractivity.draw;

import com.ed.collage.maker.grid.photo.view.DrawBitmapModel;

public interface BrushMagicListener {
   void onMagicSelected(DrawBitmapModel model);
}
