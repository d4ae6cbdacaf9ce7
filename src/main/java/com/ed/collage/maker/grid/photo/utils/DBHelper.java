/*
 * Keeps two lists of app entries, home and share, in a local SQLite database with one table each.
 * Insert methods add an Application as a row, and the count methods report whether a table holds
 * any rows. The constructor opens a writable database at once, which runs onCreate for a new file.
 * It stores that handle in the database field that every other method uses.
 */
package com.ed.collage.maker.grid.photo.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.gartavo.lib.models.Application;

public class DBHelper extends SQLiteOpenHelper {

    public SQLiteDatabase database;

    public DBHelper(Context context) {
        // Database version 1; onUpgrade only logs, so a version change leaves the existing tables
        // as they are.
        super(context, "CollageMakerPhotoCollageGrid", null, 1);

        // Opening here makes sure the tables exist before any insert or query; the disk work runs
        // on the calling thread.
        database = this.getWritableDatabase();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes repeated creation harmless; _id is assigned automatically, so the
        // same app inserted twice becomes two rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "homeadsInfo" + "(" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                "homeappId" + " TEXT ," +
                "homeappName" + " TEXT ," +
                "homeappUrl" + " TEXT ," +
                "homeappIcon" + " TEXT" +
                ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS " + "shareadsInfo" + "(" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                "shareappId" + " TEXT ," +
                "shareappName" + " TEXT ," +
                "shareappUrl" + " TEXT ," +
                "shareappIcon" + " TEXT" +
                ")");


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e(ContentValues.TAG, "Updating table from " + oldVersion + " to " + newVersion);
    }

    /**
     * Adds one row per call with no duplicate check, copying each Application field into the
     * matching column.
     */
    public void insertHomeApp(Application appinfo) {
        ContentValues cv = new ContentValues();
        cv.put("homeappId", appinfo.appId);
        cv.put("homeappName", appinfo.appName);
        cv.put("homeappUrl", appinfo.appUrl);
        cv.put("homeappIcon", appinfo.appIcon);

        Log.d("appname", appinfo.appName);
        database.insert("homeadsInfo", null, cv);
    }

    public void insertShareApp(Application appinfo) {
        ContentValues cv = new ContentValues();

        cv.put("shareappId", appinfo.appId);
        cv.put("shareappName", appinfo.appName);
        cv.put("shareappUrl", appinfo.appUrl);
        cv.put("shareappIcon", appinfo.appIcon);

        Log.d("appname", appinfo.appName);
        database.insert("shareadsInfo", null, cv);
    }



    /**
     * Returns 1 if the home table has any rows, else 0.
     */
    public int hasHomeAds() {
        // COUNT(*) always yields exactly one row, so moveToFirst lands on the count, and 0 means
        // the table is empty.
        Cursor c = database.rawQuery("SELECT COUNT(*) FROM homeadsInfo", null);
        boolean exists = false;
        if (c != null) {
            c.moveToFirst();
            if (c.getInt(0) != 0) {
                exists = true;
            }
            c.close();
        }
        if (exists)
            return 1;
        else
            return 0;
    }

    /**
     * Same check as hasHomeAds against the share table: 1 for a nonzero count, else 0, with the
     * cursor closed before returning.
     */
    public int hasShareAds() {
        Cursor c = database.rawQuery("SELECT COUNT(*) FROM shareadsInfo", null);
        boolean exists = false;
        if (c != null) {
            c.moveToFirst();
            if (c.getInt(0) != 0) {
                exists = true;
            }
            c.close();
        }
        if (exists)
            return 1;
        else
            return 0;
    }

}
