package com.ed.collage.maker.grid.photo.photocollageactivity.utils;

import android.Manifest;

/**
 * Holds permission arrays requested at runtime; only permissions1 is reachable from outside the
 * static block.
 */
public class PermissionsConstant {
   public static final String[] permissions1;

   static {
      String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
      permissions1 = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
      String[] permissions2 = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
   }
}
