/*
 * Shows images as square cells one third of the screen width wide, loading each as a bitmap from
 * its path, and hands the tapped ImageModel itself to a listener. Rows are inflated once, sized,
 * and then reused through a holder kept in the row's tag. The context must be an Activity, since
 * both the constructor and getView cast it.
 */
package com.ed.collage.maker.grid.photo.photopicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ed.collage.maker.grid.photo.R;
import com.ed.collage.maker.grid.photo.photopicker.model.ImageModel;
import com.ed.collage.maker.grid.photo.photopicker.myinterface.OnListAlbum;

import java.util.ArrayList;

public class ListAlbumAdapter extends ArrayAdapter<ImageModel> {
    public Context context;
    public int layoutResourceId;
    public ArrayList<ImageModel> imageModels = new ArrayList<>();

    /**
     * Assigned by the caller; while it is null, taps on cells do nothing.
     */
    public OnListAlbum itemListener;

    public int itemSize = 0;

    public ListAlbumAdapter(Context context, int layoutResourceId,
                        ArrayList<ImageModel> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.imageModels = data;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) this.context).getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // E.g. a 1080 px wide screen gives 360 px cells, so three fit across.
        itemSize = dm.widthPixels / 3;


    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        RecordHolder holder = null;

        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new RecordHolder();
            holder.imageView = row.findViewById(R.id.imageItem);
            holder.clickView = row.findViewById(R.id.click);
            holder.rootLayout = row.findViewById(R.id.layoutRoot);
            // Sizes are applied only when a row is inflated, so a recycled row keeps the itemSize
            // it was given then.
            holder.rootLayout.getLayoutParams().height = itemSize;
            holder.imageView.getLayoutParams().width = itemSize;
            holder.imageView.getLayoutParams().height = itemSize;
            holder.clickView.getLayoutParams().width = itemSize;
            holder.clickView.getLayoutParams().height = itemSize;
            row.setTag(holder);
        } else {
            holder = (RecordHolder) row.getTag();
        }

        // Final so the click listener can capture it; the listener receives the model itself
        // rather than its position.
        final ImageModel item = imageModels.get(position);

        // asBitmap decodes the file as a single still bitmap, loaded from the path string.
        Glide.with(context).asBitmap().load(item.imagePath).placeholder(R.drawable.placeholder).into(holder.imageView);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null)
                    itemListener.onImageSelected(item);
            }
        });

        return row;
    }

    public static class RecordHolder {
        public ImageView imageView, clickView;
        public RelativeLayout rootLayout;
    }
}
