/*
 * Supplies the horizontal list of effect thumbnails for the mosaic editor. The constructor builds
 * a fixed list of six items, and each bound row loads its thumbnail with Glide. A tap records the
 * tapped position and hands that item to the listener cast to MosaicDialog, so the listener passed
 * in must be a MosaicDialog. It then rebinds every row so only the selected thumbnail keeps an
 * accent border.
 */
package com.ed.collage.maker.grid.photo.photoeditoractivity.mosaic;

import app.inflate.CollageUtils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.parser.AnimatableValueParser;
import com.bumptech.glide.Glide;
import com.ed.collage.maker.grid.photo.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MosaicAdapter extends RecyclerView.Adapter {

    public Context context;
    public MosaicChangeListener changeListener;
    public List<MosaicItem> items;
    public int borderWidth;
    /**
     * Index of the outlined item. It starts at 0, so the blur thumbnail is highlighted before any
     * tap, matching the blur effect the dialog starts with.
     */
    public int selectedPosition;

    public MosaicAdapter(Context context, MosaicChangeListener changeListener) {
        this.context = context;
        this.changeListener = changeListener;
        // Border width of the selected thumbnail: 3 dp in pixels.
        borderWidth = AnimatableValueParser.dpToPx(context, 3);

        // Insertion order fixes list positions: blur at 0, pixel mosaic at 1, then four shader
        // patterns. Blur and mosaic carry shaderRes 0, while each shader item uses the same
        // drawable for thumbnail and pattern.
        items = new ArrayList<>();
        items.add(new MosaicItem(R.drawable.thumb_blur, 0, Mode.BLUR ));
        items.add(new MosaicItem(R.drawable.thumb_mosaic, 0, Mode.MOSAIC ));
        items.add(new MosaicItem(R.drawable.mosaic_1, R.drawable.mosaic_1, Mode.SHADER ));
        items.add(new MosaicItem(R.drawable.mosaic_2, R.drawable.mosaic_2, Mode.SHADER ));
        items.add(new MosaicItem(R.drawable.mosaic_3, R.drawable.mosaic_3, Mode.SHADER ));
        items.add(new MosaicItem(R.drawable.mosaic_4, R.drawable.mosaic_4, Mode.SHADER ));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RoundedImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.splash);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() can be NO_POSITION (-1) during a layout change; such a tap is
            // ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Stored before the callback so the rebind that follows outlines the tapped row.
            selectedPosition = getAdapterPosition();
            ((MosaicDialog) changeListener).applyItem(items.get(selectedPosition));
            // Rebinds every row rather than just two, so the old selection loses its border and
            // the new one gains it.
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = CollageUtils.inflateView(parent, R.layout.splash_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        MosaicItem item = items.get(position);
        Glide.with(context).load(item.imageRes).into(viewHolder.imageView);
        // Width is set on every row and only the colour differs: accent for selectedPosition,
        // transparent otherwise. A recycled view therefore never keeps a stale highlight.
        viewHolder.imageView.setBorderColor(selectedPosition == position ? context.getResources().getColor(R.color.colorAccent) : Color.TRANSPARENT);
        viewHolder.imageView.setBorderWidth(borderWidth);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Empty marker type; the adapter reaches applyItem only through the cast in the click handler.
     */
    public interface MosaicChangeListener {

    }

    /**
     * Pairs a thumbnail drawable with an effect mode. shaderRes is 0 for BLUR and MOSAIC items and
     * holds the pattern drawable for SHADER items.
     */
    public static class MosaicItem {

        public Mode mode;
        public int imageRes;
        public int shaderRes;

        public MosaicItem(int imageRes, int shaderRes, Mode mode) {
            this.imageRes = imageRes;
            this.mode = mode;
            this.shaderRes = shaderRes;
        }
    }

    public enum Mode {
        BLUR, MOSAIC, SHADER

    }

}
