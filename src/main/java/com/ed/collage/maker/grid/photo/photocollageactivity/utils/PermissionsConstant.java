/*
 * Lists the permissions the app requests at runtime: here only write access to external storage.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.utils;

import android.Manifest;

/**
 * Holds the permissions requested at runtime.
 */
public class PermissionsConstant {
   public static final String[] storagePermissions;

   static {
      storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
   }
}
