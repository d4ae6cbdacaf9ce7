/*
 * Feeds the tab strip that stays tied to a ViewPager: each tab shows its sticker group's icon, and
 * a tap moves the pager to that tab. The pager is handed to the parent adapter, and the parent's
 * selectedPosition decides which icon is marked selected on bind. The position in the sticker list
 * is used directly as the pager's page index, so both must keep the same order.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.adapter;

import app.inflate.CollageUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ed.collage.maker.grid.photo.R;
import com.ed.collage.maker.grid.photo.modal.StickerData;

import java.util.ArrayList;

public class TopTabAdapter extends RecyclerTabLayout.Adapter {

    public ArrayList<StickerData> stickers;
    public Context context;

    public TopTabAdapter(ViewPager pager, Context context, ArrayList<StickerData> stickers) {
        super(pager);
        this.context = context;
        this.stickers = stickers;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopTabAdapter.ViewHolder(CollageUtils.inflateView(parent, R.layout.top_tab_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TopTabAdapter.ViewHolder viewHolder = (TopTabAdapter.ViewHolder) holder;
        // The placeholder stays in the image until Glide has loaded the icon.
        Glide.with(context).load(stickers.get(position).iconRes).placeholder(R.drawable.placeholder).into(viewHolder.image);
        // Selection is set to true or false on every bind, so a recycled holder never keeps an old
        // tab's selected state; for example, with selectedPosition 2 only the holder bound at
        // position 2 is selected.
        viewHolder.image.setSelected(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tab's current adapter position becomes the page index, so tab 3 opens
                    // page 3.
                    pager.setCurrentItem(getAdapterPosition());
                }
            });
        }
    }
}
