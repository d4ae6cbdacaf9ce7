/*
 * Robolectric tests of the settings screen and the share screen. The settings test changes the
 * photo size and format through list dialogs, checks they survive a new activity, and checks a
 * saved file's real format. The share test writes a JPEG to external storage and caches one share
 * app. It then checks the sharing intent, the FileProvider URI, the missing-Instagram toast and
 * the home menu item.
 */
package com.ed.collage.maker.grid.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.parser.AnimatableValueParser;
import com.ed.collage.maker.grid.photo.utils.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Jobs 8 and 11: the share screen and the settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsShareJobsTest {
    public Application app = RuntimeEnvironment.getApplication();

    /**
     * Clicks a row of the latest AlertDialog's list, with item used as both the position and the
     * id.
     */
    public static void choose(int item) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }

    @Test
    public void settingsStoreSizeAndFormatAcrossRestarts() throws Exception {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // Defaults before anything is chosen: 1024 and ".jpg".
        assertEquals("1024", settings.photoSizeText.getText().toString());
        assertEquals(".jpg", settings.photoFormatText.getText().toString());
        settings.findViewById(R.id.llPhotoSize).performClick();
        // The second entry of each list is 720 and ".png".
        choose(1);
        settings.findViewById(R.id.llPhotoFormat).performClick();
        choose(1);
        assertEquals("720", settings.photoSizeText.getText().toString());
        assertEquals(".png", settings.photoFormatText.getText().toString());
        // A new activity reads the stored choices, so they must have been persisted.
        SettingActivity restarted = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("720", restarted.photoSizeText.getText().toString());
        assertEquals(".png", restarted.photoFormatText.getText().toString());
        // A save now writes a PNG file, not only a .png name.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The file must end in ".png".
        File saved = AnimatableValueParser.saveBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "Collage", restarted);
        assertEquals(".png", saved.getName().substring(saved.getName().length() - 4));
        // The first four bytes must be the start of the PNG signature.
        assertEquals(0x89504E47, new java.io.DataInputStream(new java.io.FileInputStream(saved)).readInt());
    }

    @Test
    public void shareScreenSharesTheSavedImageAndShowsCachedApps() throws Exception {
        // A real 2x2 JPEG on external storage, inside a folder name containing a space.
        File image = new File(Environment.getExternalStorageDirectory(), "Collage Maker/collage.jpg");
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.BLACK}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        DBHelper db = new DBHelper(app);
        // Only a name is set; one cached row is enough for the share screen's grid.
        com.gartavo.lib.models.Application cached = new com.gartavo.lib.models.Application();
        cached.appName = "Video Maker";
        db.insertShareApp(cached);
        db.close();

        // The share screen builds its URI through FileProvider, so the cache must start empty.
        LaunchApp.clearFileProviderCache();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(app, ShareActivity.class).putExtra("storePath", image.getPath())).setup().get();
        assertEquals(1, share.moreAppGrid.getAdapter().getCount());

        share.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share intent inside the chooser must carry the same URI the screen built.
        assertEquals(share.shareUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The authority is the package name plus ".provider", the root is external_files, and the
        // space in the folder name is encoded as %20.
        assertEquals("content://com.ed.collage.maker.grid.photo.provider/external_files/Collage%20Maker/collage.jpg", share.shareUri.toString());

        share.findViewById(R.id.btnInstagram).performClick();
        // Instagram is not installed under Robolectric, so the toast appears.
        assertEquals("Instagram app is not installed", ShadowToast.getTextOfLatestToast());

        shadowOf(share).clickMenuItem(R.id.menu_home);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Only the CLEAR_TOP bit is checked, so other flags may be set too.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
