/*
 * Records that the install-count post started by MainActivity succeeded: on an HTTP 200 reply with
 * status "1" it writes "installed" under "installCount" in MyAppPrfs. MainActivity posts only
 * while that value is empty, so any other reply, a thrown exception or a failed call leaves it
 * empty and the post is sent again on a later online launch.
 */
package com.ed.collage.maker.grid.photo;

import android.content.Context;
import android.util.Log;

import com.gartavo.lib.models.AppCount;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstallCountCallback implements Callback<AppCount> {
    public final MainActivity activity;

    @Override
    public void onResponse(Call<AppCount> call, Response<AppCount> response) {
        try {
            if (response.code() == 200 && response.body() != null && response.body().status.equals("1")) {
                Log.d("Response", "App Install  : " + response.body().count);
                this.activity.appPrefs = this.activity.getSharedPreferences("MyAppPrfs", Context.MODE_PRIVATE);
                this.activity.prefsEditor = this.activity.appPrefs.edit();
                this.activity.prefsEditor.putString("installCount", "installed");
                this.activity.prefsEditor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onFailure(Call<AppCount> call, Throwable t) {
    }

    public InstallCountCallback(MainActivity activity) {
        this.activity = activity;
    }
}
