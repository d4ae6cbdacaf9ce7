/*
 * Starts the photo editor on a generated gradient photo and drives its tools with taps and
 * synthetic strokes: brush and magic brush, mosaic, overlay, text and emoji stickers. Every test
 * saves through save(), which checks the handoff to ShareActivity and decodes the written file,
 * and then compares pixels. Each untouched pixel's colour follows from its coordinates, so the
 * checks can tell painted, mosaicked and covered areas from the rest. swipe maps image coordinates
 * through the editor's matrix before sending touches, so callers refresh that matrix first.
 */
package com.ed.collage.maker.grid.photo.photoeditoractivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.parser.AnimatableValueParser;
import com.ed.collage.maker.grid.photo.R;
import com.ed.collage.maker.grid.photo.ShareActivity;
import com.ed.collage.maker.grid.photo.photocollageactivity.adapter.RecyclerTabLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.adapter.StickerAdapter;
import com.ed.collage.maker.grid.photo.photocollageactivity.adapter.TopTabAdapter;
import com.ed.collage.maker.grid.photo.photocollageactivity.addtext.TextEditorDialogFragment;
import com.ed.collage.maker.grid.photo.photoeditoractivity.draw.ColorAdapter;
import com.ed.collage.maker.grid.photo.photoeditoractivity.draw.MagicBrushAdapter;
import com.ed.collage.maker.grid.photo.photoeditoractivity.filterscolor.FilterUtils;
import com.ed.collage.maker.grid.photo.photoeditoractivity.mosaic.MosaicDialog;
import com.ed.collage.maker.grid.photo.photopicker.activity.PickImageActivity;
import com.ed.collage.maker.grid.photo.view.DrawBitmapModel;
import com.ed.collage.maker.grid.photo.view.PhotoEditorView;
import com.ed.collage.maker.grid.photo.view.ViewType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The editor started on a 200x200 photo whose pixel (x, y) is rgb(x, y, 60).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {
    private EditImageActivity activity;
    private PhotoEditorView editor;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Row-major order: i % 200 is x and i / 200 is y. For example, i = 401 gives rgb(1, 2,
        // 60).
        int[] pixels = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.rgb(i % 200, i / 200, 60);
        }
        File file = new File(Environment.getExternalStorageDirectory(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written losslessly as a PNG, so the editor starts from these exact values.
            Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The editor receives a one-item list of paths under the picker's result key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class)
                .putStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT, new ArrayList<>(Collections.singletonList(file.getPath())));
        activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        editor = activity.findViewById(R.id.photoEditorView);
        // Lets posted setup work run before any test taps.
        idle();
    }

    @Test
    public void brushPaintsItsColourAndMagicBrushStampsItsFramesIntoTheSavedImage() {
        activity.findViewById(R.id.toolBrush).performClick();
        idle();
        RecyclerView colors = activity.findViewById(R.id.rvColor);
        ((ColorAdapter.ViewHolder) colors.findViewHolderForAdapterPosition(5)).circleView.performClick();
        int chosen = Color.parseColor(((ColorAdapter) colors.getAdapter()).colors.get(5));
        // Refreshes editor.matrix, which swipe uses to map image points to view points.
        editor.updateMatrix();
        // A horizontal stroke along row 50 from x 20 to 180, in photo pixels.
        swipe(editor, editor.matrix, 20, 50, 180, 50);
        idle();

        RecyclerView magic = activity.findViewById(R.id.rvMagicBrush);
        ((MagicBrushAdapter.ViewHolder) magic.findViewHolderForAdapterPosition(0)).imageView.performClick();
        // Reuses the matrix refreshed above for the magic brush stroke along row 150.
        swipe(editor, editor.matrix, 20, 150, 180, 150);

        Bitmap saved = save();
        // Samples every 20 px along the brush stroke; each must be the chosen colour.
        for (int x = 20; x <= 180; x += 20) {
            assertNear(chosen, saved.getPixel(x, 50));
        }
        // This pixel is off both strokes, so it keeps its gradient value rgb(x, y, 60).
        assertNear(Color.rgb(100, 100, 60), saved.getPixel(100, 100));
        // Each frame of the chosen magic brush shows up along its stroke.
        DrawBitmapModel model = MagicBrushAdapter.models.get(0);
        for (Bitmap frame : model.bitmaps) {
            // Each frame's centre pixel stands for that frame and must appear at some x from 20 to
            // 180 on row 150.
            int frameColor = frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
            boolean found = false;
            for (int x = 20; x <= 180; x++) {
                found |= near(frameColor, saved.getPixel(x, 150));
            }
            assertTrue(found);
        }
    }

    @Test
    public void mosaicModeAppliedAndSavedChangesThePhoto() throws Exception {
        activity.findViewById(R.id.toolMosaic).performClick();
        idle();
        MosaicDialog dialog = (MosaicDialog) activity.getSupportFragmentManager().findFragmentByTag("MosaicDialog");
        // Picks the mosaic at position 1, then strokes the full width along row 120.
        dialog.mosaicList.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.mosaicView.updateMatrix();
        swipe(dialog.mosaicView, dialog.mosaicView.matrix, 0, 120, 199, 120);
        dialog.getView().findViewById(R.id.imgSave).performClick();
        // While the result renders, the dialog takes no more taps.
        assertTrue((dialog.getDialog().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        // Polls for up to 200 × 10 ms = 2 s, idling the looper each time, until the dialog removes
        // itself.
        for (int i = 0; i < 200 && dialog.isAdded(); i++) {
            Thread.sleep(10);
            idle();
        }

        Bitmap saved = save();
        // Under the stroke each 50 px block has the colour of its top-left pixel.
        assertNear(Color.rgb(50, 100, 60), saved.getPixel(90, 120));
        assertNear(Color.rgb(150, 100, 60), saved.getPixel(190, 120));
        assertNear(Color.rgb(90, 20, 60), saved.getPixel(90, 20));
    }

    @Test
    public void overlayTextAndEmojiStickerArePlacedAndSaved() {
        activity.findViewById(R.id.toolOverlay).performClick();
        idle();
        RecyclerView overlays = activity.findViewById(R.id.rvOverlay);
        overlays.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Selecting an overlay stores that filter's config on the activity.
        assertEquals(FilterUtils.overlayFilters[1].filterConfig, activity.overlayConfig);

        activity.findViewById(R.id.toolText).performClick();
        idle();
        TextEditorDialogFragment textDialog = (TextEditorDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG);
        // Types the text, taps the fourth font and moves the colour picker to page 22, which the
        // assertions below expect to give black.
        textDialog.editText.setText("Hello");
        textDialog.fontList.getChildAt(3).performClick();
        textDialog.colorPicker.setCurrentItem(22);
        textDialog.getView().findViewById(R.id.add_text_done_tv).performClick();
        idle();
        assertEquals(AnimatableValueParser.getFonts().get(3), textDialog.properties.fontName);
        assertEquals(Color.BLACK, textDialog.properties.textColor);
        // The text is the first placed item.
        PhotoEditorView.Item text = editor.items.get(0);
        assertEquals(ViewType.TEXT, text.type);
        // The placed text can be dragged.
        float textY = text.y;
        // The drag starts at the centre of the text bitmap, in the same coordinates as the item's
        // x and y.
        float[] centre = {text.x + text.bitmap.getWidth() / 2f, text.y + text.bitmap.getHeight() / 2f};
        editor.updateMatrix();
        swipe(editor, editor.matrix, centre[0], centre[1], centre[0], centre[1] - 60);
        // Dragging up by 60 must lower y by 60, within 1.
        assertEquals(textY - 60, text.y, 1);

        // Copies the emoji stickers into place before the sticker tool opens, so they form its
        // first tab.
        AnimatableValueParser.copyStickerAssets(activity, "emoji");
        activity.findViewById(R.id.toolSticker).performClick();
        idle();
        RecyclerTabLayout tabs = activity.findViewById(R.id.stickerTabs);
        assertEquals("emoji", ((TopTabAdapter) tabs.getAdapter()).stickers.get(0).folderName);
        ViewPager pager = activity.findViewById(R.id.stickerPager);
        // The pager's first child is the page of the first tab.
        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        page.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ViewType.IMAGE, editor.items.get(1).type);

        Bitmap saved = save();
        Bitmap emoji = BitmapFactory.decodeFile(((StickerAdapter) page.getAdapter()).items.get(0));
        // The sticker covers the photo's middle, so pixel (100, 100) shows the emoji's centre
        // colour, while (20, 190) is still bare photo.
        assertNear(emoji.getPixel(emoji.getWidth() / 2, emoji.getHeight() / 2), saved.getPixel(100, 100));
        assertNear(Color.rgb(20, 190, 60), saved.getPixel(20, 190));
        // The black text shows where it was dragged.
        boolean dark = false;
        // Scans the row through the text's vertical centre, across its width, for any near-black
        // pixel.
        for (int x = (int) text.x; x < text.x + text.bitmap.getWidth(); x++) {
            dark |= near(Color.BLACK, saved.getPixel(x, (int) (text.y + text.bitmap.getHeight() / 2f)));
        }
        assertTrue(dark);
    }

    /**
     * Saves, checks that ShareActivity comes next with an existing file at storePath, and decodes
     * that file.
     */
    private Bitmap save() {
        activity.findViewById(R.id.txtSave).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        File file = new File(next.getStringExtra("storePath"));
        assertTrue(file.exists());
        return BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * Maps both end points from image to view coordinates, then sends a down, 10 evenly spaced
     * moves and an up, all sharing one timestamp. For example, x from 20 to 180 with an identity
     * matrix gives moves at 36, 52, ..., 180.
     */
    private static void swipe(View view, Matrix matrix, float x0, float y0, float x1, float y1) {
        float[] p = {x0, y0, x1, y1};
        matrix.mapPoints(p);
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, p[0] + (p[2] - p[0]) * i / 10, p[1] + (p[3] - p[1]) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, p[2], p[3], 0));
    }

    // The saved file is a JPEG, so colours are compared with a small tolerance.
    private static boolean near(int expected, int actual) {
        // Allows a difference of up to 12 per channel, inclusive.
        return Math.abs(Color.red(expected) - Color.red(actual)) <= 12
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 12;
    }

    private static void assertNear(int expected, int actual) {
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), near(expected, actual));
    }

    /**
     * Runs the main-looper tasks due within the next 100 ms of the shadowed clock.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
