/*
 * Watches touches on a RecyclerView of background images. On a single tap over an item, it decodes
 * that item's image file into a tiled drawable and sets it as the collage background. It never
 * consumes events, so the list still scrolls normally. The listener it is given must be a
 * PatternClickListener, whose activity supplies the collage view, the file paths and the adapter.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ed.collage.maker.grid.photo.photocollageactivity.PatternClickListener;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
   public RecyclerItemClickListener.OnItemClickListener itemClickListener;
   public GestureDetector gestureDetector;

   public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
   }

   public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
      View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
      // All three checks must pass. The gesture detector sees every event but yields true only on
      // the finger-up of a single tap, so drags and flings never change the background.
      if (childView != null && this.itemClickListener != null && this.gestureDetector.onTouchEvent(event)) {
         RecyclerItemClickListener.OnItemClickListener listener = this.itemClickListener;
         // The adapter position indexes activity.backgroundPaths directly, so that list must be in
         // the same order as the adapter's items.
         int position = recyclerView.getChildAdapterPosition(childView);
         // The tapped image becomes the tiled background of the collage
         PatternClickListener clickHandler = (PatternClickListener) listener;
         clickHandler.activity.collageView.setBackgroundResourceMode(2);
         Bitmap bitmap = BitmapFactory.decodeFile(clickHandler.activity.backgroundPaths.get(position));
         clickHandler.activity.backgroundDrawable = new BitmapDrawable(clickHandler.activity.getResources(), bitmap);
         clickHandler.activity.backgroundDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
         clickHandler.activity.collageView.setBackground(clickHandler.activity.backgroundDrawable);
         // The selection is stored as the position turned into a string, then every row is rebound
         // so the adapter can redraw which one is marked.
         clickHandler.activity.backgroundAdapter.selectedPosition = String.valueOf(position);
         clickHandler.activity.backgroundAdapter.notifyDataSetChanged();
      }

      // Returning false leaves the event with the RecyclerView, so scrolling keeps working and
      // onTouchEvent below is never called.
      return false;
   }

   public RecyclerItemClickListener(Context context, RecyclerItemClickListener.OnItemClickListener listener) {
      this.itemClickListener = listener;
      // Only onSingleTapUp is overridden to return true; the other callbacks keep their false
      // default, so scrolls, flings and long presses make onTouchEvent return false.
      this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
         public boolean onSingleTapUp(MotionEvent event) {
            return true;
         }
      });
   }

   public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
   }

   /**
    * Declares no methods. onInterceptTouchEvent casts the instance to PatternClickListener, so any
    * other implementation throws ClassCastException on the first tap.
    */
   public interface OnItemClickListener {
   }
}
