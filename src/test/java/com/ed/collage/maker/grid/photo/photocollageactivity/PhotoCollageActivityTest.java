/*
 * Runs the collage editor end to end on three solid-colour photos with native graphics, then
 * checks the saved image's pixels. Along the way it picks another layout, drags a divider, widens
 * the border, tiles a pattern and filters the selected piece before saving. ShadowPixelBuffer
 * replaces GPUImage's off-screen buffer: it keeps the renderer the app hands it, so the test can
 * read the chosen filter by reflection. It also returns a grey frame, which becomes the filtered
 * piece. Helpers write test PNGs, find a piece's centre, send single touch events and compare
 * colours with a tolerance.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ed.collage.maker.grid.photo.R;
import com.ed.collage.maker.grid.photo.ShareActivity;
import com.ed.collage.maker.grid.photo.filters.IF1977Filter;
import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.Line;
import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.PhotoCollageView;
import com.ed.collage.maker.grid.photo.photopicker.activity.PickImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;

/**
 * Native graphics mode gives bitmaps real pixels, which the saved-image checks read. The Config
 * line installs ShadowPixelBuffer for the whole class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhotoCollageActivityTest.ShadowPixelBuffer.class)
public class PhotoCollageActivityTest {
    /**
     * Photo i is written in PHOTO_COLORS[i] and expected back at the centre of piece i, except
     * piece 1, which gets filtered.
     */
    static final int[] PHOTO_COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    /** The host has no EGL: GPUImage's off-screen buffer keeps the renderer it is given and hands back a grey frame. */
    @Implements(value = PixelBuffer.class, isInAndroidSdk = false)
    public static class ShadowPixelBuffer {
        /**
         * Static so the test can reach the renderer after the activity has created its buffer. It
         * holds the last renderer set and is never cleared.
         */
        static GLSurfaceView.Renderer renderer;
        private int width, height;

        /**
         * Only records the size; no EGL surface is made.
         */
        @Implementation
        protected void __constructor__(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Implementation
        protected void setRenderer(GLSurfaceView.Renderer renderer) {
            ShadowPixelBuffer.renderer = renderer;
        }

        /**
         * Returns a grey bitmap of the recorded size, whatever the renderer would draw, which is
         * why piece 1 is expected grey after filtering.
         */
        @Implementation
        protected Bitmap getBitmap() {
            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            return frame;
        }

        /**
         * Nothing was allocated, so there is nothing to release.
         */
        @Implementation
        protected void destroy() {
        }
    }

    @Test
    public void threePhotosAreLaidOutFramedOnAPatternSavedAndShared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants storage permission and reports storage as mounted, so the photos can be written
        // to external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each 300x200 photo is one flat colour, so any pixel of its piece identifies it.
            paths.add(writePng(new File(Environment.getExternalStorageDirectory(), "photo" + i + ".png"), 300, 200, PHOTO_COLORS[i]));
        }
        File patterns = new File(app.getFilesDir(), "PatternImage");
        patterns.mkdirs();
        for (int i = 1; i <= 3; i++) {
            // Eight-pixel yellow tiles; the corner checks on the saved image expect this yellow.
            writePng(new File(patterns, "gift_" + i + ".png"), 8, 8, Color.YELLOW);
        }
        PhotoCollageActivity activity = Robolectric.buildActivity(PhotoCollageActivity.class,
                new Intent(app, PhotoCollageActivity.class).putStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT, paths)).setup().get();
        // Runs posted main-thread work so the collage view has its pieces before they are
        // measured.
        shadowOf(getMainLooper()).idle();
        PhotoCollageView collageView = activity.collageView;

        // 6 slant and 6 straight layouts for 3 photos; choosing one moves the pieces.
        RecyclerView layoutList = activity.findViewById(R.id.rvCollageLayout);
        assertEquals(12, layoutList.getAdapter().getItemCount());
        // The centre of piece 1 in the starting layout, compared again after position 2 is chosen.
        PointF before = centre(collageView, 1);
        layoutList.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(3, collageView.getCollageLayout().getAreaCount());
        assertNotEquals(before, centre(collageView, 1));

        // Dragging the first line down by 20 moves it by 20.
        Line line = collageView.getCollageLayout().getLines().get(0);
        float startY = line.startPoint().y;
        // Touches the line's midpoint; dragging 20 px down must move its start point by the same
        // 20.
        float x = (line.startPoint().x + line.endPoint().x) / 2, y = (line.startPoint().y + line.endPoint().y) / 2;
        touch(collageView, MotionEvent.ACTION_DOWN, x, y);
        touch(collageView, MotionEvent.ACTION_MOVE, x, y + 20);
        touch(collageView, MotionEvent.ACTION_UP, x, y + 20);
        assertEquals(startY + 20, line.startPoint().y, 0.01f);

        activity.findViewById(R.id.tabCollageBorder).performClick();
        // The width of piece 0 inside the current padding, taken before the border seekbar is set
        // to 10.
        float width = collageView.getCollageLayout().getArea(0).getAreaRect(collageView.getCollageLayout().getPadding()).width();
        ((SeekBar) activity.findViewById(R.id.sbCollageBorder)).setProgress(10);
        // The piece must end up more than 10 px narrower than before.
        assertTrue(collageView.getCollageLayout().getArea(0).getAreaRect(collageView.getCollageLayout().getPadding()).width() < width - 10);

        // A tap on the first pattern of the bundled pack tiles it behind the pieces.
        activity.findViewById(R.id.tabCollageBackground).performClick();
        // Lets the pattern list lay out its children, so getChildAt(0) returns a cell.
        shadowOf(getMainLooper()).idle();
        RecyclerView patternList = activity.findViewById(R.id.rvCollagePattern);
        View first = patternList.getChildAt(0);
        // The tap is sent as raw down and up events 5 px inside the first cell, using the cell's
        // position within the list.
        touch(patternList, MotionEvent.ACTION_DOWN, first.getX() + 5, first.getY() + 5);
        touch(patternList, MotionEvent.ACTION_UP, first.getX() + 5, first.getY() + 5);
        assertTrue(collageView.getBackground() instanceof BitmapDrawable);

        // A filter tapped with a piece selected goes through GPUImage, whose frame replaces that piece.
        PointF middle = centre(collageView, 1);
        // Tapping the centre of piece 1 selects it.
        touch(collageView, MotionEvent.ACTION_DOWN, middle.x, middle.y);
        touch(collageView, MotionEvent.ACTION_UP, middle.x, middle.y);
        assertEquals(1, collageView.getSelectedIndex());
        ConfigurationInfo gl = new ConfigurationInfo();
        // 0x20000 encodes OpenGL ES 2.0, with the major version in the upper 16 bits. Reporting it
        // lets GPUImage's support check pass on the host.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        activity.findViewById(R.id.tabCollageFilter).performClick();
        shadowOf(getMainLooper()).idle();
        ((RecyclerView) activity.findViewById(R.id.rvCollageFilter)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // mFilter is private in GPUImageRenderer, so it is read by reflection from the renderer
        // the shadow kept.
        Field filter = GPUImageRenderer.class.getDeclaredField("mFilter");
        filter.setAccessible(true);
        assertTrue(filter.get(ShadowPixelBuffer.renderer) instanceof IF1977Filter);

        activity.findViewById(R.id.txtCollageSave).performClick();
        // Saving starts ShareActivity with the saved file's path in the storePath extra.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("storePath"));
        assertEquals(1024, saved.getWidth());
        assertEquals(1024, saved.getHeight());
        // Converts view coordinates to saved pixels. For example, a 512 px wide view gives a scale
        // of 2, so a centre at (100, 50) is read at (200, 100).
        float scale = 1024f / collageView.getWidth();
        for (int i = 0; i < 3; i++) {
            PointF c = centre(collageView, i);
            // Piece 1 shows the grey frame from ShadowPixelBuffer; the others show their photo's
            // colour.
            assertColor(i == 1 ? Color.GRAY : PHOTO_COLORS[i], saved.getPixel((int) (c.x * scale), (int) (c.y * scale)));
        }
        // Both corners sit in the border, where the tiled yellow pattern shows.
        assertColor(Color.YELLOW, saved.getPixel(3, 3));
        assertColor(Color.YELLOW, saved.getPixel(1020, 1020));
    }

    /**
     * Fills a bitmap with one colour and writes it as a PNG (PNG ignores the quality setting).
     * Returns the absolute path that is passed to the activity.
     */
    static String writePng(File file, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Averages the four corners by adding a quarter of each. For example, corners (0,0), (100,0),
     * (100,50) and (0,50) give (50, 25).
     */
    static PointF centre(PhotoCollageView view, int index) {
        PointF c = new PointF();
        for (PointF p : view.getCollageLayout().getArea(index).corners()) {
            c.offset(p.x / 4, p.y / 4);
        }
        return c;
    }

    /**
     * Down time and event time are both now, with no modifier state.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Each channel must differ by less than 30; the failure message shows the actual colour in
     * hex.
     */
    static void assertColor(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 30
                && Math.abs(Color.green(expected) - Color.green(actual)) < 30 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 30);
    }
}
