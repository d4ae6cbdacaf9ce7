package com.ed.collage.maker.grid.photo.photopicker.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/**
 * The device's MediaStore for tests (authority "media"): rows inserted through the
 * ContentResolver come back from query with the asked columns, in insertion order; a delete
 * "_data=?" is recorded and, as the device's provider does, removes the rows that name that file
 * and deletes it; a file that no row names stays on disk.
 */
public class TestMediaProvider extends ContentProvider {
    public final ArrayList<ContentValues> rows = new ArrayList<>();
    public final ArrayList<String> deletedPaths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(values);
        // Ids count from 1 in insertion order: the third insert gives uri/3.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection and sortOrder are ignored, so every row comes back; a projection is required,
        // and a column a row lacks reads as null.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only the first selection argument is used; it is recorded even when no row names it.
        deletedPaths.add(selectionArgs[0]);
        if (!rows.removeIf(row -> selectionArgs[0].equals(row.getAsString("_data")))) {
            return 0;
        }
        return new File(selectionArgs[0]).delete() ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
