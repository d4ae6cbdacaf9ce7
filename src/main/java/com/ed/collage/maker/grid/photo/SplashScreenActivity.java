/*
 * Shows a full-screen splash with the app's version name, applies an ad request configuration, and
 * starts loading an interstitial ad. Five seconds later it shows the interstitial when
 * interstitialAd.a() reports true. Otherwise it opens MainActivity with isAdsLoadInterstitial set
 * to false and finishes. The listener's J callback is the path that opens MainActivity with the
 * flag set to true. The handler links the delayed launch to onDestroy, which cancels it.
 */
package com.ed.collage.maker.grid.photo;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.internal.ads.zzzd;

import java.util.ArrayList;
import java.util.List;

public class SplashScreenActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    public TextView versionText;
    /**
     * Created along with the activity on the main thread, so the delayed Runnable runs on the main
     * thread, where starting activities is allowed.
     */
    public Handler handler = new Handler();


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, otherwise the window
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        versionText = findViewById(R.id.txt_version);
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The version name is read from this app's own package info and shown prefixed with "V ".
        String version = info.versionName;
        versionText.setText("V " + version);

        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("YOUR_TEST_DEVICE_ID");
        testDeviceIds.add("");

        List<String> testDeviceIds1 = new ArrayList<>();
        testDeviceIds1.clear();
        testDeviceIds1.addAll(testDeviceIds);
        RequestConfiguration configuration =
                new RequestConfiguration(-1, -1, null, testDeviceIds1, null);

        zzzd.c().a(configuration);
        //set adMob interstitial ads
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_splash_screen_interstitial_ads));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.a.a(adRequest.a);
        interstitialAd.setAdListener(new AdListener() {
            // Opens MainActivity with the flag set to true, using NEW_TASK | CLEAR_TASK, after the
            // interstitial callback runs. Unlike the timeout path, it does not call finish() here.
            public void J() {
                Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                intent.putExtra("isAdsLoadInterstitial", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                SplashScreenActivity.this.startActivity(intent);
            }

            @Override
            public void M() {

            }

            @Override
            public void N() {

            }
        });

        // The 5000 ms delay sets how long the splash stays up before either branch runs.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (interstitialAd != null && interstitialAd.a()) {
                    showInterstitial();
                } else {
                    Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
                    i.putExtra("isAdsLoadInterstitial", false);
                    SplashScreenActivity.this.startActivity(i);
                    SplashScreenActivity.this.finish();
                }

            }
        }, 5000);
    }




    // Leaving the splash before the five seconds pass cancels the pending launch.
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Re-checks the same readiness condition used in the delayed Runnable before showing the ad.
     */
    public void showInterstitial() {
        // Show the ad if it's ready.
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.a.c();
        }
    }
}
