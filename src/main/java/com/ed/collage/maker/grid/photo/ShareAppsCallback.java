/*
 * Caches the share app list that MainActivity requests for category "17". It works like
 * HomeAppsCallback but never touches the grid. On an HTTP 200 reply with status "1" and at least
 * one app, it empties shareadsInfo when hasShareAds() returns 1 and stores at most the first six
 * apps through insertShareApp. It then writes availableShareKey under notAvailableShareKey in
 * MyAppPrfs, and MainActivity requests the list again while that key reads empty. Exceptions in
 * onResponse are printed and sent to Crashlytics, and a failed call is ignored.
 */
package com.ed.collage.maker.grid.photo;

import android.content.Context;

import com.ed.collage.maker.grid.photo.utils.Constants;
import com.ed.collage.maker.grid.photo.utils.DBHelper;
import com.gartavo.lib.models.Application;
import com.gartavo.lib.models.ApplicationList;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareAppsCallback implements Callback<ApplicationList> {
    public final MainActivity activity;

    @Override
    public void onResponse(Call<ApplicationList> call, Response<ApplicationList> response) {
        try {
            // body() is not null-checked here, so a null body throws inside the try and ends in
            // the catch. An empty list skips the update, so the key stays unset and the next
            // online launch asks again.
            if (response.code() == 200 && response.body().status.equals("1") && response.body().applications.size() > 0) {
                DBHelper dBHelper = new DBHelper(this.activity.activity);
                if (dBHelper.hasShareAds() == 1) {
                    dBHelper.database.execSQL("delete from shareadsInfo");
                    dBHelper.database.close();
                }
                dBHelper.close();
                this.activity.appPrefs = this.activity.getSharedPreferences("MyAppPrfs", Context.MODE_PRIVATE);
                this.activity.prefsEditor = this.activity.appPrefs.edit();
                DBHelper insertHelper = new DBHelper(this.activity.activity);
                List<Application> list = response.body().applications;
                if (list.size() > 6) {
                    list.subList(6, list.size()).clear();
                    for (int i = 0; i < list.size(); i++) {
                        insertHelper.insertShareApp(list.get(i));
                    }
                    insertHelper.close();
                    this.activity.prefsEditor.putString(Constants.notAvailableShareKey, Constants.availableShareKey);
                    this.activity.prefsEditor.commit();
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    insertHelper.insertShareApp(list.get(i));
                }
                insertHelper.close();
                this.activity.prefsEditor.putString(Constants.notAvailableShareKey, Constants.availableShareKey);
                this.activity.prefsEditor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onFailure(Call<ApplicationList> call, Throwable t) {
    }

    public ShareAppsCallback(MainActivity activity) {
        this.activity = activity;
    }
}
