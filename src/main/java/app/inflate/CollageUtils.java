/*
 * Stateless static helpers: they build strings through StringBuilder or concatenation, apply
 * linear scaling to floats and ints, inflate layouts, read a binder from a Parcel, set text
 * colours from activity resources, log messages and fill a LinkedHashMap after checks. No method
 * keeps state between calls, but the helpers that take a caller's StringBuilder append to it and
 * leave it changed.
 */
package app.inflate;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ed.collage.maker.grid.photo.photocollageactivity.PhotoCollageActivity;
import com.ed.collage.maker.grid.photo.photoeditoractivity.EditImageActivity;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzeps;
import com.google.firebase.crashlytics.internal.Logger;

import java.util.LinkedHashMap;

public class CollageUtils {

    /**
     * Shifts by factor, then scales and offsets; for example value 10, factor 2, multiplier 3 and
     * offset 1 give (10 - 2) * 3 + 1 = 25.
     */
    public static float scaleValue(float value, float factor, float multiplier, float offset) {
        return (value - factor) * multiplier + offset;
    }

    public static int scaleInt(int value, int multiplier, int divisor, int offset) {
        // Multiplies before dividing, so integer division truncates only once: 7 * 3 / 2 + 1 = 21
        // / 2 + 1 = 11. A large value * multiplier can overflow int, and a zero divisor throws
        // ArithmeticException.
        return value * multiplier / divisor + offset;
    }

    public static RemoteException newRemoteException(String message, Throwable cause) {
        // The returned exception is built with no arguments, so message and cause reach only this
        // PlatformVersion.b call.
        PlatformVersion.b(message, cause);
        return new RemoteException();
    }

    public static View inflateView(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        // The parent supplies only the Context for the inflater; the view is inflated against
        // root, which may differ from parent.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled here, so the caller hands it over and must not read from or reuse
        // it after this call.
        parcel.recycle();
        return result;
    }

    public static String concatStringInt(int capacity, String str, int number) {
        // Capacity only presizes the builder; it grows if the text is longer.
        return new StringBuilder(capacity).append(str).append(number).toString();
    }

    public static String concatStringIntStringInt(int capacity, String s1, int i1, String s2, int i2) {
        return new StringBuilder(capacity).append(s1).append(i1).append(s2).append(i2).toString();
    }

    public static String concatTwoStrings(int capacity, String s1, String s2) {
        return new StringBuilder(capacity).append(s1).append(s2).toString();
    }

    public static String concatThreeStrings(int capacity, String s1, String s2, String s3) {
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).toString();
    }

    public static String appendExceptionLabel(RecyclerView view, StringBuilder sb) {
        // Appends to the caller's builder and returns its whole contents, including any text it
        // held before.
        sb.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return sb.toString();
    }

    public static String concatInt(String str, int number) {
        // Plain concatenation turns a null String into the text "null" instead of throwing; the
        // same holds for the Uri and Fragment helpers below.
        return str + number;
    }

    public static String concatLong(String str, long number) {
        return str + number;
    }

    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }

    public static String concatFragment(String str, Fragment fragment, String sep) {
        return str + fragment + sep;
    }

    public static String concatStrings(String s1, String s2) {
        return s1 + s2;
    }

    public static String concatThreeStringsPlain(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    public static String appendIntAndString(StringBuilder sb, int number, String str) {
        sb.append(number);
        sb.append(str);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    public static StringBuilder newBuilderFromFour(int capacity, String s1, String s2, String s3, String s4) {
        // Returns the builder itself rather than a String, so the caller can keep appending.
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).append(s4);
    }

    public static StringBuilder newBuilderWithText(String str) {
        return new StringBuilder().append(str);
    }

    public static void setCollageTextColor(PhotoCollageActivity activity, int colorRes, TextView view) {
        view.setTextColor(activity.getResources().getColor(colorRes));
    }

    public static void setEditTextColor(EditImageActivity activity, int colorRes, TextView view) {
        view.setTextColor(activity.getResources().getColor(colorRes));
    }

    public static void checkAndPutEntry(String msgA, String msgB, zzeps checkedValue, String msgC, LinkedHashMap map, String key, zzeps value) {
        PlatformVersion.c(msgA, msgB);
        PlatformVersion.c(checkedValue, msgC);
        // The put runs only after both PlatformVersion.c calls return; a key already present has
        // its value replaced and keeps its original insertion position.
        map.put(key, value);
    }

    public static void logConcatenated(String prefix, String data, Logger logger) {
        logger.a(prefix + data);
    }

    public static int lengthWithOffset(String str, int offset) {
        // String.valueOf turns a null str into "null", so null with offset 2 gives 4 + 2 = 6, and
        // "abc" with offset 5 gives 8.
        return String.valueOf(str).length() + offset;
    }

    public static StringBuilder concatToBuilder(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    public static void logFragment(String prefix, Fragment fragment, String tag) {
        Log.v(tag, prefix + fragment);
    }
}
