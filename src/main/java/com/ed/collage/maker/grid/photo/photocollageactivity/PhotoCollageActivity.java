/*
 * Decodes the photo paths from the launching Intent into upright, downscaled bitmaps and hands
 * them to PhotoCollageView, with layouts chosen for the number of photos that loaded. Four tabs
 * each reveal one panel, and selectTab keeps exactly one of them visible. Every list is a
 * ThumbAdapter given a binder that fills a row and a clicker that acts on a tap, so each list's
 * behaviour sits in lambdas in onCreate. The pattern lists are rebuilt from app storage by
 * loadPatternPacks at start and again when the pattern download screen returns.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity;

import app.inflate.CollageUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.parser.AnimatableValueParser;
import com.bumptech.glide.Glide;
import com.ed.collage.maker.grid.photo.BaseActivity;
import com.ed.collage.maker.grid.photo.R;
import com.ed.collage.maker.grid.photo.ShareActivity;
import com.ed.collage.maker.grid.photo.modal.Background;
import com.ed.collage.maker.grid.photo.photocollageactivity.models.Filter;
import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.Area;
import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.PhotoCollageLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.PhotoCollageView;
import com.ed.collage.maker.grid.photo.photocollageactivity.utils.RecyclerItemClickListener;
import com.ed.collage.maker.grid.photo.photopicker.activity.PickImageActivity;
import com.ed.collage.maker.grid.photo.utils.Constants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * The collage screen: the picked photos in a layout for their count, with tabs for the layout,
 * border and corners, background (colours and pattern packs) and a filter for the selected piece.
 * Save renders the collage at the size chosen in Settings and opens ShareActivity.
 */
public class PhotoCollageActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public PhotoCollageView collageView;
    // Files of the pattern pack on show; RecyclerItemClickListener reads them by position.
    public ArrayList<String> backgroundPaths = new ArrayList<>();
    public BitmapDrawable backgroundDrawable;
    /**
     * Replaced by showPatterns each time a pack is chosen. It has no clicker, because pattern taps
     * go through RecyclerItemClickListener.
     */
    public ThumbAdapter backgroundAdapter;
    // The photos as loaded; a filter is always applied to these, not to an earlier result.
    public ArrayList<Bitmap> photos = new ArrayList<>();
    /**
     * Holds only packs whose files are in storage. A row's position in the pack list is its index
     * here.
     */
    public ArrayList<Background> patternPacks = new ArrayList<>();
    public RecyclerView layoutList, colorList, patternPackList, patternList, filterList;
    public View borderPanel, backgroundPanel;
    /**
     * Ordered as layout, border, background, filter, the same order as the indexes selectTab
     * takes.
     */
    public TextView[] tabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_collage);
        collageView = findViewById(R.id.collageView);
        layoutList = findViewById(R.id.rvCollageLayout);
        borderPanel = findViewById(R.id.llCollageBorder);
        backgroundPanel = findViewById(R.id.llCollageBackground);
        colorList = findViewById(R.id.rvCollageColor);
        patternPackList = findViewById(R.id.rvCollagePatternPack);
        patternList = findViewById(R.id.rvCollagePattern);
        filterList = findViewById(R.id.rvCollageFilter);
        tabs = new TextView[]{findViewById(R.id.tabCollageLayout), findViewById(R.id.tabCollageBorder),
                findViewById(R.id.tabCollageBackground), findViewById(R.id.tabCollageFilter)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.txtCollageBack).setOnClickListener(this);
        findViewById(R.id.txtCollageSave).setOnClickListener(this);
        findViewById(R.id.txtCollageMorePattern).setOnClickListener(this);
        ((SeekBar) findViewById(R.id.sbCollageBorder)).setOnSeekBarChangeListener(this);
        ((SeekBar) findViewById(R.id.sbCollageCorner)).setOnSeekBarChangeListener(this);

        // A path that fails to decode is skipped. So photos can hold fewer entries than were
        // picked, and the layouts below follow the loaded count.
        for (String path : getIntent().getStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT)) {
            Bitmap photo = loadPhoto(path);
            if (photo != null) {
                photos.add(photo);
            }
        }
        collageView.setPhotos(photos);

        // Each layout draws its preview, then the view lays it out again at its own size when chosen.
        List<PhotoCollageLayout> layouts = AnimatableValueParser.getLayouts(photos.size());
        ArrayList<Bitmap> previews = new ArrayList<>();
        for (PhotoCollageLayout layout : layouts) {
            previews.add(layoutPreview(layout));
        }
        // Binds row n to previews[n] and, on a tap, applies layouts[n]. Both lists were built in
        // the same order, so the indexes match.
        ThumbAdapter layoutAdapter = new ThumbAdapter(previews.size(), (image, text, position) -> image.setImageBitmap(previews.get(position)),
                position -> collageView.setCollageLayout(layouts.get(position)));
        // Highlights the first row to match layouts.get(0), which is applied just below.
        layoutAdapter.selectedPosition = "0";
        setUpList(layoutList, layoutAdapter);
        // Guards get(0) against an empty layout list.
        if (!layouts.isEmpty()) {
            collageView.setCollageLayout(layouts.get(0));
        }

        List<String> colors = AnimatableValueParser.getColors();
        // Each colour string is parsed both for the swatch and on a tap. A string Color.parseColor
        // cannot read throws IllegalArgumentException.
        setUpList(colorList, new ThumbAdapter(colors.size(), (image, text, position) -> image.setImageDrawable(new ColorDrawable(Color.parseColor(colors.get(position)))),
                position -> {
                    collageView.setBackgroundResourceMode(1);
                    collageView.setCollageColor(Color.parseColor(colors.get(position)));
                }));

        // Gets only a layout manager here. Its adapter is set later by showPatterns, and taps
        // arrive through the touch listener below rather than through ThumbAdapter.
        patternList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        patternList.addOnItemTouchListener(new RecyclerItemClickListener(this, new PatternClickListener(this)));
        // Runs after patternList is set up, since showPatterns attaches its adapter to it.
        loadPatternPacks();

        ArrayList<Filter> filters = AnimatableValueParser.getFilters();
        // A filter row shows its thumbnail and name. Its position goes to applyFilter as the index
        // for createFilter.
        setUpList(filterList, new ThumbAdapter(filters.size(), (image, text, position) -> {
            image.setImageResource(filters.get(position).thumbnail);
            text.setText(filters.get(position).name);
        }, this::applyFilter));

        // Starts on the layout tab, which hides the other panels.
        selectTab(0);
    }

    /**
     * Shared by every list that uses ThumbAdapter: a horizontal row, not reversed.
     */
    public void setUpList(RecyclerView list, ThumbAdapter adapter) {
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    /**
     * Decodes at a power-of-two reduction, turns the photo upright as its EXIF orientation says
     * and scales it so its long side is at most 1024.
     */
    public Bitmap loadPhoto(String path) {
        Bitmap bitmap = AnimatableValueParser.decodeFile(path, 2048);
        // A null result is passed up, and onCreate then drops the path.
        if (bitmap == null) {
            return null;
        }
        // Stays ORIENTATION_NORMAL if the EXIF data cannot be read, so the rotation step gets the
        // normal value.
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap = AnimatableValueParser.rotateBitmap(bitmap, orientation);
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > 1024) {
            // Scales both sides by 1024/longSide in integer maths, multiplying first to keep
            // precision. For example, 3000 by 2000 becomes 1024 by 682, since 2000*1024/3000 =
            // 682.67 is truncated. A long side of 1024 or less is left unscaled.
            bitmap = AnimatableValueParser.scaleBitmap(bitmap, bitmap.getWidth() * 1024 / longSide, bitmap.getHeight() * 1024 / longSide);
        }
        return bitmap;
    }

    public Bitmap layoutPreview(PhotoCollageLayout layout) {
        // Each preview is a fresh 120 by 120 bitmap on white, with every area drawn in grey.
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // The 120-pixel square is set as the bounds before performLayout, so the areas drawn below
        // are those at preview size.
        layout.setOuterBounds(new RectF(0, 0, 120, 120));
        layout.performLayout();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        for (Area area : layout.getAreas()) {
            canvas.drawPath(area.getAreaPath(3, 0), paint);
        }
        return bitmap;
    }

    /**
     * Lists the pattern packs whose files are in app storage and shows the first one's patterns.
     */
    public void loadPatternPacks() {
        // Cleared first because this runs again when the download screen returns; without it,
        // packs would be listed twice.
        patternPacks.clear();
        for (Background background : AnimatableValueParser.getPatterns(this)) {
            // Packs not yet in storage are left out; the More Pattern screen is where they are
            // fetched.
            if (background.downloaded) {
                patternPacks.add(background);
            }
        }
        // A new adapter is built on each call since the pack count can change. A tap shows that
        // pack's patterns.
        setUpList(patternPackList, new ThumbAdapter(patternPacks.size(), (image, text, position) -> {
            image.setImageResource(patternPacks.get(position).getThumbnailResId());
            text.setText(patternPacks.get(position).name);
        }, position -> showPatterns(patternPacks.get(position).name)));
        // With no downloaded pack, the empty name gives an empty pattern list instead of a lookup.
        showPatterns(patternPacks.isEmpty() ? "" : patternPacks.get(0).name);
    }

    public void showPatterns(String packName) {
        // Replacing backgroundPaths and the adapter together keeps tap positions and the shown
        // thumbnails on the same list.
        backgroundPaths = packName.isEmpty() ? new ArrayList<>() : AnimatableValueParser.getPatternImages(packName, this);
        // Glide loads each thumbnail from its file path. The clicker is null because taps are
        // handled by the touch listener set in onCreate.
        backgroundAdapter = new ThumbAdapter(backgroundPaths.size(), (image, text, position) -> Glide.with(this).load(new File(backgroundPaths.get(position))).into(image), null);
        patternList.setAdapter(backgroundAdapter);
    }

    public void applyFilter(int position) {
        // A negative index means no piece is selected. The user is asked to pick one, and nothing
        // is filtered.
        int index = collageView.getSelectedIndex();
        if (index < 0) {
            Toast.makeText(this, R.string.collage_select_photo, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            GPUImage gpuImage = new GPUImage(this);
            gpuImage.setFilter(AnimatableValueParser.createFilter(this, position));
            // getBitmapWithFilterApplied renders into a new bitmap. Only the view's piece at index
            // receives it, and photos itself is not written.
            collageView.replacePhoto(index, gpuImage.getBitmapWithFilterApplied(photos.get(index)));
        } catch (Exception e) {
            // GPUImage needs OpenGL ES 2.0; without it the piece keeps its photo.
            e.printStackTrace();
        }
    }

    public void selectTab(int index) {
        // Each panel shows only when its index matches, so exactly one of the four is visible for
        // an index from 0 to 3. The others are GONE and take no space.
        layoutList.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        borderPanel.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        backgroundPanel.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        filterList.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        // Recolours every tab so the previous selection loses its highlight.
        for (int i = 0; i < tabs.length; i++) {
            CollageUtils.setCollageTextColor(this, i == index ? R.color.collage_tab_selected : R.color.collage_tab, tabs[i]);
        }
    }

    public void save() {
        // Reads the export size from preferences, using 1024 when none has been saved.
        int size = getSharedPreferences("MyAppPrfs", 0).getInt(Constants.photoSizeKey, 1024);
        // outputWidth carries the export size only while createCollageBitmap runs and is put back
        // to 0 straight after.
        collageView.outputWidth = size;
        Bitmap bitmap = AnimatableValueParser.createCollageBitmap(collageView, size);
        collageView.outputWidth = 0;
        File file = AnimatableValueParser.saveBitmap(bitmap, "Collage", this);
        // A null file means saving failed, and the share screen is not opened.
        if (file != null) {
            startActivity(new Intent(this, ShareActivity.class).putExtra("storePath", file.getAbsolutePath()));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tabCollageLayout) {
            selectTab(0);
        } else if (id == R.id.tabCollageBorder) {
            selectTab(1);
        } else if (id == R.id.tabCollageBackground) {
            selectTab(2);
        } else if (id == R.id.tabCollageFilter) {
            selectTab(3);
        } else if (id == R.id.txtCollageSave) {
            save();
        } else if (id == R.id.txtCollageBack) {
            onBackPressed();
        } else if (id == R.id.txtCollageMorePattern) {
            // The same request code is matched in onActivityResult, which reloads the pattern
            // packs.
            startActivityForResult(new Intent(this, ActivityPatternImageSelection.class), 263);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Packs downloaded in the pattern screen show up once the collage is back.
        if (requestCode == 263) {
            // resultCode is not checked, so the lists are rebuilt however the screen was left.
            loadPatternPacks();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is taken as dp and turned into pixels: progress 10 on a density of 3.0 gives 30
        // px.
        float value = progress * getResources().getDisplayMetrics().density;
        // Only the border and corner bars register this listener, so any bar that is not the
        // border bar is the corner bar.
        if (seekBar.getId() == R.id.sbCollageBorder) {
            collageView.setPiecePadding(value);
        } else {
            collageView.setPieceRadian(value);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * A row of thumbnails; the row at selectedPosition is highlighted. clicker may be null when
     * taps are handled elsewhere.
     */
    public static class ThumbAdapter extends RecyclerView.Adapter<ThumbAdapter.Holder> {
        /**
         * Row count, fixed at construction. A list with new contents gets a new adapter rather
         * than a new count.
         */
        public int count;
        public Binder binder;
        public Clicker clicker;
        /**
         * Row position kept as a string and compared with String.valueOf(position), so the empty
         * default highlights no row.
         */
        public String selectedPosition = "";

        public ThumbAdapter(int count, Binder binder, Clicker clicker) {
            this.count = count;
            this.binder = binder;
            this.clicker = clicker;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collage_thumb, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The binder fills the row first, then the background marks it if it is the selected
            // row.
            binder.bind(holder.image, holder.text, position);
            holder.itemView.setBackgroundColor(String.valueOf(position).equals(selectedPosition)
                    ? holder.itemView.getResources().getColor(R.color.collage_item_selected) : Color.TRANSPARENT);
            if (clicker != null) {
                holder.itemView.setOnClickListener(v -> {
                    // The position is read at tap time, not captured at bind, since the holder may
                    // have been rebound since.
                    int clicked = holder.getAdapterPosition();
                    selectedPosition = String.valueOf(clicked);
                    // Redraws every row so the old highlight clears and the new one shows, then
                    // hands the position to the clicker.
                    notifyDataSetChanged();
                    clicker.click(clicked);
                });
            }
        }

        @Override
        public int getItemCount() {
            return count;
        }

        /**
         * Fills one row's image and label for a position.
         */
        public interface Binder {
            void bind(ImageView image, TextView text, int position);
        }

        /**
         * Receives the position of a tapped row after the highlight has moved.
         */
        public interface Clicker {
            void click(int position);
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public ImageView image;
            public TextView text;

            public Holder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.imgCollageThumb);
                text = itemView.findViewById(R.id.txtCollageThumb);
            }
        }
    }
}
