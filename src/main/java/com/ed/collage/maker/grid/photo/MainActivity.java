/*
 * Drives the home screen: it loads a banner, loads an interstitial unless the launching intent
 * sets "isAdsLoadInterstitial", and on first launch copies sticker and pattern assets in the
 * background. onCreate sends the install-count post and the home (category "13") and share
 * (category "17") list requests, and their callbacks write back into moreAppGrid, appPrefs and
 * prefsEditor; when the home list is already cached it is read from homeadsInfo instead. Each
 * feature button checks storage permission, then either starts its screen at once or stores
 * pendingAction and shows the interstitial, leaving MainActivityAdCloseListener to start the
 * screen. Back opens a rate dialog until the user rates, and an exit prompt after that.
 */
package com.ed.collage.maker.grid.photo;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.parser.AnimatableValueParser;
import com.ed.collage.maker.grid.photo.photocollageactivity.PhotoCollageActivity;
import com.ed.collage.maker.grid.photo.photoeditoractivity.EditImageActivity;
import com.ed.collage.maker.grid.photo.photogalleryactivity.GalleryAlbumActivity;
import com.ed.collage.maker.grid.photo.photopicker.activity.PickImageActivity;
import com.ed.collage.maker.grid.photo.utils.Constants;
import com.ed.collage.maker.grid.photo.utils.DBHelper;
import com.gartavo.lib.adapter.JsonListAdapter;
import com.gartavo.lib.models.Application;
import com.gartavo.lib.ui.AppAdsActivity;
import com.gartavo.lib.utils.ApiClient;
import com.gartavo.lib.utils.ApiInterface;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Kept as a field so the callbacks and anonymous listeners can reach this activity as a
     * Context.
     */
    public Activity activity = this;
    /**
     * Request code passed to requestPermissions in requestStoragePermission.
     */
    public int permissionRequestCode = 23;
    /**
     * The single permission every feature button checks before doing anything else.
     */
    public String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public ImageView placeholderImage;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    /**
     * Shared with HomeAppsCallback, InstallCountCallback, ShareAppsCallback and onBackPressed,
     * each of which reassigns both fields to its own preferences file, so they point at whichever
     * file was set last.
     */
    public SharedPreferences appPrefs;
    public SharedPreferences.Editor prefsEditor;
    public AlertDialog rateDialog;
    public Button rateUsButton;
    public TextView laterButton;
    public ImageView cancelImage;
    /**
     * Filled either by HomeAppsCallback from the network or by onCreate from the homeadsInfo
     * cache.
     */
    public GridView moreAppGrid;
    /**
     * Stays null when loadInterstitial is true; the button handlers treat null as a signal to
     * start the screen at once.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set by a feature button just before showInterstitialAd and read by
     * MainActivityAdCloseListener to pick the screen: "photocollage", "gallery", "photoeditor" or
     * "photostore".
     */
    public String pendingAction = null;
    public SpotsDialog progressDialog;
    public AdView adView;
    public boolean loadInterstitial = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // Defaults to false, so an interstitial is created unless the caller explicitly passes
        // true.
        this.loadInterstitial = getIntent().getBooleanExtra("isAdsLoadInterstitial", false);
        ScrollView scrollView = findViewById(R.id.scrollView1);
        this.placeholderImage = findViewById(R.id.placeholder);
        this.drawerLayout = findViewById(R.id.drawer_layout);
        this.navigationView = findViewById(R.id.navigation_view);
        // A null tint list keeps each menu icon's own colours instead of tinting them.
        this.navigationView.setItemIconTintList(null);
        setupNavigationDrawer();
        this.adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached after loadAd; the placeholder image stays visible until M()
        // runs.
        this.adView.loadAd(adRequest);
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Only logged; the placeholder stays where it is and the banner's visibility is
                // not changed.
                Log.d("GADS", "Failed To Load Ad : " + errorCode);
            }

            @Override
            public void J() {
            }

            @Override
            public void L() {
            }

            @Override
            public void M() {
                // The placeholder is hidden and the banner shown in the same callback, so they swap
                // in one step.
                MainActivity.this.placeholderImage.setVisibility(View.GONE);
                MainActivity.this.adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void N() {
            }
        });
        // Shown for one second by showInterstitialAd before it calls into the interstitial.
        this.progressDialog = new SpotsDialog(this, "Showing ADS...", R.style.Custom);
        if (!this.loadInterstitial) {
            this.interstitialAd = new InterstitialAd(this);
            this.interstitialAd.setAdUnitId(getResources().getString(R.string.admob_splash_screen_interstitial_ads));
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            this.interstitialAd.a.a(interstitialRequest.a);
            // The listener receives this activity so it can read pendingAction when it starts the
            // deferred screen.
            this.interstitialAd.setAdListener(new MainActivityAdCloseListener(this));
        }
        this.moreAppGrid = findViewById(R.id.moreAppGrid);
        SharedPreferences sharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The flag lives in "myPref" and defaults to true. It is committed right after the copy is
        // queued on AsyncTask's executor, not when the copy finishes.
        if (sharedPreferences.getBoolean("firstLaunch", true)) {
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    AnimatableValueParser.copyStickerAssets(MainActivity.this.activity, "emoji");
                    AnimatableValueParser.copyStickerAssets(MainActivity.this.activity, "goggles");
                }
            });
            editor.putBoolean("firstLaunch", false);
            editor.commit();
        }
        // A separate file, "MyPref", holds this flag as the string "0" or "1"; a missing value
        // reads as "0", so the pattern copy is queued until "1" is stored.
        if (this.activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("firstLaunchForPattern", "0").equals("0")) {
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    AnimatableValueParser.copyPatternAssets(MainActivity.this.activity, "gift");
                    AnimatableValueParser.copyPatternAssets(MainActivity.this.activity, "number");
                }
            });
            SharedPreferences.Editor patternPrefsEditor = this.activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
            patternPrefsEditor.putString("firstLaunchForPattern", "1");
            patternPrefsEditor.commit();
        }
        // Points the shared fields back at MyAppPrfs, the file all three callbacks write to.
        this.appPrefs = getSharedPreferences("MyAppPrfs", Context.MODE_PRIVATE);
        this.prefsEditor = this.appPrefs.edit();
        // Posted only while "installCount" is empty and a network is available;
        // InstallCountCallback writes "installed" there after a successful reply. The arguments
        // are the app name, the launcher icon as Base64, the package name and "28".
        if (this.appPrefs.getString("installCount", "").equals("") && AnimatableValueParser.isNetworkAvailable(this.activity)) {
            ApiClient.getClient().create(ApiInterface.class).postApplicationCount(getResources().getString(R.string.app_name), getIconBase64(), getApplicationContext().getPackageName(), "28").enqueue(new InstallCountCallback(this));
        }
        // Three cases. An empty notAvailableKey means the home list is not cached or was reset, so
        // it is requested when online. Otherwise, while openCountKey is empty, the cached list is
        // shown and the launch is counted. If openCountKey holds any value, neither happens.
        if (this.appPrefs.getString(Constants.notAvailableKey, "").equals("")) {
            // When offline nothing is requested, and the grid stays empty for this launch.
            if (AnimatableValueParser.isNetworkAvailable(this.activity)) {
                ApiClient.getClient().create(ApiInterface.class).getAppListByCatId("13", "28").enqueue(new HomeAppsCallback(this));
                Log.d("opencount", "callfromserver");
            }
        } else if (this.appPrefs.getString(Constants.openCountKey, "").equals("")) {
            DBHelper dBHelper = new DBHelper(this.activity);
            // Rows are read only when hasHomeAds() returns 1, and the helper's database field is
            // first replaced by a readable database.
            if (dBHelper.hasHomeAds() == 1) {
                dBHelper.database = dBHelper.getReadableDatabase();
                ArrayList<Application> cachedApps = new ArrayList<>();
                Cursor cursor = dBHelper.database.rawQuery("SELECT * FROM homeadsInfo", null);
                // On an empty result moveToFirst leaves the cursor after the last row, so the loop
                // builds nothing and the grid gets an empty adapter.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Application application = new Application();
                    application.appId = cursor.getString(cursor.getColumnIndex("homeappId"));
                    application.appName = cursor.getString(cursor.getColumnIndex("homeappName"));
                    application.appUrl = cursor.getString(cursor.getColumnIndex("homeappUrl"));
                    application.appIcon = cursor.getString(cursor.getColumnIndex("homeappIcon"));
                    cachedApps.add(application);
                    cursor.moveToNext();
                }
                cursor.close();
                // The same adapter and height adjustment that HomeAppsCallback applies to a fresh
                // list.
                this.moreAppGrid.setAdapter(new JsonListAdapter(this, cachedApps));
                Constants.adjustGridHeight(this.moreAppGrid);
            }
            dBHelper.close();
            // Every fifth launch the cached app lists are cleared so they are fetched again.
            int openCount = this.appPrefs.getInt(Constants.openCountStartKey, 0) + 1;
            Log.d("opencount", "" + openCount);
            this.prefsEditor.putInt(Constants.openCountStartKey, openCount);
            this.prefsEditor.commit();
            // Example: the stored count runs 1, 2, 3, 4 over four launches; the fifth computes 5,
            // stores 0 and empties both keys, so later launches request both lists again. The
            // share check below reads the already committed empty share key, so the share list is
            // requested on this same launch.
            if (openCount == 5) {
                this.prefsEditor.putInt(Constants.openCountStartKey, 0);
                this.prefsEditor.putString(Constants.notAvailableKey, "");
                this.prefsEditor.putString(Constants.notAvailableShareKey, "");
                this.prefsEditor.commit();
            }
        }
        // Independent of the home branch above: the share list is requested whenever its key is
        // empty and a network is available, and ShareAppsCallback caches it.
        if (this.appPrefs.getString(Constants.notAvailableShareKey, "").equals("") && AnimatableValueParser.isNetworkAvailable(this.activity)) {
            ApiClient.getClient().create(ApiInterface.class).getAppListByCatId("17", "28").enqueue(new ShareAppsCallback(this));
            Log.d("opencount", "callfromservershare");
        }
    }

    public void setupNavigationDrawer() {
        // The tapped item is marked checked and the drawer is closed before the switch runs. Every
        // branch returns true, unknown ids included, so the item is shown as selected.
        this.navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                menuItem.setChecked(true);
                MainActivity.this.drawerLayout.closeDrawers();
                Intent intent;
                switch (menuItem.getItemId()) {
                    case R.id.about:
                        intent = new Intent(MainActivity.this.activity, AboutusActivity.class);
                        MainActivity.this.startActivity(intent);
                        return true;
                    case R.id.likeapp:
                        // Tries the market: URI first; if no activity handles it, the catch opens
                        // the same page over http instead.
                        Uri uri = Uri.parse("market://details?id=" + MainActivity.this.getPackageName());
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            MainActivity.this.startActivity(marketIntent);
                            return true;
                        } catch (ActivityNotFoundException e) {
                            MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
                            return true;
                        }
                    case R.id.moreapp:
                        intent = new Intent(MainActivity.this, AppAdsActivity.class);
                        MainActivity.this.startActivity(intent);
                        return true;
                    case R.id.settings:
                        MainActivity.this.startActivity(new Intent(MainActivity.this.activity, SettingActivity.class));
                        return true;
                    case R.id.shareapp:
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // The share text embeds a store link built from this app's package name.
                        String shareText = "Install this Collage Maker - Photo Collage & Grid Application.\nhttps://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName() + "&hl=en";
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                        MainActivity.this.startActivity(Intent.createChooser(shareIntent, "Share via"));
                        return true;
                    default:
                        return true;
                }
            }
        });
    }

    /**
     * Returns true below API 23, where permissions are granted at install, and when the context or
     * the array is null. Otherwise it returns false at the first permission not granted, for
     * example a denied WRITE_EXTERNAL_STORAGE.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context == null || permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Without permission it only asks for it, so the user has to tap again after granting. With
     * permission, a null interstitialAd or a false a() starts the picker at once. Otherwise
     * pendingAction is set, showInterstitialAd runs, and MainActivityAdCloseListener starts the
     * picker later.
     */
    public void btnCollageClick(View view) {
        if (hasPermissions(this.activity, this.storagePermissions)) {
            if (this.interstitialAd == null || !this.interstitialAd.a()) {
                // The picker's static target class is set before the picker starts; the extras
                // pass 9 as the maximum and 2 as the minimum image count.
                PickImageActivity.targetActivityClass = PhotoCollageActivity.class;
                Intent intent = new Intent(this, PickImageActivity.class);
                intent.putExtra(PickImageActivity.KEY_LIMIT_MAX_IMAGE, 9);
                intent.putExtra(PickImageActivity.KEY_LIMIT_MIN_IMAGE, 2);
                intent.putExtra(PickImageActivity.KEY_ACTIVITY_FINISH_MODE, 1);
                startActivity(intent);
                return;
            }
            this.pendingAction = "photocollage";
            showInterstitialAd();
            return;
        }
        requestStoragePermission();
    }

    /**
     * Same gate as btnCollageClick, ending at the album screen.
     */
    public void btnGalleryClick(View view) {
        if (hasPermissions(this.activity, this.storagePermissions)) {
            if (this.interstitialAd == null || !this.interstitialAd.a()) {
                startActivity(new Intent(this, GalleryAlbumActivity.class));
                return;
            }
            this.pendingAction = "gallery";
            showInterstitialAd();
            return;
        }
        requestStoragePermission();
    }

    public void btnPhotoEditorClick(View view) {
        if (hasPermissions(this.activity, this.storagePermissions)) {
            if (this.interstitialAd == null || !this.interstitialAd.a()) {
                PickImageActivity.targetActivityClass = EditImageActivity.class;
                Intent intent = new Intent(this, PickImageActivity.class);
                // The maximum and minimum image counts are both 1 here.
                intent.putExtra(PickImageActivity.KEY_LIMIT_MAX_IMAGE, 1);
                intent.putExtra(PickImageActivity.KEY_LIMIT_MIN_IMAGE, 1);
                intent.putExtra(PickImageActivity.KEY_ACTIVITY_FINISH_MODE, 1);
                startActivity(intent);
                return;
            }
            this.pendingAction = "photoeditor";
            showInterstitialAd();
            return;
        }
        requestStoragePermission();
    }

    /**
     * Same gate again, ending at StoreMaterialActivity, with "photostore" as the pending value.
     */
    public void btnStoreClick(View view) {
        if (hasPermissions(this.activity, this.storagePermissions)) {
            if (this.interstitialAd == null || !this.interstitialAd.a()) {
                startActivity(new Intent(this.activity, StoreMaterialActivity.class));
                return;
            }
            this.pendingAction = "photostore";
            showInterstitialAd();
            return;
        }
        requestStoragePermission();
    }

    public void imgMenu(View view) {
        this.drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Re-checks a(), so a call with no interstitial does nothing. The progress dialog is shown,
     * and one second later the Handler callback dismisses it and calls a.c() on the ad.
     */
    public void showInterstitialAd() {
        if (this.interstitialAd != null && this.interstitialAd.a()) {
            this.progressDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constants.dismissDialogSafely(MainActivity.this.progressDialog);
                    MainActivity.this.interstitialAd.a.c();
                }
            }, 1000);
        }
    }

    /**
     * Compresses the launcher icon as JPEG at quality 60. Base64.DEFAULT inserts line breaks in the
     * output.
     */
    public String getIconBase64() {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Asks only when a permission is still missing, using request code 23.
     */
    public final void requestStoragePermission() {
        if (!hasPermissions(this, this.storagePermissions)) {
            ActivityCompat.requestPermissions(this, this.storagePermissions, this.permissionRequestCode);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed and nothing else happens; otherwise the shared preference
        // fields are switched to RateusAppPrfs for the rate dialog.
        if (this.drawerLayout.isDrawerOpen(this.navigationView))
            this.drawerLayout.closeDrawers();
        else {
            this.appPrefs = getSharedPreferences("RateusAppPrfs", Context.MODE_PRIVATE);
            this.prefsEditor = this.appPrefs.edit();
            // The rate dialog comes back on every back press until "checkrateus" is written, and
            // only the rate button writes it. The later button finishes the activity without
            // writing it, and the cancel icon only dismisses the dialog.
            if (this.appPrefs.getString("checkrateus", "").equals("")) {
                this.rateDialog = new AlertDialog.Builder(this).setView(R.layout.custom_dialog_rateus).create();
                this.rateDialog.setCancelable(true);
                this.rateDialog.setCanceledOnTouchOutside(false);
                if (!this.rateDialog.isShowing()) {
                    this.rateDialog.show();
                }
                // The window and the buttons are accessed after show(), when the dialog's custom
                // layout is in place.
                this.rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.rateUsButton = this.rateDialog.findViewById(R.id.btnrateus);
                this.laterButton = this.rateDialog.findViewById(R.id.btnlater);
                this.cancelImage = this.rateDialog.findViewById(R.id.btn_dialog_cancel);
                this.rateUsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Recorded before leaving for the store, so the next back press goes
                        // straight to the exit prompt.
                        MainActivity.this.prefsEditor.putString("checkrateus", "rateus");
                        MainActivity.this.prefsEditor.commit();
                        Constants.dismissDialogSafely(MainActivity.this.rateDialog);
                        Uri uri = Uri.parse("market://details?id=" + MainActivity.this.getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            MainActivity.this.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
                        }
                    }
                });
                this.laterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Constants.dismissDialogSafely(MainActivity.this.rateDialog);
                        MainActivity.this.finish();
                    }
                });
                this.cancelImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Constants.dismissDialogSafely(MainActivity.this.rateDialog);
                    }
                });
                return;
            }
            // Once the user has rated, back shows this confirmation instead. Back and outside taps
            // cannot cancel it, so only Yes (finish) or No (dismiss) close it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(getResources().getString(R.string.alert_Title_text));
            builder.setMessage(getResources().getString(R.string.alert_Supporting_text));
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    MainActivity.this.finish();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            });
            builder.setCancelable(false);
            builder.show();
        }
    }
}
