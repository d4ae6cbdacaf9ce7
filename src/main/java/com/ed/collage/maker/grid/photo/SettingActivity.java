/*
 * Shows the current save folder, photo size and photo format, and lets the user change size and
 * format through single-choice dialogs that write to the "MyAppPrfs" shared preferences. Other
 * buttons open the store listing, a link from resources, or a plain-text share chooser, and a
 * banner ad is loaded at startup. onCreate must run before anything else, because it loads the
 * preferences and binds the TextViews that refreshLabels and both dialog listeners rely on.
 */
package com.ed.collage.maker.grid.photo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ed.collage.maker.grid.photo.utils.Constants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class SettingActivity extends AppCompatActivity
{
    /**
     * The order is meaningful: showSizeDialog maps index 0 to 1024 and index 1 to 720, and the
     * padded strings serve only as labels.
     */
    public CharSequence[] sizeOptions = {" 1024 "," 720 "};
    /**
     * The order is meaningful: showFormatDialog maps index 0 to ".jpg" and index 1 to ".png".
     */
    public CharSequence[] formatOptions = {" .jpg "," .png "};
    public TextView versionText, savePathText, photoSizeText, photoFormatText;
    /**
     * Holds the dialog most recently built by showFormatDialog or showSizeDialog, so that its
     * click listener can dismiss it. Each new dialog replaces the previous reference.
     */
    public AlertDialog optionDialog;
    public AdView adView;

    /**
     * Set in onCreate and reassigned to the same "MyAppPrfs" file by each dialog click, so every
     * read and write goes to one store.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;




    public void btnChangeFormat(View v)
    {
        showFormatDialog();
    }




    /**
     * Tries the market: scheme first. NO_HISTORY keeps the store out of this app's back stack, and
     * NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task. If no activity handles that
     * scheme, it falls back to the web listing for the same package name.
     */
    public void btnRateUs(View v)
    {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try
        {
            startActivity(goToMarket);
        }
        catch (ActivityNotFoundException e)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }
    }
     public void btnMore(View v)
    {
        // The target URL comes from the more_apps string resource rather than the package name.
        String url = getResources().getString(R.string.more_apps);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }
    /**
     * Builds exactly the same store intent and web fallback as btnRateUs.
     */
    public void btnUpdate(View v)
    {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try
        {
            startActivity(goToMarket);
        }
        catch (ActivityNotFoundException e)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }
    }

    public void btnChangeSize(View v)
    {
        showSizeDialog();
    }

    public void btnShare(View v)
    {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");


        String shareBody = "Install this Photo Grid \u2013 Photo Collage, Video Collage & Mirror Application.\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en";

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // createChooser makes the picker appear every time, even if the user has set a default app
        // for ACTION_SEND.
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }


    public void showFormatDialog() {
        // Preselects the current choice. A stored ".jpg" or no stored value gives 0; any other
        // string, including ".png", gives 1.
        int checkedItem = preferences.getString(Constants.photoFormatKey, ".jpg").equals(".jpg") ? 0 : 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Html.fromHtml("<font color='#7d44ff'>Select Save Photo Formate</font>"));
        builder.setSingleChoiceItems(formatOptions, checkedItem, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    SettingActivity.this.preferences = SettingActivity.this.getSharedPreferences("MyAppPrfs", Context.MODE_PRIVATE);
                    SettingActivity.this.preferencesEditor = SettingActivity.this.preferences.edit();
                    SettingActivity.this.preferencesEditor.putString(Constants.photoFormatKey, ".jpg");
                    // commit writes synchronously, so refreshLabels on the next line reads back
                    // the value just saved.
                    SettingActivity.this.preferencesEditor.commit();
                    SettingActivity.this.refreshLabels();
                    Toast.makeText(SettingActivity.this, "Set Photo Format .jpg", Toast.LENGTH_LONG).show();
                } else if (item == 1) {
                    SettingActivity.this.preferences = SettingActivity.this.getSharedPreferences("MyAppPrfs", Context.MODE_PRIVATE);
                    SettingActivity.this.preferencesEditor = SettingActivity.this.preferences.edit();
                    SettingActivity.this.preferencesEditor.putString(Constants.photoFormatKey, ".png");
                    SettingActivity.this.preferencesEditor.commit();
                    SettingActivity.this.refreshLabels();
                    Toast.makeText(SettingActivity.this, "Set Photo Format .png", Toast.LENGTH_LONG).show();
                }
                // Dismisses after every click, including a click on the item that was already
                // selected.
                SettingActivity.this.optionDialog.dismiss();
            }
        });
        this.optionDialog = builder.create();
        this.optionDialog.show();
    }

    public void showSizeDialog() {
        // A stored 1024 or no stored value gives index 0; any other int, for example 720, gives 1.
        int checkedItem = preferences.getInt(Constants.photoSizeKey, 1024) == 1024 ? 0 : 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Html.fromHtml("<font color='#7d44ff'>Select Save Photo Size</font>"));
        builder.setSingleChoiceItems(this.sizeOptions, checkedItem, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    SettingActivity.this.preferences = SettingActivity.this.getSharedPreferences("MyAppPrfs", Context.MODE_PRIVATE);
                    SettingActivity.this.preferencesEditor = SettingActivity.this.preferences.edit();
                    SettingActivity.this.preferencesEditor.putInt(Constants.photoSizeKey, 1024);
                    SettingActivity.this.preferencesEditor.commit();
                    SettingActivity.this.refreshLabels();
                    Toast.makeText(SettingActivity.this, "Set Photo Size 1024.", Toast.LENGTH_LONG).show();
                } else if (item == 1) {
                    SettingActivity.this.preferences = SettingActivity.this.getSharedPreferences("MyAppPrfs", Context.MODE_PRIVATE);
                    SettingActivity.this.preferencesEditor = SettingActivity.this.preferences.edit();
                    SettingActivity.this.preferencesEditor.putInt(Constants.photoSizeKey, 720);
                    SettingActivity.this.preferencesEditor.commit();
                    SettingActivity.this.refreshLabels();
                    Toast.makeText(SettingActivity.this, "Set Photo Size 720.", Toast.LENGTH_LONG).show();
                }
                SettingActivity.this.optionDialog.dismiss();
            }
        });
        this.optionDialog = builder.create();
        this.optionDialog.show();
    }

    public void refreshLabels() {
        // Appending "" turns the int into text, because setText(int) would treat the number as a
        // string resource id. A missing size shows "1024" and a missing format shows ".jpg".
        this.photoSizeText.setText(preferences.getInt(Constants.photoSizeKey, 1024)+"");
        this.photoFormatText.setText(this.preferences.getString(Constants.photoFormatKey, ".jpg"));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // This must happen before refreshLabels at the end of onCreate and before either dialog
        // opens, since both read preferences directly.
        this.preferences = getSharedPreferences("MyAppPrfs", Context.MODE_PRIVATE);
        this.preferencesEditor = this.preferences.edit();
		
		Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView title = toolbar.findViewById(R.id.txtToolbarTitle);
        title.setText("Setting");
		
        this.versionText = findViewById(R.id.txtVersion);
        this.savePathText = findViewById(R.id.txtSavePath);
        this.photoSizeText = findViewById(R.id.txtPhotoSize);
        this.photoFormatText = findViewById(R.id.txtPhotoFormat);
        this.versionText.setText("Version 1.1");
       
        File picFile = null;
        // set default download folder
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Only when external storage is mounted: builds a folder named after the app under the
            // storage root and creates it, along with any missing parents. Otherwise savePathText
            // keeps whatever text the layout gave it.
            picFile = new File(Environment.getExternalStorageDirectory().toString() + File.separator + getResources().getString(R.string.app_name));
            if (!picFile.exists()) {
                picFile.mkdirs();
            }
        }
        if (picFile != null) {
            // A trailing slash is added so that the label reads as a folder path.
            savePathText.setText(picFile.getAbsolutePath() + "/");
        }
        refreshLabels();
        AdRequest adRequest;
		adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        // The listener is attached after loadAd. M makes the banner visible, and onAdFailedToLoad
        // logs the error code under the "GADS" tag.
        adView.setAdListener(new AdListener() {
            @Override
            public void M() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void J() {

            }

            @Override
            public void L() {

            }

            @Override
            public void N() {

            }

            public void onAdFailedToLoad(int error) {
                Log.d("GADS", "Failed To Load Ad : " + error);
            }

        });
    }

    public void onBackPressed() {
        super.onBackPressed();

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id triggers back navigation, and the item is still passed on to super
        // afterwards.
        if (item.getItemId() == android.R.id.home)
            this.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

}
