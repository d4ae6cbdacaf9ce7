/*
 * Drives the photo gallery through Robolectric. Each test writes PNGs into the app-named folder on
 * external storage and opens GalleryAlbumActivity. It then either launches GalleryFullActivity
 * from the intent that a grid tap starts, or works on a long-press selection in the grid. Results
 * are checked through the static GalleryAlbumActivity.imagePaths list that both activities change,
 * through the files on disk, and through the deletes that the registered TestMediaProvider
 * records. setUp must run first: it grants storage access, installs the provider, empties the
 * folder and makes AsyncTasks run inline, and the helpers flush main-looper work before each
 * assertion.
 */
package com.ed.collage.maker.grid.photo.photogalleryactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ed.collage.maker.grid.photo.LaunchApp;
import com.ed.collage.maker.grid.photo.R;
import com.ed.collage.maker.grid.photo.photopicker.activity.TestMediaProvider;
import com.ed.collage.maker.grid.photo.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GalleryAlbumActivityTest {
    public File folder;
    public TestMediaProvider media;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers the test provider under the MediaStore authority "media", so media queries and
        // deletes from the app reach it; the instance is kept so its recorded deletes can be read.
        media = Robolectric.setupContentProvider(TestMediaProvider.class, "media");
        LaunchApp.clearFileProviderCache();
        // The folder is named after the app_name string; it is created and emptied so each test
        // sees only the photos it writes itself.
        folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        for (File old : folder.listFiles()) {
            old.delete();
        }
        // AsyncTasks (share and delete of a selection) run at once on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Writes Photo_1 to Photo_3 straight to disk as 10, 20 and 30 pixel squares; no media row is
     * inserted, so the provider names none of them.
     */
    public void saveImages() throws Exception {
        for (int i = 1; i <= 3; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, "Photo_" + i + ".png"))) {
                Bitmap.createBitmap(10 * i, 10 * i, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /**
     * Runs the tasks already due on the paused main looper, such as posted UI updates and the
     * onPostExecute steps of the inline AsyncTasks.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds a finger on the cell past the long-press timeout. */
    public static void longPress(View grid, View cell) {
        // Cell bounds are relative to the grid, so this centre is in the grid's own coordinates,
        // which is what dispatchTouchEvent on the grid expects.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the main-looper clock 200 ms past the timeout fires the pending long-press
        // check before the finger lifts.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
        // The UP event keeps the DOWN time so both belong to one gesture; the final idle flushes
        // whatever the long press queued.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Shared URIs are expected to end in the file's name, so the last path segment tells which
     * photo was sent.
     */
    public static String fileName(Uri uri) {
        return uri.getLastPathSegment();
    }

    @Test
    public void fullViewShowsDetailsSharesAndDeletesTappedPhoto() throws Exception {
        saveImages();
        // The controller is kept so the album can be paused and resumed after the viewer closes.
        ActivityController<GalleryAlbumActivity> albumController = Robolectric.buildActivity(GalleryAlbumActivity.class).setup().visible();
        GalleryAlbumActivity album = albumController.get();
        idle();
        assertEquals(3, album.gridView.getChildCount());
        // imagePaths is static and used by both activities; the test reads the second entry
        // instead of assuming which file it is.
        String second = GalleryAlbumActivity.imagePaths.get(1);

        album.gridView.performItemClick(album.gridView.getChildAt(1), 1, 1);
        // Robolectric only records the started intent, so the viewer is built from that intent by
        // hand.
        Intent fullIntent = shadowOf(album).getNextStartedActivity();
        GalleryFullActivity full = Robolectric.buildActivity(GalleryFullActivity.class, fullIntent).setup().visible().get();
        idle();
        // The pager opens on the tapped position.
        assertEquals(1, full.viewPager.getCurrentItem());

        full.findViewById(R.id.llDetail).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        File file = new File(second);
        assertEquals(file.getName(), ((TextView) details.findViewById(R.id.txtTitle)).getText().toString());
        // The expected size runs the file's byte length through the same Constants.formatSize the
        // dialog is checked against.
        assertEquals(Constants.formatSize(file.length()), ((TextView) details.findViewById(R.id.txtSize)).getText().toString());
        assertEquals(second, ((TextView) details.findViewById(R.id.txtPath)).getText().toString());
        details.findViewById(R.id.txtDialogClose).performClick();

        full.findViewById(R.id.llShare).performClick();
        Intent chooser = shadowOf(full).getNextStartedActivity();
        // Share wraps an ACTION_SEND in a chooser; its stream is a content URI, not a file path,
        // and ends in the photo's name.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(file.getName(), fileName(stream));

        full.findViewById(R.id.llDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Flushes the main-looper work that follows the confirm button's delete.
        idle();
        // Exactly one provider delete was asked for, with the tapped file's canonical path as its
        // argument.
        assertEquals(Arrays.asList(file.getCanonicalPath()), media.deletedPaths);
        // The pager's adapter and the shared path list both drop the photo.
        assertEquals(2, full.viewPager.getAdapter().getCount());
        assertFalse(GalleryAlbumActivity.imagePaths.contains(second));
        // No media row named the file: it is gone from the disk all the same.
        assertFalse(file.exists());
        // The pager stays on the same index, now the next photo: share sends that one.
        full.findViewById(R.id.llShare).performClick();
        // The expected name is read from imagePaths again, since its later entries moved down by
        // one.
        send = shadowOf(full).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(new File(GalleryAlbumActivity.imagePaths.get(1)).getName(), fileName(send.getParcelableExtra(Intent.EXTRA_STREAM)));

        full.finish();
        // The grid is expected to show the delete only after the album is paused and resumed.
        albumController.pause().resume();
        idle();
        assertEquals(2, album.gridView.getChildCount());
    }

    @Test
    public void deletingTheLastPhotoLeavesAnEmptyViewerAndGrid() throws Exception {
        saveImages();
        // Only Photo_1 is left, so the viewer opens on a single photo.
        new File(folder, "Photo_2.png").delete();
        new File(folder, "Photo_3.png").delete();
        ActivityController<GalleryAlbumActivity> albumController = Robolectric.buildActivity(GalleryAlbumActivity.class).setup().visible();
        GalleryAlbumActivity album = albumController.get();
        idle();
        album.gridView.performItemClick(album.gridView.getChildAt(0), 0, 0);
        GalleryFullActivity full = Robolectric.buildActivity(GalleryFullActivity.class, shadowOf(album).getNextStartedActivity()).setup().visible().get();
        full.findViewById(R.id.llDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // With the pager now empty, the detail and delete taps must not throw; the test asserts
        // nothing else about them.
        full.findViewById(R.id.llDetail).performClick();
        full.findViewById(R.id.llDelete).performClick();

        full.finish();
        albumController.pause().resume();
        idle();
        // Back in the album, the emptied folder gives no cells and shows the no-data view.
        assertEquals(0, album.gridView.getChildCount());
        assertEquals(View.VISIBLE, album.llNodata.getVisibility());
    }

    @Test
    public void longPressSelectionSharesAndDeletesTwoPhotos() throws Exception {
        saveImages();
        GalleryAlbumActivity album = Robolectric.buildActivity(GalleryAlbumActivity.class).setup().visible().get();
        idle();
        // A copy is taken because imagePaths is static and changes as photos are deleted.
        ArrayList<String> paths = new ArrayList<>(GalleryAlbumActivity.imagePaths);

        // Long-pressing the first cell starts the selection action mode with that cell; a plain
        // tap then adds the third.
        longPress(album.gridView, album.gridView.getChildAt(0));
        album.gridView.performItemClick(album.gridView.getChildAt(2), 2, 2);
        assertEquals("2 Selected", album.actionMode.getTitle().toString());
        // Share runs through the action mode's menu as a menu click would; idle lets the share
        // task finish and start its intent.
        album.actionMode.getMenu().performIdentifierAction(R.id.menu_share, 0);
        idle();
        Intent share = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The URIs come in grid order: the first photo, then the third.
        assertEquals(Arrays.asList(new File(paths.get(0)).getName(), new File(paths.get(2)).getName()),
                Arrays.asList(fileName(uris.get(0)), fileName(uris.get(1))));

        // The same two cells are selected again before the delete.
        longPress(album.gridView, album.gridView.getChildAt(0));
        album.gridView.performItemClick(album.gridView.getChildAt(2), 2, 2);
        album.actionMode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only the middle path stays in imagePaths and in the grid, and only its file stays on
        // disk.
        assertEquals(Arrays.asList(paths.get(1)), GalleryAlbumActivity.imagePaths);
        assertEquals(1, album.gridView.getChildCount());
        assertEquals(Arrays.asList(false, true, false), Arrays.asList(new File(paths.get(0)).exists(), new File(paths.get(1)).exists(), new File(paths.get(2)).exists()));
    }

    @Test
    public void emptyFolderShowsNoData() {
        // setUp emptied the folder and no photos are written, so the album shows its no-data view
        // and hides the grid.
        GalleryAlbumActivity album = Robolectric.buildActivity(GalleryAlbumActivity.class).setup().visible().get();
        idle();
        assertEquals(View.VISIBLE, album.llNodata.getVisibility());
        assertEquals(View.GONE, album.gridView.getVisibility());
    }
}
