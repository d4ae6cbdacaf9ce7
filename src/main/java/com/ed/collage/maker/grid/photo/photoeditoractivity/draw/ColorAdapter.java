/*
 * Shows a row of colour circles built from the hex strings returned by
 * AnimatableValueParser.getColors(), optionally with a fully transparent "#00000000" entry placed
 * first. Tapping a circle records its position, passes its colour string to the BrushColorListener
 * and rebinds every row, so binding alone decides how the selected circle looks. selectedPosition
 * starts at 0, so the first entry is drawn as selected until a tap or setSelectedPosition changes
 * it.
 */
package com.ed.collage.maker.grid.photo.photoeditoractivity.draw;

import app.inflate.CollageUtils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.parser.AnimatableValueParser;
import com.ed.collage.maker.grid.photo.R;
import com.github.pavlospt.CircleView;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter {
   public BrushColorListener listener;
   public Context context;
   public List<String> colors;
   /**
    * Index into colors of the highlighted circle. It is not range-checked, so a value past the end
    * simply highlights nothing.
    */
   public int selectedPosition;

   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      ColorAdapter.ViewHolder viewHolder = (ColorAdapter.ViewHolder)holder;
      // Color.parseColor throws IllegalArgumentException for a string it cannot read, so every
      // entry in colors must be a valid colour string.
      viewHolder.circleView.setFillColor(Color.parseColor(this.colors.get(position)));
      viewHolder.circleView.setStrokeColor(Color.parseColor(this.colors.get(position)));
      // Each branch resets the background because holders are recycled; without that, a circle
      // would keep the look of the row it showed before.
      if (this.selectedPosition == position) {
         // A selected transparent entry gets a transparent background and a "#FF4081" stroke
         // instead, since its fill shows nothing.
         if (this.colors.get(position).equals("#00000000")) {
            viewHolder.circleView.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.circleView.setStrokeColor(Color.parseColor("#FF4081"));
         } else {
            // Other selected colours get a white background behind the filled circle to mark them.
            viewHolder.circleView.setBackgroundColor(Color.WHITE);
         }
      } else if (this.colors.get(position).equals("#00000000")) {
         // The unselected transparent entry clears its colour background, then shows the ic_none
         // drawable.
         viewHolder.circleView.setBackgroundColor(Color.TRANSPARENT);
         viewHolder.circleView.setBackground(this.context.getResources().getDrawable(R.drawable.ic_none));
      } else {
         viewHolder.circleView.setBackgroundColor(Color.parseColor(this.colors.get(position)));
      }

   }

   @NonNull
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = CollageUtils.inflateView(parent, R.layout.color_item, parent, false);
      return new ColorAdapter.ViewHolder(view);
   }

   public ColorAdapter(Context context, BrushColorListener listener) {
      this.context = context;
      this.listener = listener;
      this.colors = AnimatableValueParser.getColors();
   }

   public ColorAdapter(Context context, BrushColorListener listener, boolean includeTransparent) {
      this.context = context;
      this.listener = listener;
      this.colors = AnimatableValueParser.getColors();
      // Inserting at index 0 shifts every colour one place. With this constructor, position 0 is
      // the transparent entry, and the colour at index 2 of getColors() is shown at position 3.
      this.colors.add(0, "#00000000");
   }

   public void setSelectedPosition(int position) {
      this.selectedPosition = position;
   }

   public int getItemCount() {
      return this.colors.size();
   }

   public class ViewHolder extends RecyclerView.ViewHolder {
      public CircleView circleView;

      public ViewHolder(View view) {
         super(view);
         this.circleView = view.findViewById(R.id.color);
         this.circleView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
               // getLayoutPosition is read at click time, so the index matches the row as
               // currently laid out rather than when the holder was created.
               ColorAdapter.this.selectedPosition = ViewHolder.this.getLayoutPosition();
               ColorAdapter.this.listener.onColorSelected(ColorAdapter.this.colors.get(ColorAdapter.this.selectedPosition));
               // Rebinding every row moves the highlight from the old circle to the new one.
               ColorAdapter.this.notifyDataSetChanged();
            }
         });
      }
   }
}
