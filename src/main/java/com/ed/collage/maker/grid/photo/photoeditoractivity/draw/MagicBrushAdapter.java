/*
 * Shows the magic-brush icons as circular images and reports the tapped entry's DrawBitmapModel to
 * a BrushMagicListener. The models live in one static list shared by every instance. loadModels
 * fills it with twelve entries on first use, each an icon drawable plus two to four frame
 * drawables, and returns the same list on later calls. Selection is drawn only as a border:
 * borderWidth wide on selectedPosition and zero elsewhere. Since selectedPosition starts at 0, the
 * first icon is bordered until a tap.
 */
package com.ed.collage.maker.grid.photo.photoeditoractivity.draw;

import app.inflate.CollageUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.parser.AnimatableValueParser;
import com.ed.collage.maker.grid.photo.R;
import com.ed.collage.maker.grid.photo.view.DrawBitmapModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MagicBrushAdapter extends RecyclerView.Adapter {
   /**
    * Static, so the models built on the first load are reused by every later adapter; clearing the
    * list makes the next loadModels call rebuild them.
    */
   public static List<DrawBitmapModel> models = new ArrayList<>();
   public int borderWidth = 0;
   public BrushMagicListener listener;
   public int selectedPosition;

   public MagicBrushAdapter(Context context, BrushMagicListener listener) {
      // Border width of the selected icon: 2 dp in pixels.
      this.borderWidth = AnimatableValueParser.dpToPx(context, 2);
      this.listener = listener;
      // Assigns back the same static list when it is already filled, so constructing another
      // adapter never adds duplicate entries.
      models = loadModels(context);
   }

   /**
    * Builds models only when the static list is empty. The context passed on that first call is
    * the one handed to every DrawBitmapModel, and later calls ignore their context.
    */
   public static List<DrawBitmapModel> loadModels(Context context) {
      if (models != null && !models.isEmpty()) {
         return models;
      } else {
         // Each entry pairs an icon shown in the list with its frame drawables, passed in the
         // order added. A fresh frames list is made per entry, so no two models share one.
         List<Integer> frames = new ArrayList<>();
         frames.add(R.drawable.magic_a1);
         frames.add(R.drawable.magic_a2);
         models.add(new DrawBitmapModel(R.drawable.icon_magic_a, frames, true, context));
         frames = new ArrayList<>();
         frames.add(R.drawable.magic_b1);
         frames.add(R.drawable.magic_b2);
         models.add(new DrawBitmapModel(R.drawable.icon_magic_b, frames, true, context));
         frames = new ArrayList<>();
         frames.add(R.drawable.magic_c1);
         frames.add(R.drawable.magic_c1);
         models.add(new DrawBitmapModel(R.drawable.icon_magic_c, frames, true, context));
         frames = new ArrayList<>();
         frames.add(R.drawable.magic_d1);
         frames.add(R.drawable.magic_d2);
         models.add(new DrawBitmapModel(R.drawable.icon_magic_d, frames, true, context));
         frames = new ArrayList<>();
         frames.add(R.drawable.magic_e1);
         frames.add(R.drawable.magic_e2);
         models.add(new DrawBitmapModel(R.drawable.icon_magic_e, frames, true, context));
         frames = new ArrayList<>();
         frames.add(R.drawable.magic_f1);
         frames.add(R.drawable.magic_f2);
         models.add(new DrawBitmapModel(R.drawable.icon_magic_f, frames, true, context));
         frames = new ArrayList<>();
         frames.add(R.drawable.magic_g1);
         frames.add(R.drawable.magic_g2);
         frames.add(R.drawable.magic_g3);
         models.add(new DrawBitmapModel(R.drawable.icon_magic_g, frames, true, context));
         frames = new ArrayList<>();
         frames.add(R.drawable.magic_h1);
         frames.add(R.drawable.magic_h2);
         frames.add(R.drawable.magic_h3);
         frames.add(R.drawable.magic_h4);
         models.add(new DrawBitmapModel(R.drawable.icon_magic_h, frames, true, context));
         frames = new ArrayList<>();
         frames.add(R.drawable.magic_i1);
         frames.add(R.drawable.magic_i2);
         frames.add(R.drawable.magic_i3);
         models.add(new DrawBitmapModel(R.drawable.icon_magic_i, frames, true, context));
         frames = new ArrayList<>();
         frames.add(R.drawable.magic_j1);
         frames.add(R.drawable.magic_j1);
         models.add(new DrawBitmapModel(R.drawable.icon_magic_j, frames, true, context));
         frames = new ArrayList<>();
         frames.add(R.drawable.magic_k1);
         frames.add(R.drawable.magic_k2);
         frames.add(R.drawable.magic_k3);
         frames.add(R.drawable.magic_k4);
         models.add(new DrawBitmapModel(R.drawable.icon_magic_k, frames, true, context));
         frames = new ArrayList<>();
         frames.add(R.drawable.magic_l1);
         frames.add(R.drawable.magic_l2);
         models.add(new DrawBitmapModel(R.drawable.icon_magic_l, frames, true, context));
         // Returns the same static list object it filled, so callers and the field refer to one
         // list.
         return models;
      }
   }

   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      MagicBrushAdapter.ViewHolder viewHolder = (MagicBrushAdapter.ViewHolder)holder;
      viewHolder.imageView.setImageResource(models.get(position).iconResId);
      // Example: with selectedPosition 3, binding position 3 keeps width at borderWidth, and
      // binding position 5 sets it to 0. The width is set on every bind, so a recycled holder
      // loses an old border.
      int selected = this.selectedPosition;
      int width = this.borderWidth;
      if (selected != position) {
         width = 0;
      }

      viewHolder.imageView.setBorderWidth(width);
   }

   @NonNull
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = CollageUtils.inflateView(parent, R.layout.magic_brush_item, parent, false);
      return new MagicBrushAdapter.ViewHolder(view);
   }

   public int getItemCount() {
      // Reads the shared static list, so the count is whatever loadModels put there: twelve once
      // loaded, the same for every instance.
      return models.size();
   }

   public class ViewHolder extends RecyclerView.ViewHolder {
      public CircleImageView imageView;

      public ViewHolder(View view) {
         super(view);
         this.imageView = view.findViewById(R.id.magicBrush);
         this.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
               // The tapped row's current layout position picks both the new selection and the
               // model sent to the listener. The listener must be non-null, since it is called
               // directly.
               MagicBrushAdapter.this.selectedPosition = ViewHolder.this.getLayoutPosition();
               MagicBrushAdapter.this.listener.onMagicSelected(MagicBrushAdapter.models.get(MagicBrushAdapter.this.selectedPosition));
               // Rebinding every row moves the border from the old selection to the new one.
               MagicBrushAdapter.this.notifyDataSetChanged();
            }
         });
      }
   }
}
