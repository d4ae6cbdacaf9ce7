/*
 * Runs the image picker through Robolectric against a media store of eleven PNGs. setUp writes ten
 * into DCIM/Camera and one into Pictures/Trip and inserts a row for each, so the picker lists two
 * albums. Each test opens PickImageActivity, either from an intent the home screen starts or from
 * one built with explicit limits, then taps an album, taps image cells and presses Done. Results
 * are read from the intent the picker then starts, whose KEY_DATA_RESULT list holds the chosen
 * paths, and from the toasts and the strip of selected images.
 */
package com.ed.collage.maker.grid.photo.photopicker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ed.collage.maker.grid.photo.MainActivity;
import com.ed.collage.maker.grid.photo.R;
import com.ed.collage.maker.grid.photo.photocollageactivity.PhotoCollageActivity;
import com.ed.collage.maker.grid.photo.photoeditoractivity.EditImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PickImageActivityTest {
    public File camera;
    public File trip;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Rows inserted through the content resolver land in this provider, which the picker then
        // queries.
        Robolectric.setupContentProvider(TestMediaProvider.class, "media");
        camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        trip = new File(Environment.getExternalStorageDirectory(), "Pictures/Trip");
        // Ten camera images: one more than the nine the collage limit allows.
        for (int i = 1; i <= 10; i++) {
            addImage(camera, "c" + i + ".png");
        }
        addImage(trip, "t1.png");
    }

    /**
     * Writes an 8 by 8 PNG and inserts a row that holds only its absolute path under DATA; any
     * other column the picker asks for comes back null from the test provider.
     */
    public static void addImage(File folder, String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * targetActivityClass is static, so it is set before the activity is built. The limits travel
     * as extras, and finish mode 1 is passed as it stands.
     */
    public static PickImageActivity openPicker(Class<?> target, int max, int min) {
        PickImageActivity.targetActivityClass = target;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickImageActivity.class)
                .putExtra("KEY_LIMIT_MAX_IMAGE", max).putExtra("KEY_LIMIT_MIN_IMAGE", min)
                .putExtra("KEY_ACTIVITY_FINISH_MODE", 1);
        return openPicker(intent);
    }

    public static PickImageActivity openPicker(Intent intent) {
        // Idling after setup runs whatever the picker queued on the main looper, so its album list
        // is filled before the test reads it.
        PickImageActivity picker = Robolectric.buildActivity(PickImageActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    public static void tapAlbum(PickImageActivity picker, int position) {
        // Clicks the album row view itself, then idles so the grid for that album is in place.
        picker.listViewAlbum.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the cell as the user does; cells past the screen are made by the grid's adapter. */
    public static void tapImage(PickImageActivity picker, int position) {
        // Unlike tapAlbum, this does not idle afterwards.
        picker.gridViewListAlbum.getAdapter().getView(position, null, picker.gridViewListAlbum).performClick();
    }

    public String path(File folder, String name) {
        return new File(folder, name).getAbsolutePath();
    }

    /** Taps the home screen's button of that label. */
    public static void tapHomeButton(MainActivity main, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the label, ignoring case, so the
        // loop keeps only a Button whose text equals the label exactly; if none matches, the test
        // fails.
        main.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    @Test
    public void fromHomeCollageGetsThreePickedPathsAndEditorOne() {
        // Offline, so the home screen asks no app-list server.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Only setup, not visible: the home screen serves just to start the picker intents.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        tapHomeButton(main, "Collage");
        // The picker is built from the home screen's intent, so its limits come from there, which
        // the counter later shows as 9 at most for Collage.
        PickImageActivity picker = openPicker(shadowOf(main).getNextStartedActivity());
        // Two album rows, one per folder; Trip comes second with its name and full folder path.
        assertEquals(2, picker.listViewAlbum.getChildCount());
        TextView name = picker.listViewAlbum.getChildAt(1).findViewById(R.id.name_album);
        TextView folder = picker.listViewAlbum.getChildAt(1).findViewById(R.id.path_album);
        assertEquals("Trip", name.getText().toString());
        assertEquals(trip.getAbsolutePath(), folder.getText().toString());
        tapAlbum(picker, 0);
        // The Camera grid lists images in insertion order, so cells 0, 2 and 4 are c1, c3 and c5.
        picker.gridViewListAlbum.getChildAt(0).performClick();
        picker.gridViewListAlbum.getChildAt(2).performClick();
        picker.gridViewListAlbum.getChildAt(4).performClick();
        assertEquals("Selected 3 / 9", picker.txtTotalImage.getText().toString());
        picker.findViewById(R.id.btnDone).performClick();
        Intent collage = shadowOf(picker).getNextStartedActivity();
        assertEquals(PhotoCollageActivity.class.getName(), collage.getComponent().getClassName());
        // Paths arrive in the order they were tapped, and the picker finishes once it has sent
        // them.
        assertEquals(Arrays.asList(path(camera, "c1.png"), path(camera, "c3.png"), path(camera, "c5.png")),
                collage.getStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT));
        assertTrue(picker.isFinishing());

        tapHomeButton(main, "Photo Editor");
        // The same home activity is used again; its next started intent opens a fresh picker, this
        // time for the editor.
        picker = openPicker(shadowOf(main).getNextStartedActivity());
        tapAlbum(picker, 1);
        picker.gridViewListAlbum.getChildAt(0).performClick();
        picker.findViewById(R.id.btnDone).performClick();
        Intent editor = shadowOf(picker).getNextStartedActivity();
        // The editor gets a one-entry list with the single Trip image.
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Arrays.asList(path(trip, "t1.png")), editor.getStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT));
    }

    @Test
    public void tenthImageAndTooFewForCollageAreRefused() {
        // Collage limits: at most 9, at least 2.
        PickImageActivity picker = openPicker(PhotoCollageActivity.class, 9, 2);
        tapAlbum(picker, 0);
        tapImage(picker, 0);
        // With only one image chosen, Done shows the minimum toast and starts nothing.
        picker.findViewById(R.id.btnDone).performClick();
        assertEquals("Please select at least 2 images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        // Taps positions 1 to 9, nine more after the first, so the tenth image, c10, is refused
        // with the maximum toast and the strip keeps nine.
        for (int i = 1; i < 10; i++) {
            tapImage(picker, i);
        }
        assertEquals("You can select up to 9 images", ShadowToast.getTextOfLatestToast());
        assertEquals(9, picker.layoutListItemSelect.getChildCount());
        picker.findViewById(R.id.btnDone).performClick();
        ArrayList<String> sent = shadowOf(picker).getNextStartedActivity().getStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT);
        assertEquals(9, sent.size());
        // The ninth entry is c9, the last accepted tap.
        assertEquals(path(camera, "c9.png"), sent.get(8));
    }

    @Test
    public void droppedImageIsNotSent() {
        // With a limit of exactly one, the second tap is refused until the first pick is removed
        // from the strip.
        PickImageActivity picker = openPicker(EditImageActivity.class, 1, 1);
        tapAlbum(picker, 0);
        tapImage(picker, 0);
        tapImage(picker, 1);
        assertEquals("You can select up to 1 images", ShadowToast.getTextOfLatestToast());
        // Removing c1 from the strip frees the slot, as the counter shows.
        picker.layoutListItemSelect.getChildAt(0).findViewById(R.id.btnRemoveSelected).performClick();
        assertEquals("Selected 0 / 1", picker.txtTotalImage.getText().toString());
        tapImage(picker, 1);
        picker.findViewById(R.id.btnDone).performClick();
        // Only c2, picked after the removal, is sent; the dropped c1 is not.
        assertEquals(Arrays.asList(path(camera, "c2.png")),
                shadowOf(picker).getNextStartedActivity().getStringArrayListExtra(PickImageActivity.KEY_DATA_RESULT));
    }
}
