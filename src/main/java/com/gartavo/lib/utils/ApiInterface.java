/*
 * Retrofit declarations for the app-list server, with paths relative to ApiClient's base URL: a
 * list of apps by category, and an install report.
 */
package com.gartavo.lib.utils;

import com.gartavo.lib.models.AppCount;
import com.gartavo.lib.models.ApplicationList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {
    @GET("applist")
    Call<ApplicationList> getAppListByCatId(@Query("cat_id") String catId, @Query("dev_id") String devId);

    @FormUrlEncoded
    @POST("appcount")
    Call<AppCount> postApplicationCount(@Field("app_name") String appName, @Field("app_icon") String appIcon, @Field("package_name") String packageName, @Field("dev_id") String devId);
}
