/*
 * Holds shared strings (store and download base addresses, share text, key names) and static
 * background and sticker lists that any class can read or fill. It also provides small helpers:
 * formatting a byte count with a unit, and sizing a GridView to the height of its rows. A third
 * helper dismisses a dialog only while its host activity is alive. It checks state first and then
 * calls dismissDialog, which logs any exception from the dismiss instead of throwing it.
 */
package com.ed.collage.maker.grid.photo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.ed.collage.maker.grid.photo.modal.Background;
import com.ed.collage.maker.grid.photo.modal.StickerData;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Constants {
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.ed.collage.maker.grid.photo";
    public static String stickerDownloadUrl = "https://content.example/PhotoStickers/";
    public static String storeStickerDownloadUrl = "https://files.example/app/sample-dev/CollageMakerPhotoCollageGrid/PhotoStickers/";
    public static String patternDownloadUrl = "https://content.example/collage/PatternBG/";
    public static String shareMessage = "Install this Collage Maker - Photo Collage & Grid Application : " + playStoreUrl;

    public static String openCountKey = "openCount";
    public static String openCountStartKey = "openCountStart";
    public static String notAvailableKey = "notavailable";
    public static String availableKey = "available";
    public static String notAvailableShareKey = "notavailableshare";
    public static String availableShareKey = "availableshare";
    public static String photoSizeKey = "photosize";
    public static String photoFormatKey = "photoformate";

    /**
     * Static, so their contents are shared by the whole process rather than held by any one
     * screen.
     */
    public static ArrayList<Background> backgrounds = new ArrayList<>();
    public static ArrayList<StickerData> stickers = new ArrayList<>();

    public static String formatSize(long size) {
        // Zero or negative sizes return "0" with no unit.
        if (size <= 0) return "0";
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // Floor of the base-1024 logarithm picks the unit, e.g. 1536 gives about 1.06, so 1 (KB),
        // and 1536 / 1024 prints as "1.5 KB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // Keeps at most two decimals and drops trailing zeros, e.g. 2.0 prints as "2".
        DecimalFormat decimalFormat = new DecimalFormat("###0.##");
        return decimalFormat.format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static void dismissDialogSafely(Dialog dialog) {
        Log.d("DIALOG","Dismiss Dialog With Check");

        if (dialog != null && dialog.isShowing()) {

            // A dialog's context is a ContextWrapper, so one layer is unwrapped to reach the
            // activity it was shown in.
            Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();

            if (context instanceof Activity) {
                // Activity.isDestroyed exists only from API level 17 (JELLY_BEAN_MR1), so older
                // versions check isFinishing alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
                        dismissDialog(dialog);
                } else {
                    if (!((Activity) context).isFinishing())
                        dismissDialog(dialog);
                }
            } else
                dismissDialog(dialog);


        }
    }

    /**
     * Logs and swallows any exception from dismiss, such as the IllegalArgumentException raised
     * when the dialog's window is no longer attached.
     */
    public static void dismissDialog(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (final IllegalArgumentException e) {
            Log.d("DIALOG","Dismiss Dialog With Try Catch : "+e.getMessage());

        } catch (final Exception e) {
            Log.d("DIALOG","Dismiss Dialog With Try Catch : "+e.getMessage());
        } finally {
            Log.d("DIALOG","Dismiss Dialog With Try Catch : finally ");
        }
    }

    /**
     * Returns false and changes nothing when the grid has no adapter; otherwise sets the grid's
     * height and returns true.
     */
    public static boolean adjustGridHeight(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return false;
        }
        // Rows are counted as count/3 plus one for a part-filled last row, e.g. 7 items give
        // 2 + 1 = 3 and 8 items give 2 + 1 = 3.
        int rowCount = (listAdapter.getCount() / 3);
        rowCount += listAdapter.getCount() % 3 > 0 ? 1 : 0;
        int totalHeight = 0;
        View listItem = null;

        for (int i = 0; i < rowCount; i++) {
            listItem = listAdapter.getView(i, null, gridView);
            // Zero specs are UNSPECIFIED, so each view reports its natural height; item i's height
            // is used for all of row i.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Adds 1 px between each pair of rows. With zero items rowCount is 0, which gives a height
        // of 0.
        int h = totalHeight + (Math.max(rowCount - 1, 0) * 1);
        params.height = h;

        gridView.setLayoutParams(params);
        gridView.requestLayout();
        return true;

    }
}
