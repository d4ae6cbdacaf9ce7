/*
 * Shows a saved image whose path arrives in the "storePath" intent extra and exposes it as a
 * FileProvider content URI. The image can be shared through a generic chooser or sent directly to
 * specific installed packages. It also fills a grid from the shareadsInfo table of a local
 * database when DBHelper reports share ads, and loads a banner ad. The shareUri computed in
 * onCreate is the payload for every share branch in onClick, so onCreate must complete first.
 */
package com.ed.collage.maker.grid.photo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ed.collage.maker.grid.photo.utils.Constants;
import com.ed.collage.maker.grid.photo.utils.DBHelper;
import com.gartavo.lib.adapter.JsonGridAdapter;
import com.gartavo.lib.models.Application;
import com.gartavo.lib.utils.DWIConst;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The content URI for the saved image, set once in onCreate and reused by each share intent.
     */
    public Parcelable shareUri;
    /**
     * A reference to this activity, used wherever a Context or Activity is passed.
     */
    public Activity activity = this;
    public GridView moreAppGrid;
    public String storePath;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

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
        title.setText("Save & Share");


        findViewById(R.id.btnInstagram).setOnClickListener(this);
        findViewById(R.id.btnWhatsApp).setOnClickListener(this);
        findViewById(R.id.btnShare).setOnClickListener(this);
        findViewById(R.id.btnFacebook).setOnClickListener(this);

        moreAppGrid = findViewById(R.id.moreAppGrid);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras that include a "storePath" string; the file path
        // is built from it.
        storePath = extras.getString("storePath");
        File savedPath = new File(storePath);
        // The authority string must match a FileProvider declared for this app, and the file must
        // lie in one of the provider's configured paths, or getUriForFile throws.
        shareUri = FileProvider.getUriForFile(activity, "com.ed.collage.maker.grid.photo.provider", savedPath);

        // Glide decodes the file off the main thread and shows the placeholder drawable until the
        // image is ready.
        RequestBuilder requestBuilder = Glide.with(activity).load(savedPath);
        ((RequestBuilder) requestBuilder.placeholder(R.drawable.placeholder)).into((ImageView) findViewById(R.id.imgShare));



        // more apps grid

        DBHelper db = new DBHelper(activity);
        // The grid gets an adapter only when hasShareAds returns 1; otherwise it stays empty.
        if(db.hasShareAds()==1)
        {
            db.database = db.getReadableDatabase();

            ArrayList<Application> applications = new ArrayList<Application>();

            // Select All Query
            String selectQuery = "SELECT * FROM shareadsInfo";

            Cursor cursor = db.database.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            cursor.moveToFirst();
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and an empty list is passed to the adapter.
            while (!cursor.isAfterLast()) {
                Application ab = new Application();
                // Columns are looked up by name, so each row must contain shareappId,
                // shareappName, shareappUrl and shareappIcon.
                ab.appId=cursor.getString(cursor.getColumnIndex("shareappId"));
                ab.appName=cursor.getString(cursor.getColumnIndex("shareappName"));
                ab.appUrl=cursor.getString(cursor.getColumnIndex("shareappUrl"));
                ab.appIcon=cursor.getString(cursor.getColumnIndex("shareappIcon"));
                //  adding to list
                applications.add(ab);
                cursor.moveToNext();
            }
            cursor.close();

            // displaying results in the GridView
            moreAppGrid.setAdapter(new JsonGridAdapter(this, applications));
            DWIConst.adjustGridView(moreAppGrid);

        }
        // Closes the helper on both paths, whether or not the table was read.
        db.close();


        AdRequest adRequest;
		adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        // M makes the banner visible, and onAdFailedToLoad logs the error code under "GADS".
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

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // CLEAR_TOP brings back an existing MainActivity and removes every activity above it from
        // the stack, instead of stacking a new copy.
        if (id == R.id.menu_home) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dispatches on the clicked view's id. Each targeted branch checks whether the package is
     * installed before sending and shows a toast if it is not.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnShare) {
            Intent intentShare = new Intent(Intent.ACTION_SEND);
            // The generic share sends the image stream along with Constants.shareMessage as text,
            // so the receiving app can use either one.
            intentShare.setType("image/*");
            intentShare.putExtra(Intent.EXTRA_STREAM, shareUri);
            intentShare.putExtra(Intent.EXTRA_TEXT, Constants.shareMessage);
            startActivity(Intent.createChooser(intentShare, "Share Image"));
        } else if (id == R.id.btnFacebook) {
            boolean isAppInstalled = true;
            // getPackageInfo throws NameNotFoundException when the package is absent, and that is
            // the only thing that clears the flag.
            try {
                activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            } catch (PackageManager.NameNotFoundException e) {
                isAppInstalled = false;
            }
            if (isAppInstalled) {
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                // Grants the target package read access to the content URI carried in
                // EXTRA_STREAM.
                intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentShare.setType("image/jpeg");
                intentShare.setPackage("com.facebook.katana");
                intentShare.putExtra(Intent.EXTRA_STREAM, shareUri);
                startActivity(intentShare);
                return;
            }
            // Reached only when the first package is missing, and checks a second package the same
            // way. The toast appears only if neither package is installed.
            isAppInstalled = true;
            try {
                activity.getPackageManager().getPackageInfo("com.facebook.lite", 0);
            } catch (PackageManager.NameNotFoundException e) {
                isAppInstalled = false;
            }
            if (isAppInstalled) {
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentShare.setType("image/jpeg");
                intentShare.setPackage("com.facebook.lite");
                intentShare.putExtra(Intent.EXTRA_STREAM, shareUri);
                startActivity(intentShare);
                return;
            }
            Toast.makeText(activity, "Facebook app is not installed", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.btnInstagram) {
            boolean isAppInstalled = true;
            try {
                activity.getPackageManager().getPackageInfo("com.instagram.android", 0);
            } catch (PackageManager.NameNotFoundException e) {
                isAppInstalled = false;
            }
            if (isAppInstalled) {
                // Sends both the caption text and the image stream, addressed directly to the
                // package through setPackage.
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("image/*");
                intentShare.putExtra(Intent.EXTRA_TEXT, Constants.shareMessage);
                intentShare.putExtra(Intent.EXTRA_STREAM, shareUri);
                intentShare.setPackage("com.instagram.android");
                startActivity(intentShare);
                return;
            }
            Toast.makeText(activity, "Instagram app is not installed", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.btnWhatsApp) {
            boolean isAppInstalled = true;
            try {
                activity.getPackageManager().getPackageInfo("com.whatsapp", 0);
            } catch (PackageManager.NameNotFoundException e) {
                isAppInstalled = false;
            }
            if (isAppInstalled) {
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("image/*");
                intentShare.putExtra(Intent.EXTRA_TEXT, Constants.shareMessage);
                intentShare.putExtra(Intent.EXTRA_STREAM, shareUri);
                intentShare.setPackage("com.whatsapp");
                startActivity(intentShare);
                return;
            }
            Toast.makeText(activity, "Whatsapp app is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public void onDestroy() {
        // The ad view is destroyed before super.onDestroy.
        adView.destroy();
        super.onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
