/*
 * Robolectric tests of the splash, home, drawer, "more apps" and back-button behaviour. Each test
 * first points the app's server settings at the local replacement server. The tests then drive the
 * activities and the main looper by hand, and read preferences, the database and files to check
 * results. firstLaunch waits for the asynchronous first-run work before a test asserts anything.
 */
package com.ed.collage.maker.grid.photo;

import static com.ed.collage.maker.grid.photo.LaunchApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ed.collage.maker.grid.photo.photocollageactivity.PhotoCollageActivity;
import com.ed.collage.maker.grid.photo.photopicker.activity.PickImageActivity;
import com.ed.collage.maker.grid.photo.utils.DBHelper;
import com.gartavo.lib.fragment.AppAdsFragment;
import com.gartavo.lib.ui.AppAdsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** Jobs 1-4: launch, home, drawer and back. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    public Application app;

    @Before
    public void setUp() throws Exception {
        // This must run before any activity starts, so that every request goes to the local
        // server.
        LaunchApp.useReplacementServer();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void splashShowsVersionAndOpensHomeAfterFiveSeconds() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals("V 1.1", ((TextView) splash.get().findViewById(R.id.txt_version)).getText().toString());
        // Idling for 4900 ms shows nothing has started yet; 100 ms more crosses the 5 s mark and
        // MainActivity opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    /** The first launch reports the install, fetches both lists and copies the bundled packs. */
    public MainActivity firstLaunch() throws Exception {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        SharedPreferences prefs = app.getSharedPreferences("MyAppPrfs", 0);
        // These three preference values show that the install report and both app lists have been
        // handled.
        waitFor(() -> prefs.getString("installCount", "").equals("installed")
                && prefs.getString("notavailable", "").equals("available")
                && prefs.getString("notavailableshare", "").equals("availableshare"));
        // The last files of each bundled pack show that copying has finished.
        waitFor(() -> new File(app.getFilesDir(), "stickers/goggles_3.png").exists()
                && new File(app.getFilesDir(), "PatternImage/number_3.png").exists());
        return home;
    }

    @Test
    public void firstLaunchFillsHomeFromServerAndLaterLaunchesFromCache() throws Exception {
        MainActivity home = firstLaunch();
        // The server's home list is expected to give six cells.
        assertEquals(6, home.moreAppGrid.getCount());
        DBHelper db = new DBHelper(app);
        assertEquals(1, db.hasHomeAds());
        assertEquals(1, db.hasShareAds());
        assertTrue(new File(app.getFilesDir(), "stickers/emoji_1.png").exists());
        assertTrue(new File(app.getFilesDir(), "PatternImage/gift_1.png").exists());
        SharedPreferences prefs = app.getSharedPreferences("MyAppPrfs", 0);
        // Each of the five cached launches must still see "available" and show the same six apps,
        // with the first one's name read from the cached data.
        for (int launch = 1; launch <= 5; launch++) {
            assertEquals("available", prefs.getString("notavailable", ""));
            MainActivity cached = Robolectric.setupActivity(MainActivity.class);
            assertEquals(6, cached.moreAppGrid.getCount());
            assertEquals("Photo Frames", cached.moreAppGrid.getAdapter().getView(0, null, cached.moreAppGrid)
                    .<TextView>findViewById(R.id.name).getText().toString());
        }
        // The fifth launch from the cache clears the key, so the next one fetches again.
        assertEquals("", prefs.getString("notavailable", ""));
        // The launch counter is back at 0 once the key is cleared.
        assertEquals(0, prefs.getInt("openCountStart", -1));
    }

    @Test
    public void aCachedListOfTwoAppsGetsAGridOneRowHigh() {
        DBHelper db = new DBHelper(app);
        // Two apps with empty icons are inserted straight into the cache, and there is no server
        // answer to wait for.
        for (int i = 1; i <= 2; i++) {
            com.gartavo.lib.models.Application cachedApp = new com.gartavo.lib.models.Application();
            cachedApp.appId = String.valueOf(i);
            cachedApp.appName = "App " + i;
            cachedApp.appUrl = "market://details?id=app" + i;
            cachedApp.appIcon = "";
            db.insertHomeApp(cachedApp);
        }
        // With the key set, this launch shows the two cached apps.
        app.getSharedPreferences("MyAppPrfs", 0).edit().putString("notavailable", "available").commit();
        MainActivity cached = Robolectric.setupActivity(MainActivity.class);
        View cell = cached.moreAppGrid.getAdapter().getView(0, null, cached.moreAppGrid);
        cell.measure(0, 0);
        // Two apps fit in one row, so the grid's height must equal one measured cell.
        assertEquals(cell.getMeasuredHeight(), cached.moreAppGrid.getLayoutParams().height);
    }

    @Test
    public void featureButtonAsksForStoragePermissionFirst() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(R.id.btnCollage).performClick();
        // Without the permission, the first click only asks for it, with request code 23.
        assertEquals(23, shadowOf(home).getLastRequestedPermission().requestCode);
        // Clearing the started activities makes sure the next one read comes from the second
        // click.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.btnCollage).performClick();
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(PickImageActivity.class.getName(), picker.getComponent().getClassName());
        // The collage picker takes between 2 and 9 images.
        assertEquals(9, picker.getIntExtra("KEY_LIMIT_MAX_IMAGE", 0));
        assertEquals(2, picker.getIntExtra("KEY_LIMIT_MIN_IMAGE", 0));
        assertEquals(PhotoCollageActivity.class, PickImageActivity.targetActivityClass);
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // The "like" and "share" items start intents with an action and no component, so the
        // action is compared for those two.
        String[] expected = {AboutusActivity.class.getName(), Intent.ACTION_VIEW, AppAdsActivity.class.getName(),
                SettingActivity.class.getName(), Intent.ACTION_CHOOSER};
        int[] items = {R.id.about, R.id.likeapp, R.id.moreapp, R.id.settings, R.id.shareapp};
        for (int i = 0; i < items.length; i++) {
            home.navigationView.getMenu().performIdentifierAction(items[i], 0);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(expected[i], started.getComponent() != null ? started.getComponent().getClassName() : started.getAction());
        }
        AboutusActivity about = Robolectric.setupActivity(AboutusActivity.class);
        assertEquals("Version 1.1", ((TextView) about.findViewById(R.id.txtAboutVersion)).getText().toString());
    }

    @Test
    public void moreAppsShowsBannerGridAndListFromServer() throws Exception {
        AppAdsActivity moreApps = Robolectric.setupActivity(AppAdsActivity.class);
        AppAdsFragment fragment = (AppAdsFragment) moreApps.getSupportFragmentManager().findFragmentById(R.id.appAdsContainer);
        // The adapter is set once the server's answer has arrived.
        waitFor(() -> fragment.appListView.getAdapter() != null);
        assertEquals("Photo Frames", fragment.bannerName.getText().toString());
        assertEquals(6, fragment.appGridView.getAdapter().getCount());
        assertEquals(3, fragment.appListView.getAdapter().getCount());
    }

    @Test
    public void backShowsRateDialogThenExitConfirmation() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.onBackPressed();
        // On the first back press, "later" on the rate dialog closes the app.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnlater).performClick();
        assertTrue(home.isFinishing());

        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        again.onBackPressed();
        // Here "rate us" opens the store page, and the next back press shows the exit confirmation
        // instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnrateus).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        again.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The looper must run so the dialog's dismissal takes effect before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(again.isFinishing());
        again.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }
}
