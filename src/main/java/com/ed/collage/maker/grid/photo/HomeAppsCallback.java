/*
 * Receives the home app list that MainActivity requests for category "13". On an HTTP 200 reply
 * whose status is "1", it shows the apps in the activity's moreAppGrid and empties the homeadsInfo
 * cache when hasHomeAds() returns 1. It then stores at most the first six apps through
 * insertHomeApp and writes availableKey under notAvailableKey in MyAppPrfs. On the next launch
 * MainActivity reads that key to choose between a new request and the cached rows. Exceptions in
 * onResponse are printed and sent to Crashlytics, and a failed call is only logged.
 */
package com.ed.collage.maker.grid.photo;

import android.content.Context;
import android.util.Log;

import com.ed.collage.maker.grid.photo.utils.Constants;
import com.ed.collage.maker.grid.photo.utils.DBHelper;
import com.gartavo.lib.adapter.JsonListAdapter;
import com.gartavo.lib.models.Application;
import com.gartavo.lib.models.ApplicationList;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeAppsCallback implements Callback<ApplicationList> {
    public final MainActivity activity;

    @Override
    public void onResponse(Call<ApplicationList> call, Response<ApplicationList> response) {
        Log.e("Response", "" + response);
        try {
            // body() is null-checked before status is read, so an empty body skips the whole
            // update instead of throwing.
            if (response.code() == 200 && response.body() != null && response.body().status.equals("1")) {
                this.activity.moreAppGrid.setAdapter(new JsonListAdapter(this.activity, response.body().applications));
                Constants.adjustGridHeight(this.activity.moreAppGrid);
                DBHelper dBHelper = new DBHelper(this.activity.activity);
                if (dBHelper.hasHomeAds() == 1) {
                    dBHelper.database.execSQL("delete from homeadsInfo");
                    dBHelper.database.close();
                }
                dBHelper.close();
                // These are MainActivity's shared fields, pointed at MyAppPrfs here; onBackPressed
                // points the same fields at a different file.
                this.activity.appPrefs = this.activity.getSharedPreferences("MyAppPrfs", Context.MODE_PRIVATE);
                this.activity.prefsEditor = this.activity.appPrefs.edit();
                DBHelper insertHelper = new DBHelper(this.activity.activity);
                List<Application> list = response.body().applications;
                // subList(6, size).clear() drops everything from index 6 on: a 10-app reply loses
                // 4 and caches 6, while a reply of 6 or fewer takes the lower loop as it is.
                if (list.size() > 6) {
                    list.subList(6, list.size()).clear();
                    for (int i = 0; i < list.size(); i++) {
                        insertHelper.insertHomeApp(list.get(i));
                    }
                    insertHelper.close();
                    this.activity.prefsEditor.putString(Constants.notAvailableKey, Constants.availableKey);
                    this.activity.prefsEditor.commit();
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    insertHelper.insertHomeApp(list.get(i));
                }
                insertHelper.close();
                this.activity.prefsEditor.putString(Constants.notAvailableKey, Constants.availableKey);
                this.activity.prefsEditor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onFailure(Call<ApplicationList> call, Throwable t) {
        Log.e("TAG", t.toString());
    }

    public HomeAppsCallback(MainActivity activity) {
        this.activity = activity;
    }
}
