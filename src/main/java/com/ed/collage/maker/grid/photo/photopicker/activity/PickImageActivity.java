/*
 * Queries the device's images newest first, groups them by parent folder and lists the folders as
 * albums. Picking an album fills a grid with its images. Tapping an image appends its path to
 * selectedPaths and a removable thumbnail to the strip, up to limitMax. Done checks limitMin and
 * starts targetActivityClass with a copy of the chosen paths, and back from the grid returns to
 * the album list.
 */
package com.ed.collage.maker.grid.photo.photopicker.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ed.collage.maker.grid.photo.R;
import com.ed.collage.maker.grid.photo.photopicker.adapter.AlbumAdapter;
import com.ed.collage.maker.grid.photo.photopicker.adapter.ListAlbumAdapter;
import com.ed.collage.maker.grid.photo.photopicker.model.ImageModel;
import com.ed.collage.maker.grid.photo.photopicker.myinterface.OnAlbum;
import com.ed.collage.maker.grid.photo.photopicker.myinterface.OnListAlbum;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Picks between KEY_LIMIT_MIN_IMAGE and KEY_LIMIT_MAX_IMAGE images of the device: the albums
 * (folders) of MediaStore's images, then the images of one album; "Done" opens
 * targetActivityClass with the chosen paths under KEY_DATA_RESULT.
 */
public class PickImageActivity extends AppCompatActivity implements OnAlbum, OnListAlbum, View.OnClickListener {
    public static final String KEY_DATA_RESULT = "KEY_DATA_RESULT";
    public static final String KEY_LIMIT_MAX_IMAGE = "KEY_LIMIT_MAX_IMAGE";
    public static final String KEY_LIMIT_MIN_IMAGE = "KEY_LIMIT_MIN_IMAGE";
    /**
     * 1 closes the picker once the target screen is started; any other value keeps it below.
     */
    public static final String KEY_ACTIVITY_FINISH_MODE = "KEY_ACTIVITY_FINISH_MODE";
    /**
     * Set by the caller before starting the picker.
     */
    public static Class<?> targetActivityClass;

    /**
     * Read once from the launching intent; unless the caller passes other values, the limits are
     * at most 9 and at least 1 image, and the finish mode is 0.
     */
    public int limitMax;
    public int limitMin;
    public int finishMode;
    /**
     * One entry per folder, in the order MediaStore first returns an image of it; imagePath is
     * that first image, shown as the album's thumbnail.
     */
    public ArrayList<ImageModel> albums = new ArrayList<>();
    /**
     * The images of each folder, keyed by the folder's absolute path, newest first.
     */
    public HashMap<String, ArrayList<ImageModel>> albumImages = new HashMap<>();
    /**
     * The grid's list. It is cleared and refilled in place on each album pick, then the adapter is
     * notified.
     */
    public ArrayList<ImageModel> listAlbumImages = new ArrayList<>();
    /**
     * Chosen paths, in the order of the thumbnails in layoutListItemSelect.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public ListView listViewAlbum;
    public GridView gridViewListAlbum;
    public ListAlbumAdapter listAlbumAdapter;
    public LinearLayout layoutListItemSelect;
    public TextView txtTitle;
    public TextView txtTotalImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_pick_image);
        limitMax = getIntent().getIntExtra(KEY_LIMIT_MAX_IMAGE, 9);
        limitMin = getIntent().getIntExtra(KEY_LIMIT_MIN_IMAGE, 1);
        finishMode = getIntent().getIntExtra(KEY_ACTIVITY_FINISH_MODE, 0);
        txtTitle = findViewById(R.id.txtPickerTitle);
        txtTotalImage = findViewById(R.id.txtTotalImage);
        listViewAlbum = findViewById(R.id.listViewAlbum);
        gridViewListAlbum = findViewById(R.id.gridViewListAlbum);
        layoutListItemSelect = findViewById(R.id.layoutListItemSelect);
        findViewById(R.id.btnDone).setOnClickListener(this);

        // Albums are loaded before the adapters are created, so the album list shows them right
        // away.
        loadAlbums();
        AlbumAdapter albumAdapter = new AlbumAdapter(this, R.layout.picker_row_album, albums);
        albumAdapter.albumListener = this;
        listViewAlbum.setAdapter(albumAdapter);
        listAlbumAdapter = new ListAlbumAdapter(this, R.layout.picker_row_image, listAlbumImages);
        listAlbumAdapter.itemListener = this;
        gridViewListAlbum.setAdapter(listAlbumAdapter);
        // Shows a count of 0 against limitMax before anything is picked.
        updateTotal();
    }

    /**
     * Groups the images of MediaStore by the folder of their file.
     */
    public void loadAlbums() {
        // Sorted by DATE_ADDED descending, so the first image met in a folder, which becomes the
        // album's thumbnail, is its most recently added one.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With no cursor, the album list stays empty.
        if (cursor == null) {
            return;
        }
        int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        while (cursor.moveToNext()) {
            File file = new File(cursor.getString(dataColumn));
            File folder = file.getParentFile();
            // An image at X/Camera/a.jpg falls in the album Camera with folder path X/Camera.
            // Later images from that folder only join its list.
            String folderPath = folder.getAbsolutePath();
            ArrayList<ImageModel> images = albumImages.get(folderPath);
            if (images == null) {
                images = new ArrayList<>();
                albumImages.put(folderPath, images);
                albums.add(new ImageModel(folder.getName(), folderPath, file.getAbsolutePath()));
            }
            images.add(new ImageModel(file.getName(), folderPath, file.getAbsolutePath()));
        }
        cursor.close();
    }

    @Override
    public void onAlbumSelected(int position) {
        ImageModel album = albums.get(position);
        listAlbumImages.clear();
        // The folder path is the key loadAlbums used, so the album's images are found under it.
        listAlbumImages.addAll(albumImages.get(album.folderPath));
        listAlbumAdapter.notifyDataSetChanged();
        txtTitle.setText(album.name);
        listViewAlbum.setVisibility(View.GONE);
        gridViewListAlbum.setVisibility(View.VISIBLE);
    }

    @Override
    public void onImageSelected(ImageModel imageModel) {
        // The limit is checked before adding, so a tap at limitMax only shows a toast. Tapping the
        // same image twice adds it twice.
        if (selectedPaths.size() >= limitMax) {
            Toast.makeText(this, getString(R.string.picker_limit_max, limitMax), Toast.LENGTH_SHORT).show();
            return;
        }
        // The path and its thumbnail are appended together, so the strip's child order matches
        // selectedPaths.
        selectedPaths.add(imageModel.imagePath);
        final View item = getLayoutInflater().inflate(R.layout.picker_item_selected, layoutListItemSelect, false);
        Glide.with(this).load(new File(imageModel.imagePath)).placeholder(R.drawable.placeholder)
                .into((ImageView) item.findViewById(R.id.imageSelected));
        item.findViewById(R.id.btnRemoveSelected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up when the tap happens, so removing earlier thumbnails
                // doesn't leave it stale. The same position is removed from both lists.
                int index = layoutListItemSelect.indexOfChild(item);
                selectedPaths.remove(index);
                layoutListItemSelect.removeViewAt(index);
                updateTotal();
            }
        });
        layoutListItemSelect.addView(item);
        updateTotal();
    }

    public void updateTotal() {
        // Shows the chosen count against limitMax through the picker_total string.
        txtTotalImage.setText(getString(R.string.picker_total, selectedPaths.size(), limitMax));
    }

    @Override
    public void onClick(View v) {
        // Done is the only view that uses this listener. Below limitMin a toast shows the minimum
        // and nothing is started.
        if (selectedPaths.size() < limitMin) {
            Toast.makeText(this, getString(R.string.picker_limit_min, limitMin), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, targetActivityClass);
        // The target gets a new list with the chosen paths, so later changes to selectedPaths
        // don't reach it.
        intent.putStringArrayListExtra(KEY_DATA_RESULT, new ArrayList<>(selectedPaths));
        startActivity(intent);
        if (finishMode == 1) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // From the images of an album, back returns to the album list.
        if (gridViewListAlbum.getVisibility() == View.VISIBLE) {
            gridViewListAlbum.setVisibility(View.GONE);
            listViewAlbum.setVisibility(View.VISIBLE);
            txtTitle.setText(R.string.picker_albums);
            return;
        }
        super.onBackPressed();
    }
}
