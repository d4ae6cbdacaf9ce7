/*
 * Shows sticker thumbnails loaded from file paths and turns a tap into a bitmap handed to a
 * listener. Each new holder inflates the row layout and sizes its wrapper to a quarter of
 * thumbSize. Binding only asks Glide to load the path into the image. A tap reads the holder's
 * current adapter position, decodes that same path with BitmapFactory and passes the result to the
 * listener.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ed.collage.maker.grid.photo.R;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter{

    public Context context;
    public OnClickStickerListener listener;
    public List<String> items;
    /**
     * Full size in pixels from which each cell is derived: 400 gives 100 by 100 cells, and integer
     * division drops the rest, so 403 also gives 100.
     */
    public int thumbSize;

    public StickerAdapter(Context context, List<String> items, int thumbSize, OnClickStickerListener listener) {
        this.context = context;
        this.items = items;
        this.thumbSize = thumbSize;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_sticker_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StickerAdapter.ViewHolder viewHolder = (StickerAdapter.ViewHolder) holder;

        try {
            // Any exception thrown while starting the load is swallowed, so the bind always
            // completes.
            Glide.with(context).load(items.get(position)).into(viewHolder.image);
        } catch (Exception e) {
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView image;
        public RelativeLayout wrapper;


        public ViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.txt_vp_item_list);
            wrapper = itemView.findViewById(R.id.sticker_wrapper);

            // The size is set once when the holder is created, not on each bind, because every
            // cell has the same size.
            ViewGroup.LayoutParams params = wrapper.getLayoutParams();
            params.width = thumbSize / 4;
            params.height = thumbSize / 4;
            wrapper.setLayoutParams(params);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // The listener gets a bitmap decoded afresh from the tapped item's file path, not the
            // image Glide put in the thumbnail.
            listener.onStickerSelected(BitmapFactory.decodeFile(items.get(pos)));
        }

    }

    public interface OnClickStickerListener {
        public void onStickerSelected(Bitmap bitmap);
    }
}
