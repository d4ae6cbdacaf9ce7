/*
 * Loads the first path handed over by the picker, shows it in a PhotoEditorView and lets the tool
 * strip switch between the overlay, brush, mosaic, text and sticker panels. Each tool tap goes
 * through selectTool, which sets the view's tool type, hides the panels and tints the labels
 * before the chosen panel opens. originalBitmap is the base that every overlay is computed from,
 * and the mosaic dialog returns a new base through onSaved. Text and stickers become bitmaps added
 * to the view as items, and saving writes the view's result bitmap before it opens the share
 * screen.
 */
package com.ed.collage.maker.grid.photo.photoeditoractivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.inflate.CollageUtils;

import com.airbnb.lottie.parser.AnimatableValueParser;
import com.ed.collage.maker.grid.photo.BaseActivity;
import com.ed.collage.maker.grid.photo.R;
import com.ed.collage.maker.grid.photo.ShareActivity;
import com.ed.collage.maker.grid.photo.StickerDownloadActivity;
import com.ed.collage.maker.grid.photo.modal.StickerData;
import com.ed.collage.maker.grid.photo.photocollageactivity.adapter.RecyclerTabLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.adapter.StickerAdapter;
import com.ed.collage.maker.grid.photo.photocollageactivity.adapter.TopTabAdapter;
import com.ed.collage.maker.grid.photo.photocollageactivity.addtext.AddTextProperties;
import com.ed.collage.maker.grid.photo.photocollageactivity.addtext.TextEditorDialogFragment;
import com.ed.collage.maker.grid.photo.photoeditoractivity.draw.BrushColorListener;
import com.ed.collage.maker.grid.photo.photoeditoractivity.draw.BrushMagicListener;
import com.ed.collage.maker.grid.photo.photoeditoractivity.draw.ColorAdapter;
import com.ed.collage.maker.grid.photo.photoeditoractivity.draw.MagicBrushAdapter;
import com.ed.collage.maker.grid.photo.photoeditoractivity.filterscolor.FilterListener;
import com.ed.collage.maker.grid.photo.photoeditoractivity.filterscolor.FilterUtils;
import com.ed.collage.maker.grid.photo.photoeditoractivity.filterscolor.FilterViewAdapter;
import com.ed.collage.maker.grid.photo.photoeditoractivity.mosaic.MosaicDialog;
import com.ed.collage.maker.grid.photo.photopicker.activity.PickImageActivity;
import com.ed.collage.maker.grid.photo.utils.ToolType;
import com.ed.collage.maker.grid.photo.view.DrawBitmapModel;
import com.ed.collage.maker.grid.photo.view.PhotoEditorView;
import com.ed.collage.maker.grid.photo.view.ViewType;

import org.wysaid.common.SharedContext;
import org.wysaid.nativePort.CGEImageHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Editor of one picked photo: overlay, brush (colours and magic brushes), mosaic, text and
 * stickers; Save writes the photo with all of it and opens ShareActivity.
 */
public class EditImageActivity extends BaseActivity implements View.OnClickListener, FilterListener,
        BrushColorListener, BrushMagicListener, MosaicDialog.MosaicDialogListener,
        TextEditorDialogFragment.TextEditor, StickerAdapter.OnClickStickerListener {

    public PhotoEditorView photoEditorView;
    // The photo under the overlay; a saved mosaic replaces it and the overlay is applied again.
    public Bitmap originalBitmap;
    /**
     * Filter config of the last overlay chosen, kept so onSaved can run it again on a new base.
     */
    public String overlayConfig = "";
    /**
     * Tool labels in strip order; selectTool tints the tapped one and resets the rest.
     */
    public TextView[] toolViews;
    public RecyclerView overlayList, colorList, magicBrushList;
    public MagicBrushAdapter magicBrushAdapter;
    public View brushPanel, stickerPanel;
    public ViewPager stickerPager;
    public RecyclerTabLayout stickerTabs;
    /**
     * Parallel lists: entry i of stickerFiles holds the files of pack i, and both are indexed by
     * pager position.
     */
    public ArrayList<StickerData> stickerPacks = new ArrayList<>();
    public ArrayList<ArrayList<String>> stickerFiles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        photoEditorView = findViewById(R.id.photoEditorView);
        overlayList = findViewById(R.id.rvOverlay);
        brushPanel = findViewById(R.id.brushPanel);
        colorList = findViewById(R.id.rvColor);
        magicBrushList = findViewById(R.id.rvMagicBrush);
        stickerPanel = findViewById(R.id.stickerPanel);
        stickerPager = findViewById(R.id.stickerPager);
        stickerTabs = findViewById(R.id.stickerTabs);

        // Only the first chosen path is edited, taken from the list the picker puts under
        // KEY_DATA_RESULT.
        String path = getIntent().getStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT).get(0);
        // Large photos are decoded at a power-of-two reduction so the long side stays within 1600.
        originalBitmap = AnimatableValueParser.decodeFile(path, 1600);
        photoEditorView.setPhoto(originalBitmap);

        toolViews = new TextView[]{findViewById(R.id.toolOverlay), findViewById(R.id.toolBrush),
                findViewById(R.id.toolMosaic), findViewById(R.id.toolText), findViewById(R.id.toolSticker)};
        // Every tool label goes to onClick, which sorts the taps by view id.
        for (TextView toolView : toolViews) {
            toolView.setOnClickListener(this);
        }
        findViewById(R.id.txtSave).setOnClickListener(this);
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.txtMoreSticker).setOnClickListener(this);

        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ColorAdapter colorAdapter = new ColorAdapter(this, this);
        colorList.setAdapter(colorAdapter);
        // The first colour shows as selected until a tap, so the brush starts with it.
        photoEditorView.setBrushColor(Color.parseColor(colorAdapter.colors.get(0)));
        magicBrushList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        magicBrushAdapter = new MagicBrushAdapter(this, this);
        // No magic brush is selected until one is tapped.
        magicBrushAdapter.selectedPosition = -1;
        magicBrushList.setAdapter(magicBrushAdapter);
        // The overlay list gets no adapter here; the first overlay tap builds one.
        overlayList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolOverlay) {
            selectTool(ToolType.OVERLAY, v);
            // The thumbnails are built once, and later taps reuse the same adapter.
            if (overlayList.getAdapter() == null) {
                // The thumbnail is 120 px wide, with its height kept in proportion and at least 1.
                // A 1600x1200 photo gives 120x90.
                Bitmap thumb = Bitmap.createScaledBitmap(originalBitmap, 120, Math.max(1, 120 * originalBitmap.getHeight() / originalBitmap.getWidth()), true);
                overlayList.setAdapter(new FilterViewAdapter(FilterUtils.createOverlayBitmaps(thumb), this, this, Arrays.asList(FilterUtils.overlayFilters)));
            }
            overlayList.setVisibility(View.VISIBLE);
        } else if (id == R.id.toolBrush) {
            selectTool(ToolType.BRUSH, v);
            brushPanel.setVisibility(View.VISIBLE);
        } else if (id == R.id.toolMosaic) {
            selectTool(ToolType.MOSAIC, v);
            MosaicDialog mosaicDialog = new MosaicDialog();
            // The dialog recycles its source when it closes, so it gets a copy.
            mosaicDialog.sourceBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            mosaicDialog.listener = this;
            mosaicDialog.show(getSupportFragmentManager(), "MosaicDialog");
        } else if (id == R.id.toolText) {
            selectTool(ToolType.TEXT, v);
            TextEditorDialogFragment.show(this, this);
        } else if (id == R.id.toolSticker) {
            selectTool(ToolType.STICKER, v);
            // Stickers load the first time the panel opens, and onActivityResult loads them again
            // after the store.
            if (stickerPager.getAdapter() == null) {
                loadStickers();
            }
            stickerPanel.setVisibility(View.VISIBLE);
        } else if (id == R.id.txtMoreSticker) {
            // onActivityResult checks for request code 9 to reload the stickers.
            startActivityForResult(new Intent(this, StickerDownloadActivity.class), 9);
        } else if (id == R.id.txtSave) {
            save();
        } else if (id == R.id.imgBack) {
            finish();
        }
    }

    /**
     * Leaves every panel hidden; the caller shows the panel its tool needs afterwards, so these
     * calls must come in this order.
     */
    public void selectTool(ToolType toolType, View toolView) {
        photoEditorView.toolType = toolType;
        overlayList.setVisibility(View.GONE);
        brushPanel.setVisibility(View.GONE);
        stickerPanel.setVisibility(View.GONE);
        // Compares by reference, so only the tapped label gets the selected colour.
        for (TextView view : toolViews) {
            CollageUtils.setEditTextColor(this, view == toolView ? R.color.editor_tool_selected : R.color.editor_tool, view);
        }
    }

    @Override
    public void onFilterChosen(String filterCode) {
        // The filter always runs on originalBitmap, not on what is shown. Choosing another overlay
        // therefore replaces the previous one instead of stacking on it.
        overlayConfig = filterCode;
        SharedContext sharedContext = SharedContext.c();
        // The handler's calls sit between sharedContext.a() and b(), in that order.
        sharedContext.a();
        CGEImageHandler handler = new CGEImageHandler();
        handler.initWithBitmap(originalBitmap);
        handler.setFilterWithConfig(filterCode);
        handler.processFilters();
        Bitmap bitmap = handler.getResultBitmap();
        sharedContext.b();
        photoEditorView.setPhoto(bitmap);
    }

    @Override
    public void onColorSelected(String colorCode) {
        // A picked colour clears the magic brush selection, where -1 marks none, and the list is
        // refreshed to match.
        photoEditorView.setBrushColor(Color.parseColor(colorCode));
        magicBrushAdapter.selectedPosition = -1;
        magicBrushAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMagicSelected(DrawBitmapModel model) {
        // The view gets the chosen model; nothing here changes the colour list.
        photoEditorView.setMagicModel(model);
    }

    @Override
    public void onSaved(Bitmap newBitmap) {
        // The new base must be set before the overlay runs, because onFilterChosen reads
        // originalBitmap.
        originalBitmap = newBitmap;
        onFilterChosen(overlayConfig);
    }

    // The text is drawn by a TextView in the chosen font, at a tenth of the photo width.
    @Override
    public void onDone(String text, AddTextProperties properties) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(properties.textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, photoEditorView.photo.getWidth() / 10f);
        AnimatableValueParser.setFont(this, textView, properties.fontName);
        // UNSPECIFIED specs let the TextView take its natural size for this text and font. layout
        // must follow before draw so that it renders at that size; a 1000 px wide photo gives text
        // 100 px high.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(textView.getMeasuredWidth(), textView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        textView.draw(new Canvas(bitmap));
        // The text bitmap joins the view as a TEXT item.
        photoEditorView.addItem(ViewType.TEXT, bitmap);
    }

    // Stickers are placed at a quarter of the photo width.
    @Override
    public void onStickerSelected(Bitmap bitmap) {
        // For example, a photo 800 px wide gives a width of 200, and a 512x256 sticker is scaled
        // to 200x100. Both sides are kept at least 1.
        int width = Math.max(1, photoEditorView.photo.getWidth() / 4);
        photoEditorView.addItem(ViewType.IMAGE, Bitmap.createScaledBitmap(bitmap, width, Math.max(1, width * bitmap.getHeight() / bitmap.getWidth()), true));
    }

    /**
     * One page per sticker pack that has files in app storage, with a tab strip over the pages.
     */
    public void loadStickers() {
        // The lists are new on each call, so a reload after the store rebuilds the pages from
        // scratch.
        stickerPacks = new ArrayList<>();
        stickerFiles = new ArrayList<>();
        try {
            for (StickerData stickerData : AnimatableValueParser.getStickerPacks()) {
                ArrayList<String> files = AnimatableValueParser.getStickerImages(stickerData.folderName, this);
                // Packs with no files are left out of both lists, which keeps them aligned and
                // leaves no empty pages.
                if (files.size() > 0) {
                    stickerPacks.add(stickerData);
                    stickerFiles.add(files);
                }
            }
        } catch (IOException e) {
            // A read failure stops the scan, and the pager shows the packs gathered before it.
            e.printStackTrace();
        }
        stickerPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return stickerPacks.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its RecyclerView itself, so a view matches only its
                // own object.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                RecyclerView recyclerView = new RecyclerView(EditImageActivity.this);
                // Four stickers per row; the adapter also gets the screen width along with the
                // file list.
                recyclerView.setLayoutManager(new GridLayoutManager(EditImageActivity.this, 4));
                recyclerView.setAdapter(new StickerAdapter(EditImageActivity.this, stickerFiles.get(position),
                        getResources().getDisplayMetrics().widthPixels, EditImageActivity.this));
                container.addView(recyclerView);
                return recyclerView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The tabs are built from the same pack list, so tab i and page i show the same pack.
        stickerTabs.setUpWithAdapter(new TopTabAdapter(stickerPager, this, stickerPacks));
    }

    public void save() {
        // If saving returns null, nothing happens and the editor stays open.
        File file = AnimatableValueParser.saveBitmap(photoEditorView.getResultBitmap(), "PhotoEditor", this);
        if (file != null) {
            // ShareActivity receives the saved file's absolute path under storePath.
            startActivity(new Intent(this, ShareActivity.class).putExtra("storePath", file.getAbsolutePath()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Packs downloaded in the store show up once the editor is back.
        if (requestCode == 9) {
            // Runs for any result code, including a store visit that was cancelled.
            loadStickers();
        }
    }
}
