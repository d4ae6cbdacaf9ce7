/*
 * Binds each album entry to a row showing its name, folder path and a thumbnail read from its
 * image file, and reports taps to a listener by list position. The constructor derives itemSize
 * from the screen width. getView inflates a row only when no recycled one is given and caches its
 * child views in a holder stored as the row's tag. The context must be an Activity, since both the
 * constructor and getView cast it.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ed.collage.maker.grid.photo.R;
import com.ed.collage.maker.grid.photo.photopicker.model.ImageModel;
import com.ed.collage.maker.grid.photo.photopicker.myinterface.OnAlbum;

import java.io.File;
import java.util.ArrayList;

public class AlbumAdapter extends ArrayAdapter<ImageModel> {
    public Context context;
    public int layoutResourceId;
    public ArrayList<ImageModel> albums = new ArrayList<>();

    /**
     * Assigned by the caller after construction; while it is null, taps on rows do nothing.
     */
    public OnAlbum albumListener;

    public int itemSize = 0;

    public AlbumAdapter(Context context, int layoutResourceId,
                        ArrayList<ImageModel> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.albums = data;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) this.context).getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // One sixth of the screen width in pixels, e.g. a 1080 px wide screen gives 180.
        itemSize = dm.widthPixels / 6;
        int padding = itemSize / 4;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        RecordHolder holder = null;

        // Only a newly inflated row runs the findViewById lookups; a recycled row gets the same
        // holder back from its tag.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new RecordHolder();
            holder.albumName = row.findViewById(R.id.name_album);
            holder.albumPath = row.findViewById(R.id.path_album);
            holder.albumIcon = row.findViewById(R.id.icon_album);
            row.setTag(holder);
        } else {
            holder = (RecordHolder) row.getTag();
        }

        ImageModel item = albums.get(position);
        holder.albumName.setText(item.name);
        holder.albumPath.setText(item.folderPath);

        // Loads from a File built on imagePath and shows the placeholder drawable until the image
        // is ready.
        Glide.with(context).load(new File(item.imagePath))
                .placeholder(R.drawable.placeholder).into(holder.albumIcon);

        // The listener is set again on every bind so that a recycled row reports its current
        // position, not the position it first showed.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (albumListener != null)
                    albumListener.onAlbumSelected(position);

            }
        });

        return row;
    }

    /**
     * Holds the three child views of one row so rebinding skips the view lookups.
     */
    public static class RecordHolder {
        public TextView albumName, albumPath;
        public ImageView albumIcon;
    }
}
