/*
 * Gathers unrelated static helpers behind one class. The Lottie wrappers turn a JsonReader stream
 * into animatable keyframe values through KeyframesParser, and they differ only in the value
 * parser and the scale they pass. Collage helpers build the filter, font, colour, pattern, sticker
 * and layout lists, save and copy bitmaps and assets, and read flags from SharedPreferences.
 * Ad-signal builders put view geometry into JSONObjects. A field-header format over Parcel has
 * writers that pair n with o, or call c for fixed sizes, and readers that decode sizes with l and
 * then jump past each field, while the static Boolean fields cache feature checks.
 */
package com.airbnb.lottie.parser;

import app.inflate.CollageUtils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.ed.collage.maker.grid.photo.R;
import com.ed.collage.maker.grid.photo.filters.IF1977Filter;
import com.ed.collage.maker.grid.photo.filters.IFBrannanFilter;
import com.ed.collage.maker.grid.photo.filters.IFEarlybirdFilter;
import com.ed.collage.maker.grid.photo.filters.IFInkwellFilter;
import com.ed.collage.maker.grid.photo.filters.IFSierraFilter;
import com.ed.collage.maker.grid.photo.filters.IFToasterFilter;
import com.ed.collage.maker.grid.photo.filters.IFXprollFilter;
import com.ed.collage.maker.grid.photo.modal.Background;
import com.ed.collage.maker.grid.photo.modal.StickerData;
import com.ed.collage.maker.grid.photo.photocollageactivity.layout.slant.FourSlantLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.layout.slant.OneSlantLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.layout.slant.SevenSlantLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.layout.slant.SixSlantLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.layout.slant.ThreeSlantLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.layout.slant.TwoSlantLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.layout.straight.EightStraightLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.layout.straight.FiveStraightLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.layout.straight.FourStraightLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.layout.straight.NineStraightLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.layout.straight.OneStraightLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.layout.straight.SevenStraightLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.layout.straight.SixStraightLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.layout.straight.ThreeStraightLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.layout.straight.TwoStraightLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.models.Filter;
import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.Line;
import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.PhotoCollageLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.ParsedSlantLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.ParsedStraightLayout;
import com.ed.collage.maker.grid.photo.photocollageactivity.photocollage.PhotoCollageView;
import com.ed.collage.maker.grid.photo.photocollageactivity.straight.StraightArea;
import com.ed.collage.maker.grid.photo.photocollageactivity.straight.StraightLine;
import com.ed.collage.maker.grid.photo.photocollageactivity.utils.PermissionsConstant;
import com.ed.collage.maker.grid.photo.utils.Constants;
import com.github.ybq.android.spinkit.animation.interpolator.PathInterpolatorDonut;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzm;
import com.google.android.gms.ads.internal.zzp;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.common.internal.Objects$ToStringHelper;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader$ParseException;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.internal.ads.zzaaq;
import com.google.android.gms.internal.ads.zzabf;
import com.google.android.gms.internal.ads.zzada;
import com.google.android.gms.internal.ads.zzasn;
import com.google.android.gms.internal.ads.zzayu;
import com.google.android.gms.internal.ads.zzdmu;
import com.google.android.gms.internal.ads.zzdvf;
import com.google.android.gms.internal.ads.zzdvw;
import com.google.android.gms.internal.ads.zzdvx;
import com.google.android.gms.internal.ads.zzdvy;
import com.google.android.gms.internal.ads.zzdwf;
import com.google.android.gms.internal.ads.zzdyz;
import com.google.android.gms.internal.ads.zzwq;
import com.google.android.gms.internal.ads.zzzd;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;

import org.json.JSONException;
import org.json.JSONObject;

public class AnimatableValueParser {
    public static Boolean a_3;
    /**
     * Cache for l(Context). It stays null until the first call and then holds that call's answer
     * for the life of the process.
     */
    public static Boolean b;
    /**
     * Cache for h(Context). It is filled on the first call, and later calls return it without
     * querying the PackageManager again.
     */
    public static Boolean c;
    public static Boolean d;

    /**
     * Builds window layout parameters on every call. The flags word is read afresh from the config
     * value h4 through zzwq.j.f, so a changed value takes effect on the next call, while the size,
     * type and gravity arguments are fixed in the code.
     */
    public static WindowManager.LayoutParams f() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-2, -2, 0, 0, -2);
        zzaaq<Integer> h4 = zzabf.h4;
        layoutParams.flags = zzwq.j.f.a(h4).intValue();
        layoutParams.type = 2;
        layoutParams.gravity = 8388659;
        return layoutParams;
    }

    /**
     * Throws IllegalStateException carrying str when the caller runs on the main thread, by
     * comparing the current Looper with the main one. A thread with no Looper gets null from
     * myLooper, which never equals the main Looper, so it passes. a(String) performs the opposite
     * check.
     */
    public static void d(String str) {
        boolean z = false;
        if (Looper.getMainLooper() == Looper.myLooper()) {
            z = true;
        }
        if (z) {
            throw new IllegalStateException(str);
        }
    }

    /**
     * Parses point keyframes with Utils.dpScale() as the scale. The generic a(JsonReader,
     * LottieComposition, ValueParser) passes 1.0 instead.
     */
    public static AnimatablePointValue d(JsonReader jsonReader, LottieComposition lottieComposition) throws IOException {
        return new AnimatablePointValue(KeyframesParser.parse(jsonReader, lottieComposition, Utils.dpScale(), PointFParser.INSTANCE));
    }

    /**
     * The numeric sizes and offsets written into the signal JSON below go through here, which
     * hands the context and the raw pixel value to zzwq.j.a and returns its int.
     */
    public static int c(Context context, int i) {
        return zzwq.j.a.a(context, i);
    }

    /**
     * Splits an area with a line placed at fraction f of its height (HORIZONTAL) or width
     * (VERTICAL). For example, an area with left 0, top 100, width 400 and height 200, with f =
     * 0.25 and HORIZONTAL, gives y = 100 + 200 * 0.25 = 150, so the line runs from (0,150) to
     * (400,150). For any other direction both points stay at (0,0) and no attachments are set.
     */
    public static StraightLine createLine(StraightArea straightArea, Line.Direction direction, float f) {
        StraightLine straightLine;
        PointF pointF = new PointF();
        PointF pointF2 = new PointF();
        // Both endpoints get the same y, so a horizontal line spans the full area width, from
        // left() to right().
        if (direction == Line.Direction.HORIZONTAL) {
            pointF.x = straightArea.left();
            pointF.y = straightArea.top() + (straightArea.height() * f);
            pointF2.x = straightArea.right();
            pointF2.y = straightArea.top() + (straightArea.height() * f);
        } else if (direction == Line.Direction.VERTICAL) {
            pointF.x = straightArea.left() + (straightArea.width() * f);
            pointF.y = straightArea.top();
            pointF2.x = straightArea.left() + (straightArea.width() * f);
            pointF2.y = straightArea.bottom();
        }
        straightLine = new StraightLine(pointF, pointF2);
        // A horizontal line hangs between the area's left and right border lines. Its upperLine
        // field takes the area's lineBottom and its lowerLine takes lineTop, exactly as assigned
        // here.
        if (direction == Line.Direction.HORIZONTAL) {
            straightLine.attachLineStart = straightArea.lineLeft;
            straightLine.attachLineEnd = straightArea.lineRight;
            straightLine.upperLine = straightArea.lineBottom;
            straightLine.lowerLine = straightArea.lineTop;
        } else if (direction == Line.Direction.VERTICAL) {
            straightLine.attachLineStart = straightArea.lineTop;
            straightLine.attachLineEnd = straightArea.lineBottom;
            straightLine.upperLine = straightArea.lineRight;
            straightLine.lowerLine = straightArea.lineLeft;
        }
        // The fraction is stored on the line so that later code can place it again relative to its
        // area.
        straightLine.ratio = f;
        return straightLine;
    }

    /**
     * Parses a keyframe list with a scale of 1.0, so values pass through unscaled. The colour and
     * integer wrappers in this class delegate here.
     */
    @Nullable
    public static <T> List<Keyframe<T>> a(JsonReader jsonReader, LottieComposition lottieComposition, ValueParser<T> valueParser) throws IOException {
        return KeyframesParser.parse(jsonReader, lottieComposition, 1.0f, valueParser);
    }

    /**
     * Indexes 0 to 7 build dedicated filters, 0 being the plain GPUImageFilter. Indexes 8 to 20
     * build a lookup filter from a drawable, and any other index returns null. getFilters() lists 21
     * entries, one for each index from 0 to 20.
     */
    public static GPUImageFilter createFilter(Activity activity, int i) {
        // Indexes 0 to 7 each return a dedicated filter before any lookup filter is allocated.
        if (i == 0) {
            return new GPUImageFilter();
        }
        if (i == 1) {
            return new IF1977Filter(activity);
        }
        if (i == 2) {
            return new IFBrannanFilter(activity);
        }
        if (i == 3) {
            return new IFEarlybirdFilter(activity);
        }
        if (i == 4) {
            return new IFInkwellFilter(activity);
        }
        if (i == 5) {
            return new IFSierraFilter(activity);
        }
        if (i == 6) {
            return new IFToasterFilter(activity);
        }
        if (i == 7) {
            return new IFXprollFilter(activity);
        }
        // The lookup filter is created before the switch, so an index outside 8 to 20 still
        // allocates one and then returns null. Each case decodes a new bitmap from resources on
        // every call, and nothing here caches it.
        GPUImageLookupFilter gPUImageLookupFilter = new GPUImageLookupFilter();
        switch (i) {
            case 8:
                gPUImageLookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf2));
                return gPUImageLookupFilter;
            case 9:
                gPUImageLookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf3));
                return gPUImageLookupFilter;
            case 10:
                gPUImageLookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf6));
                return gPUImageLookupFilter;
            case 11:
                gPUImageLookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf8));
                return gPUImageLookupFilter;
            case 12:
                gPUImageLookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf10));
                return gPUImageLookupFilter;
            case 13:
                gPUImageLookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf11));
                return gPUImageLookupFilter;
            case 14:
                gPUImageLookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf12));
                return gPUImageLookupFilter;
            case 15:
                gPUImageLookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf14));
                return gPUImageLookupFilter;
            case 16:
                gPUImageLookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf17));
                return gPUImageLookupFilter;
            case 17:
                gPUImageLookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf18));
                return gPUImageLookupFilter;
            case 18:
                gPUImageLookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf24));
                return gPUImageLookupFilter;
            case 19:
                gPUImageLookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf28));
                return gPUImageLookupFilter;
            case 20:
                gPUImageLookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf32));
                return gPUImageLookupFilter;
            default:
                return null;
        }
    }

    /**
     * Returns a new list of 34 font file names on each call. setFont resolves a name by prefixing
     * it with "fonts/" inside the app assets, so each entry must match an asset file name exactly,
     * including case.
     */
    public static List<String> getFonts() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("BILLD.TTF");
        arrayList.add("BILLO.TTF");
        arrayList.add("BirchStd.otf");
        arrayList.add("Blackout.ttf");
        arrayList.add("BrotherTattoo_Demo.ttf");
        arrayList.add("bubble.ttf");
        arrayList.add("champignonaltswash.ttf");
        arrayList.add("danielbd.ttf");
        arrayList.add("Denne_Shuffle.ttf");
        arrayList.add("Filxgirl.TTF");
        arrayList.add("Fonarto_XT.otf");
        arrayList.add("GeosansLight.ttf");
        arrayList.add("Gotham-Book.otf");
        arrayList.add("IGLOO.TTF");
        arrayList.add("Intro.otf");
        arrayList.add("Jellyka_Estrya_Handwriting.ttf");
        arrayList.add("JennaSue.ttf");
        arrayList.add("Langdon.otf");
        arrayList.add("LOVE-BOX-demo.ttf");
        arrayList.add("LOVERBOY.TTF");
        arrayList.add("Masaaki-Regular.otf");
        arrayList.add("MidnightConstellations.ttf");
        arrayList.add("NuptialScriptLTStd.otf");
        arrayList.add("OhMyGodStars.ttf");
        arrayList.add("Orial.ttf");
        arrayList.add("Ostrich.ttf");
        arrayList.add("POLYA.otf");
        arrayList.add("PUSAB.otf");
        arrayList.add("riesling.ttf");
        arrayList.add("Sail-Regular.otf");
        arrayList.add("SEASRN.ttf");
        arrayList.add("the_King__26_Queen_font.ttf");
        arrayList.add("Too_Freakin_Cute_Demo.ttf");
        arrayList.add("Windsong.ttf");
        return arrayList;
    }

    /**
     * Builds one JSON entry per asset view, keyed by the map key. Each entry holds its frame and
     * visible bounds relative to the ad view, text details for TextViews, and a clickable flag. A
     * null map or null ad view gives an empty object.
     */
    public static JSONObject a(Context context, @Nullable Map<String, WeakReference<View>> map, @Nullable Map<String, WeakReference<View>> map2, @Nullable View view) {
        JSONObject jSONObject = new JSONObject();
        if (map == null || view == null) {
            return jSONObject;
        }
        // The ad view's screen position is the origin. For example, with the ad view at (0,200)
        // and an asset at (40,260), the frame x and y are 40 and 60 before conversion by c.
        int[] locationOnScreen = b(view);
        for (Map.Entry<String, WeakReference<View>> next : map.entrySet()) {
            // Entries whose WeakReference has been cleared are skipped silently, so the JSON can
            // hold fewer keys than the map.
            View value = next.getValue().get();
            if (value != null) {
                int[] locationOnScreen2 = b(value);
                JSONObject jSONObject2 = new JSONObject();
                JSONObject jSONObject3 = new JSONObject();
                try {
                    jSONObject3.put("width", c(context, value.getMeasuredWidth()));
                    jSONObject3.put("height", c(context, value.getMeasuredHeight()));
                    jSONObject3.put("x", c(context, locationOnScreen2[0] - locationOnScreen[0]));
                    jSONObject3.put("y", c(context, locationOnScreen2[1] - locationOnScreen[1]));
                    jSONObject3.put("relative_to", "ad_view");
                    jSONObject2.put("frame", jSONObject3);
                    Rect rect = new Rect();
                    JSONObject jSONObject4;
                    // When part of the view is visible, the local visible rect is written with
                    // "relative_to" set to "self" by a(Context, Rect). Otherwise a zero-size box
                    // at the frame offset is written.
                    if (value.getLocalVisibleRect(rect)) {
                        jSONObject4 = a(context, rect);
                    } else {
                        jSONObject4 = new JSONObject();
                        jSONObject4.put("width", 0);
                        jSONObject4.put("height", 0);
                        jSONObject4.put("x", c(context, locationOnScreen2[0] - locationOnScreen[0]));
                        jSONObject4.put("y", c(context, locationOnScreen2[1] - locationOnScreen[1]));
                        jSONObject4.put("relative_to", "ad_view");
                    }
                    jSONObject2.put("visible_bounds", jSONObject4);
                    if (value instanceof TextView) {
                        TextView textView = (TextView) value;
                        jSONObject2.put("text_color", textView.getCurrentTextColor());
                        jSONObject2.put("font_size", (double) textView.getTextSize());
                        jSONObject2.put("text", textView.getText());
                    }
                    // A view counts as clickable only when its key is also in map2 and the view
                    // itself reports isClickable(). A null map2 makes every entry false.
                    jSONObject2.put("is_clickable", ((map2 == null || !map2.containsKey(next.getKey())) ? false : true) && value.isClickable());
                    jSONObject.put(next.getKey(), jSONObject2);
                } catch (JSONException unused) {
                    PlatformVersion.n("Unable to get asset views information");
                }
            }
        }
        return jSONObject;
    }

    @Deprecated
    public static <T> T a(Context context, Callable<T> callable) {
        try {
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            try {
                // The builder starts from the current policy, so every other rule stays in force
                // and only the two disk permissions are added.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().permitDiskWrites().build());
                return callable.call();
            } finally {
                // The finally block restores the original policy even when call() throws, so the
                // relaxed policy never outlives this call on the thread.
                StrictMode.setThreadPolicy(threadPolicy);
            }
        } catch (Throwable th) {
            PlatformVersion.b("Unexpected exception.", th);
            zzasn.a(context).a(th, "StrictModeUtil.runWithLaxStrictMode");
            return null;
        }
    }

    /**
     * Same policy relaxation as the Callable variant, but exceptions from get() propagate to the
     * caller instead of being caught.
     */
    public static <T> T a(zzdwf<T> supplier) {
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        try {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().permitDiskWrites().build());
            return supplier.get();
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    /**
     * Reports whether the view sits inside a scrolling container. Which test applies depends on
     * the config flag e4. A null view, or any exception along the way, leaves the object empty or
     * without the key.
     */
    public static JSONObject a(@Nullable View view) {
        JSONObject jSONObject = new JSONObject();
        if (view == null) {
            return jSONObject;
        }
        try {
            zzaaq<Boolean> e4 = zzabf.e4;
            boolean booleanValue = zzwq.j.f.a(e4).booleanValue();
            boolean z = true;
            // With e4 on, the answer is whether any ancestor is a ScrollView. With it off, the
            // view must have an AdapterView ancestor that returns a position other than -1 for it.
            if (booleanValue) {
                ViewParent parent = view.getParent();
                while (parent != null && !(parent instanceof ScrollView)) {
                    parent = parent.getParent();
                }
                if (parent == null) {
                    z = false;
                }
            } else {
                ViewParent parent2 = view.getParent();
                while (parent2 != null && !(parent2 instanceof AdapterView)) {
                    parent2 = parent2.getParent();
                }
                if ((parent2 instanceof AdapterView ? ((AdapterView) parent2).getPositionForView(view) : -1) == -1) {
                    z = false;
                }
            }
            jSONObject.put("contained_in_scroll_view", z);
        } catch (Exception unused) {
        }
        return jSONObject;
    }

    /**
     * Stores the keyboard height in the "COLLAGE_MAKER_PHOTO_COLLAGE_GRID" preferences. apply()
     * writes it to disk asynchronously, while the in-memory value is visible at once.
     */
    public static void b(Context context, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("COLLAGE_MAKER_PHOTO_COLLAGE_GRID", 0).edit();
        edit.putInt("height_of_keyboard", i);
        edit.apply();
    }

    /**
     * Reports whether the view can show on the lock screen and whether the keyguard is currently
     * locked. A null context leaves is_keyguard_locked false, and a null view returns an empty
     * object.
     */
    public static JSONObject b(Context context, @Nullable View view) {
        JSONObject jSONObject = new JSONObject();
        if (view == null) {
            return jSONObject;
        }
        try {
            jSONObject.put("can_show_on_lock_screen", zzm.a(view));
            boolean z = false;
            if (context != null) {
                PlatformVersion.b();
                KeyguardManager keyguardManager = zzm.d(context);
                // A null KeyguardManager is treated as unlocked.
                if (keyguardManager != null && keyguardManager.isKeyguardLocked()) {
                    z = true;
                }
            }
            jSONObject.put("is_keyguard_locked", z);
        } catch (JSONException unused) {
            PlatformVersion.n("Unable to get lock screen information");
        }
        return jSONObject;
    }

    /**
     * Writes the click point: point2 supplies x and y and point supplies start_x and start_y, each
     * converted by c. A JSONException gives null, not a partial object.
     */
    @Nullable
    public static JSONObject a(Context context, Point point, Point point2) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("x", c(context, point2.x));
            jSONObject.put("y", c(context, point2.y));
            jSONObject.put("start_x", c(context, point.x));
            jSONObject.put("start_y", c(context, point.y));
            return jSONObject;
        } catch (JSONException e) {
            PlatformVersion.b("Error occurred while putting signals into JSON object.", e);
            return null;
        }
    }

    /**
     * Describes a rect in the view's own coordinates. For example, Rect(10,20,110,70) gives width
     * 100, height 50, x 10 and y 20 before conversion by c.
     */
    public static JSONObject a(Context context, Rect rect) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("width", c(context, rect.right - rect.left));
        jSONObject.put("height", c(context, rect.bottom - rect.top));
        jSONObject.put("x", c(context, rect.left));
        jSONObject.put("y", c(context, rect.top));
        jSONObject.put("relative_to", "self");
        return jSONObject;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 and returns the total number of bytes
     * copied. For example, a 2500-byte stream is read as 1024, 1024 and 452 bytes, and the method
     * returns 2500. When z is true, both streams are closed in finally even if the copy throws,
     * and any close failure is ignored.
     */
    @Deprecated
    public static long a(InputStream inputStream, OutputStream outputStream, boolean z) throws IOException {
        byte[] bArr = new byte[1024];
        long j = 0;
        try {
            while (true) {
                int read = inputStream.read(bArr, 0, 1024);
                if (read == -1) {
                    break;
                }
                j += (long) read;
                outputStream.write(bArr, 0, read);
            }
            return j;
        } finally {
            if (z) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException unused) {
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException unused2) {
                    }
                }
            }
        }
    }

    /**
     * Wraps the click point from a(Context, Point, Point) with the asset id. If that call returns
     * null, org.json's put with a null value leaves click_point absent. On an exception, the
     * object filled so far is returned.
     */
    public static JSONObject a(@Nullable String str, Context context, Point point, Point point2) {
        JSONObject jSONObject = null;
        try {
            jSONObject = new JSONObject();
            jSONObject.put("click_point", a(context, point, point2));
            jSONObject.put("asset_id", str);
        } catch (Exception e) {
            PlatformVersion.b("Error occurred while grabbing click signals.", e);
        }
        return jSONObject;
    }

    /**
     * Reads an object header and returns the parcel position where the object ends, for the caller
     * to check later with f(Parcel, int). The read position is left just after the header, or
     * after the extra size int when one follows it.
     */
    public static int b(Parcel parcel) {
        int readInt = parcel.readInt();
        int readObjectSize = l(parcel, readInt);
        int dataPosition = parcel.dataPosition();
        // The low 16 bits of the header must equal 20293, the same id that a(Parcel) writes
        // through n. Any other value throws with the header shown in hex.
        if ((65535 & readInt) == 20293) {
            int i = readObjectSize + dataPosition;
            // Rejects sizes that run past the parcel's data. For example, a separate size int of
            // -8 at start 40 gives an end of 32, which is below the start and throws, as does any
            // end beyond dataSize().
            if (i < dataPosition || i > parcel.dataSize()) {
                throw new SafeParcelReader$ParseException(CollageUtils.concatStringIntStringInt(54, "Size read is invalid start=", dataPosition, " end=", i), parcel);
            }
            return i;
        }
        String valueOf = String.valueOf(Integer.toHexString(readInt));
        throw new SafeParcelReader$ParseException(valueOf.length() != 0 ? "Expected object header. Got 0x".concat(valueOf) : new String("Expected object header. Got 0x"), parcel);
    }

    /**
     * Describes a native ad view relative to the window: its measured frame, the largest area its
     * ancestors leave visible, its global visible bounds, and, behind the config flag u3, a
     * template type. A null view returns an empty object before any of this runs.
     */
    public static JSONObject a(Context context, @Nullable View view) {
        JSONObject jSONObject = new JSONObject();
        if (view == null) {
            return jSONObject;
        }
        try {
            int[] locationOnScreen = b(view);
            int[] iArr = {view.getMeasuredWidth(), view.getMeasuredHeight()};
            ViewParent parent = view.getParent();
            // Clamps the visible size by each ViewGroup ancestor's measured size. For example, an
            // 800x600 view inside a 720x1280 parent reports a maximum visible size of 720x600.
            while (parent instanceof ViewGroup) {
                iArr[0] = Math.min(((ViewGroup) parent).getMeasuredWidth(), iArr[0]);
                iArr[1] = Math.min(((ViewGroup) parent).getMeasuredHeight(), iArr[1]);
                parent = parent.getParent();
            }
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("width", c(context, view.getMeasuredWidth()));
            jSONObject2.put("height", c(context, view.getMeasuredHeight()));
            jSONObject2.put("x", c(context, locationOnScreen[0]));
            jSONObject2.put("y", c(context, locationOnScreen[1]));
            jSONObject2.put("maximum_visible_width", c(context, iArr[0]));
            jSONObject2.put("maximum_visible_height", c(context, iArr[1]));
            jSONObject2.put("relative_to", "window");
            jSONObject.put("frame", jSONObject2);
            Rect rect = new Rect();
            JSONObject jSONObject3;
            // Falls back to a zero-size box at the view's screen position when no part of the view
            // is visible on screen.
            if (view.getGlobalVisibleRect(rect)) {
                jSONObject3 = a(context, rect);
            } else {
                jSONObject3 = new JSONObject();
                jSONObject3.put("width", 0);
                jSONObject3.put("height", 0);
                jSONObject3.put("x", c(context, locationOnScreen[0]));
                jSONObject3.put("y", c(context, locationOnScreen[1]));
                jSONObject3.put("relative_to", "window");
            }
            jSONObject.put("visible_bounds", jSONObject3);
        } catch (Exception unused) {
            PlatformVersion.n("Unable to get native ad view bounding box");
        }
        zzaaq<Boolean> u3 = zzabf.u3;
        if (zzwq.j.f.a(u3).booleanValue()) {
            try {
                String str = "";
                if (view.getParent() != null) {
                    try {
                        // The template name is fetched by reflection, so any parent class that
                        // declares a public no-argument getTemplateTypeName method is queried.
                        // Without one, str stays empty.
                        str = (String) view.getParent().getClass().getMethod("getTemplateTypeName", new Class[0]).invoke(view.getParent(), new Object[0]);
                    } catch (NoSuchMethodException e) {
                        // The parent is not a native template view; no template type to report.
                    } catch (IllegalAccessException | InvocationTargetException | SecurityException e2) {
                        PlatformVersion.b("Cannot access method getTemplateTypeName: ", e2);
                    }
                }
                int templateType = -1;
                int hashCode = str.hashCode();
                // The hash comparison is only a shortcut. The equals checks decide the outcome, so
                // a different string with the same hash is not misread.
                if (hashCode != -2066603854) {
                    if (hashCode == 2019754500 && str.equals("medium_template")) {
                        templateType = 1;
                    }
                } else if (str.equals("small_template")) {
                    templateType = 0;
                }
                // "small_template" is written as 1, "medium_template" as 2, and anything else,
                // including the empty string, as 0.
                if (templateType == 0) {
                    jSONObject.put("native_template_type", 1);
                } else if (templateType != 1) {
                    jSONObject.put("native_template_type", 0);
                } else {
                    jSONObject.put("native_template_type", 2);
                }
            } catch (JSONException e3) {
                PlatformVersion.b("Could not log native template signal to JSON", e3);
            }
        }
        return jSONObject;
    }

    /**
     * Reads a string from the separate "MyPref" file and returns "0" when the key is absent.
     */
    public static String d(Context context, String str) {
        return context.getSharedPreferences("MyPref", 0).getString(str, "0");
    }

    /**
     * Supplies only the thumbnail and label shown in the picker. The effect applied at list
     * position i comes from createFilter(activity, i), so reordering this list without changing
     * createFilter pairs labels with the wrong effects.
     */
    public static ArrayList<Filter> getFilters() {
        ArrayList<Filter> arrayList = new ArrayList<>();
        arrayList.add(new Filter(R.drawable.filter_1_thumb, "Original"));
        arrayList.add(new Filter(R.drawable.filter_2_thumb, "Tropic"));
        arrayList.add(new Filter(R.drawable.filter_3_thumb, "Valencia"));
        arrayList.add(new Filter(R.drawable.filter_4_thumb, "Nashville"));
        arrayList.add(new Filter(R.drawable.filter_5_thumb, "B&W"));
        arrayList.add(new Filter(R.drawable.filter_6_thumb, "Lomo"));
        arrayList.add(new Filter(R.drawable.filter_7_thumb, "Autumn"));
        arrayList.add(new Filter(R.drawable.filter_8_thumb, "Fresh"));
        arrayList.add(new Filter(R.drawable.filter_9_thumb, "Elegance"));
        arrayList.add(new Filter(R.drawable.filter_10_thumb, "Mellow"));
        arrayList.add(new Filter(R.drawable.filter_11_thumb, "Time"));
        arrayList.add(new Filter(R.drawable.filter_12_thumb, "Earlybird"));
        arrayList.add(new Filter(R.drawable.filter_13_thumb, "Dark"));
        arrayList.add(new Filter(R.drawable.filter_14_thumb, "Retro"));
        arrayList.add(new Filter(R.drawable.filter_15_thumb, "Twilight"));
        arrayList.add(new Filter(R.drawable.filter_16_thumb, "Inkwell"));
        arrayList.add(new Filter(R.drawable.filter_17_thumb, "Rise"));
        arrayList.add(new Filter(R.drawable.filter_18_thumb, "Myth"));
        arrayList.add(new Filter(R.drawable.filter_19_thumb, "Soft"));
        arrayList.add(new Filter(R.drawable.filter_20_thumb, "Sweet"));
        arrayList.add(new Filter(R.drawable.filter_21_thumb, "Forest"));
        return arrayList;
    }

    /**
     * Returns 23 colours as "#RRGGBB" strings in display order, ending with white and then black.
     */
    public static List<String> getColors() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("#f44336");
        arrayList.add("#E91E63");
        arrayList.add("#EC407A");
        arrayList.add("#9C27B0");
        arrayList.add("#673AB7");
        arrayList.add("#3F51B5");
        arrayList.add("#2196F3");
        arrayList.add("#03A9F4");
        arrayList.add("#00BFA5");
        arrayList.add("#00BCD4");
        arrayList.add("#009688");
        arrayList.add("#4CAF50");
        arrayList.add("#8BC34A");
        arrayList.add("#CDDC39");
        arrayList.add("#FFEB3B");
        arrayList.add("#FFC107");
        arrayList.add("#FF9800");
        arrayList.add("#FF5722");
        arrayList.add("#795548");
        arrayList.add("#9E9E9E");
        arrayList.add("#607D8B");
        arrayList.add("#FFFFFF");
        arrayList.add("#000000");
        return arrayList;
    }

    public static Objects$ToStringHelper b(Object obj) {
        return new Objects$ToStringHelper(obj, null);
    }

    /**
     * Colour keyframes go through the generic parser at a scale of 1.0, so the ColorParser values
     * are not multiplied by the dp factor.
     */
    public static AnimatableColorValue a(JsonReader jsonReader, LottieComposition lottieComposition) throws IOException {
        return new AnimatableColorValue(a(jsonReader, lottieComposition, ColorParser.INSTANCE));
    }

    /**
     * Returns the layout templates for a photo count: slant layouts first, then straight ones,
     * each numbered by its position within its own group. The totals are 1 → 4+6, 2 → 2+6, 3 →
     * 6+6, 4 → 7+8, 5 → 0+17, 6 → 2+12, 7 → 1+9, 8 → 0+11 and 9 → 0+8, and any other count gives
     * an empty list.
     */
    public static List<PhotoCollageLayout> getLayouts(int i) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // Counts 5, 8 and 9 fall through this chain without adding a slant layout.
        if (i != 1) {
            int i2 = 0;
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 6) {
                            if (i == 7) {
                                while (i2 < 1) {
                                    arrayList2.add(new SevenSlantLayout(i2));
                                    i2++;
                                }
                                arrayList.addAll(arrayList2);
                            }
                        } else {
                            while (i2 < 2) {
                                arrayList2.add(new SixSlantLayout(i2));
                                i2++;
                            }
                            arrayList.addAll(arrayList2);
                        }
                    } else {
                        while (i2 < 7) {
                            arrayList2.add(new FourSlantLayout(i2));
                            i2++;
                        }
                        arrayList.addAll(arrayList2);
                    }
                } else {
                    while (i2 < 6) {
                        arrayList2.add(new ThreeSlantLayout(i2));
                        i2++;
                    }
                    arrayList.addAll(arrayList2);
                }
            } else {
                while (i2 < 2) {
                    arrayList2.add(new TwoSlantLayout(i2));
                    i2++;
                }
                arrayList.addAll(arrayList2);
            }
        } else {
            for (int i3 = 0; i3 < 4; i3++) {
                arrayList2.add(new OneSlantLayout(i3));
            }
            arrayList.addAll(arrayList2);
        }
        // The straight layouts are collected separately and appended after the slant ones, so
        // indexes into the result are affected by the slant count for the same photo count.
        ArrayList arrayList3 = new ArrayList();
        switch (i) {
            case 1:
                for (int i4 = 0; i4 < 6; i4++) {
                    arrayList3.add(new OneStraightLayout(i4));
                }
                break;
            case 2:
                for (int i4 = 0; i4 < 6; i4++) {
                    arrayList3.add(new TwoStraightLayout(i4));
                }
                break;
            case 3:
                for (int i4 = 0; i4 < 6; i4++) {
                    arrayList3.add(new ThreeStraightLayout(i4));
                }
                break;
            case 4:
                for (int i4 = 0; i4 < 8; i4++) {
                    arrayList3.add(new FourStraightLayout(i4));
                }
                break;
            case 5:
                for (int i4 = 0; i4 < 17; i4++) {
                    arrayList3.add(new FiveStraightLayout(i4));
                }
                break;
            case 6:
                for (int i4 = 0; i4 < 12; i4++) {
                    arrayList3.add(new SixStraightLayout(i4));
                }
                break;
            case 7:
                for (int i4 = 0; i4 < 9; i4++) {
                    arrayList3.add(new SevenStraightLayout(i4));
                }
                break;
            case 8:
                for (int i4 = 0; i4 < 11; i4++) {
                    arrayList3.add(new EightStraightLayout(i4));
                }
                break;
            case 9:
                for (int i4 = 0; i4 < 8; i4++) {
                    arrayList3.add(new NineStraightLayout(i4));
                }
                break;
            default:
                break;
        }
        arrayList.addAll(arrayList3);
        return arrayList;
    }

    /**
     * Decides from config whether the app may use the feature gated by adConfig.I. That field must
     * be true. If flag f4 is on, flag i4 gives the answer. Otherwise the package name must appear
     * in the string list g4.
     */
    public static boolean a(Context context, zzdmu adConfig) {
        if (!adConfig.I) {
            return false;
        }
        zzaaq<Boolean> f4 = zzabf.f4;
        if (zzwq.j.f.a(f4).booleanValue()) {
            zzaaq<Boolean> i4 = zzabf.i4;
            return zzwq.j.f.a(i4).booleanValue();
        }
        zzaaq<String> g4 = zzabf.g4;
        String allowedPackages = zzwq.j.f.a(g4);
        // An empty g4 list returns false without splitting anything.
        if (allowedPackages.isEmpty()) {
            return false;
        }
        if (context != null) {
            String packageName = context.getPackageName();
            zzdvf matcher = new zzdvf();
            zzdvx splitter = new zzdvx(new zzdvw(matcher));
            // The g4 string is broken into pieces by zzdvy with the splitter built just above, and
            // any piece equal to the context's package name returns true. A null context returns
            // false.
            Iterator<String> iterator = new zzdvy(splitter, allowedPackages).iterator();
            while (iterator.hasNext()) {
                if (iterator.next().equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Treats a pattern pack as present when getPatternImages finds at least 3 files for its name.
     * Exceptions are printed and count as absent.
     */
    public static boolean c(Context context, String str) {
        try {
            return getPatternImages(str, context).size() >= 3;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns -1 when no notch height has been stored.
     */
    public static int d(Context context) {
        return context.getSharedPreferences("COLLAGE_MAKER_PHOTO_COLLAGE_GRID", 0).getInt("height_of_notch", -1);
    }

    /**
     * First-use flag that defaults to true when never set. A null context returns false instead.
     */
    public static boolean f(Context context) {
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences("COLLAGE_MAKER_PHOTO_COLLAGE_GRID", 0).getBoolean("first_shape_blur", true);
    }

    public static boolean g(Context context) {
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences("COLLAGE_MAKER_PHOTO_COLLAGE_GRID", 0).getBoolean("first_shape_splash", true);
    }

    /**
     * Defaults to false, so only an explicitly stored true reports a purchase.
     */
    public static boolean i(Context context) {
        return context.getSharedPreferences("COLLAGE_MAKER_PHOTO_COLLAGE_GRID", 0).getBoolean("is_purchased", false);
    }

    /**
     * Lists 15 pattern backgrounds with name, icon and a presence flag from c(context, name),
     * which scans app storage once per entry. If one entry throws, the entries added before it are
     * still returned.
     */
    public static ArrayList<Background> getPatterns(Context context) {
        ArrayList<Background> arrayList = new ArrayList<>();
        arrayList.clear();
        try {
            arrayList.add(new Background("birthday", R.drawable.icon_p_birthday, c(context, "birthday")));
            arrayList.add(new Background("candies", R.drawable.icon_p_candies, c(context, "candies")));
            arrayList.add(new Background("coronavirus", R.drawable.icon_p_coronavirus, c(context, "coronavirus")));
            arrayList.add(new Background("emojiBG", R.drawable.icon_p_emoji, c(context, "emojiBG")));
            arrayList.add(new Background("flower", R.drawable.icon_p_flower, c(context, "flower")));
            arrayList.add(new Background("food", R.drawable.icon_p_food, c(context, "food")));
            arrayList.add(new Background("friendship", R.drawable.icon_p_friendship, c(context, "friendship")));
            arrayList.add(new Background("gift", R.drawable.icon_p_gift, c(context, "gift")));
            arrayList.add(new Background("heart", R.drawable.icon_p_heart, c(context, "heart")));
            arrayList.add(new Background("number", R.drawable.icon_p_number, c(context, "number")));
            arrayList.add(new Background("party", R.drawable.icon_p_party, c(context, "party")));
            arrayList.add(new Background("pokemon", R.drawable.icon_p_pokemon, c(context, "pokemon")));
            arrayList.add(new Background("socialBG", R.drawable.icon_p_social, c(context, "socialBG")));
            arrayList.add(new Background("summer", R.drawable.icon_p_summer, c(context, "summer")));
            arrayList.add(new Background("wedding", R.drawable.icon_p_wedding, c(context, "wedding")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Same 15 packs in the same order as getPatterns, with a banner drawable passed twice and a
     * displayed size string added. Each presence flag is again computed by a file scan at call
     * time.
     */
    public static ArrayList<Background> getPatternPacks(Context context) {
        ArrayList<Background> arrayList = new ArrayList<>();
        arrayList.clear();
        try {
            arrayList.add(new Background("birthday", R.drawable.icon_p_birthday, R.drawable.banner_p_birthday, R.drawable.banner_p_birthday, c(context, "birthday"), "186 kb"));
            arrayList.add(new Background("candies", R.drawable.icon_p_candies, R.drawable.banner_p_candies, R.drawable.banner_p_candies, c(context, "candies"), "99 kb"));
            arrayList.add(new Background("coronavirus", R.drawable.icon_p_coronavirus, R.drawable.banner_p_coronavirus, R.drawable.banner_p_coronavirus, c(context, "coronavirus"), "106 kb"));
            arrayList.add(new Background("emojiBG", R.drawable.icon_p_emoji, R.drawable.banner_p_emoji, R.drawable.banner_p_emoji, c(context, "emojiBG"), "99 kb"));
            arrayList.add(new Background("flower", R.drawable.icon_p_flower, R.drawable.banner_p_flower, R.drawable.banner_p_flower, c(context, "flower"), "149 kb"));
            arrayList.add(new Background("food", R.drawable.icon_p_food, R.drawable.banner_p_food, R.drawable.banner_p_food, c(context, "food"), "176 kb"));
            arrayList.add(new Background("friendship", R.drawable.icon_p_friendship, R.drawable.banner_p_friendship, R.drawable.banner_p_friendship, c(context, "friendship"), "101 kb"));
            arrayList.add(new Background("gift", R.drawable.icon_p_gift, R.drawable.banner_p_gift, R.drawable.banner_p_gift, c(context, "gift"), "92 kb"));
            arrayList.add(new Background("heart", R.drawable.icon_p_heart, R.drawable.banner_p_heart, R.drawable.banner_p_heart, c(context, "heart"), "168 kb"));
            arrayList.add(new Background("number", R.drawable.icon_p_number, R.drawable.banner_p_number, R.drawable.banner_p_number, c(context, "number"), "96 kb"));
            arrayList.add(new Background("party", R.drawable.icon_p_party, R.drawable.banner_p_party, R.drawable.banner_p_party, c(context, "party"), "129 kb"));
            arrayList.add(new Background("pokemon", R.drawable.icon_p_pokemon, R.drawable.banner_p_pokemon, R.drawable.banner_p_pokemon, c(context, "pokemon"), "200 kb"));
            arrayList.add(new Background("socialBG", R.drawable.icon_p_social, R.drawable.banner_p_social, R.drawable.banner_p_social, c(context, "socialBG"), "197 kb"));
            arrayList.add(new Background("summer", R.drawable.icon_p_summer, R.drawable.banner_p_summer, R.drawable.banner_p_summer, c(context, "summer"), "168 kb"));
            arrayList.add(new Background("wedding", R.drawable.icon_p_wedding, R.drawable.banner_p_wedding, R.drawable.banner_p_wedding, c(context, "wedding"), "174 kb"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Lists 17 sticker packs in display order. The fourth argument is the lowercase key, and the
     * last is the size shown to the user.
     */
    public static ArrayList<StickerData> getStickerPacks() {
        ArrayList<StickerData> arrayList = new ArrayList<>();
        arrayList.add(new StickerData("Animals", R.drawable.icon_s_animals, R.drawable.banner_s_animals, "animals", "336KB"));
        StickerData stickerData = new StickerData("Carnival Mask", R.drawable.icon_s_carnivalmask, R.drawable.banner_s_carnivalmask, "carnivalmask", "259KB");
        arrayList.add(stickerData);
        arrayList.add(new StickerData("Chat", R.drawable.icon_s_chat, R.drawable.banner_s_chat, "chat", "121KB"));
        arrayList.add(new StickerData("Chat Bubble", R.drawable.icon_s_chatbubble, R.drawable.banner_s_chatbubble, "chatbubble", "171KB"));
        arrayList.add(new StickerData("Christmas", R.drawable.icon_s_christmas, R.drawable.banner_s_christmas, "christmas", "209KB"));
        arrayList.add(new StickerData("Doodle", R.drawable.icon_s_doodle, R.drawable.banner_s_doodle, "doodle", "64KB"));
        arrayList.add(new StickerData("Egg", R.drawable.icon_s_egg, R.drawable.banner_s_egg, "egg", "151KB"));
        arrayList.add(new StickerData("Emoji", R.drawable.icon_s_emoji, R.drawable.banner_s_emoji, "emoji", "41KB"));
        arrayList.add(new StickerData("Emoji Pack", R.drawable.icon_s_emojipack, R.drawable.banner_s_emojipack, "emojipack", "160KB"));
        arrayList.add(new StickerData("Goggles", R.drawable.icon_s_goggles, R.drawable.banner_s_goggles, "goggles", "66KB"));
        arrayList.add(new StickerData("Kawaii", R.drawable.icon_s_kawaii, R.drawable.banner_s_kawaii, "kawaii", "220KB"));
        arrayList.add(new StickerData("Kid Super Hero", R.drawable.icon_s_kidsuperhero, R.drawable.banner_s_kidsuperhero, "kidsuperhero", "112KB"));
        arrayList.add(new StickerData("Monster", R.drawable.icon_s_monster, R.drawable.banner_s_monster, "monster", "166KB"));
        arrayList.add(new StickerData("Motivationl", R.drawable.icon_s_motivationl, R.drawable.banner_s_motivationl, "motivationl", "206KB"));
        arrayList.add(new StickerData("Panda", R.drawable.icon_s_panda, R.drawable.banner_s_panda, "panda", "56KB"));
        arrayList.add(new StickerData("Social", R.drawable.icon_s_social, R.drawable.banner_s_social, "social", "60KB"));
        arrayList.add(new StickerData("Super Hero", R.drawable.icon_s_superhero, R.drawable.banner_s_superhero, "superhero", "82KB"));
        return arrayList;
    }

    /**
     * Loads a typeface from assets/fonts/fontName each time it is called and sets it on the view.
     * Nothing is cached, so repeated calls reload the file.
     */
    public static void setFont(Context context, TextView textView, String fontName) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
    }

    /**
     * Picks the map by expected size: up to 256 entries get an ArrayMap with that capacity. Larger
     * sizes get a HashMap with load factor 1.0, so it does not grow until it holds more than i
     * entries.
     */
    public static Map b(int i) {
        if (i <= 256) {
            return new ArrayMap(i);
        }
        return new HashMap(i, 1.0f);
    }

    /**
     * Builds a cubic Bezier interpolator with control points (f,f2) and (f3,f4), using the
     * platform PathInterpolator from API 21 and PathInterpolatorDonut below that.
     */
    public static Interpolator a(float f, float f2, float f3, float f4) {
        if (Build.VERSION.SDK_INT >= 21) {
            return new PathInterpolator(f, f2, f3, f4);
        }
        return new PathInterpolatorDonut(f, f2, f3, f4);
    }

    /**
     * Converts one sRGB channel in 0..1 to linear light. Values up to 0.04045 are divided by
     * 12.92; above that the power curve applies, so for example 0.5 becomes about 0.214.
     */
    public static float a(float f) {
        return f <= 0.04045f ? f / 12.92f : (float) Math.pow((double) ((f + 0.055f) / 1.055f), 2.4000000953674316d);
    }

    /**
     * Rebuilds a layout from saved info. The type decides the class, with 0 meaning straight and
     * anything else slant. The bounds and performLayout run first so that the lines exist, then
     * each saved line's endpoints overwrite line i in order. info.lineInfos must not hold more
     * entries than getLines() returns.
     */
    public static PhotoCollageLayout createLayout(PhotoCollageLayout.Info info) {
        PhotoCollageLayout photoCollageLayout = info.type == 0 ? new ParsedStraightLayout(info) : new ParsedSlantLayout(info);
        photoCollageLayout.setOuterBounds(new RectF(info.left, info.top, info.right, info.bottom));
        photoCollageLayout.performLayout();
        photoCollageLayout.setColor(info.color);
        photoCollageLayout.setRadian(info.radian);
        photoCollageLayout.setPadding(info.padding);
        int size = info.lineInfos.size();
        for (int i = 0; i < size; i++) {
            PhotoCollageLayout.LineInfo lineInfo = info.lineInfos.get(i);
            Line line = (Line) photoCollageLayout.getLines().get(i);
            line.startPoint().x = lineInfo.startX;
            line.startPoint().y = lineInfo.startY;
            line.endPoint().x = lineInfo.endX;
            line.endPoint().y = lineInfo.endY;
        }
        // Areas are re-sorted and the layout updated after the endpoints move, so that area
        // geometry follows the restored lines.
        photoCollageLayout.sortAreas();
        photoCollageLayout.update();
        return photoCollageLayout;
    }

    /**
     * Returns the view's screen position as {x, y}, or {0, 0} for a null view.
     */
    public static int[] b(@Nullable View view) {
        int[] iArr = new int[2];
        if (view != null) {
            view.getLocationOnScreen(iArr);
        }
        return iArr;
    }

    /**
     * Integer keyframes are parsed at a scale of 1.0 through the generic method.
     */
    public static AnimatableIntegerValue c(JsonReader jsonReader, LottieComposition lottieComposition) throws IOException {
        return new AnimatableIntegerValue(a(jsonReader, lottieComposition, IntegerParser.INSTANCE));
    }

    /**
     * Converts a touch to coordinates relative to the view. For example, raw (500,900) with the
     * view at (100,300) gives (400,600). A null view leaves the raw coordinates unchanged.
     */
    public static Point a(MotionEvent motionEvent, @Nullable View view) {
        int[] locationOnScreen = b(view);
        return new Point(((int) motionEvent.getRawX()) - locationOnScreen[0], ((int) motionEvent.getRawY()) - locationOnScreen[1]);
    }

    /**
     * Picks the set by expected size. With z true, up to 128 entries get an ArraySet and larger
     * sizes a HashSet with load factor 0.75; with z false, the limit is 256 and the load factor
     * 1.0. For example, a(200, true) gives a HashSet, while a(200, false) gives an ArraySet.
     */
    public static <T> Set<T> a(int i, boolean z) {
        float f;
        if (z) {
            f = 0.75f;
        } else {
            f = 1.0f;
        }
        if (i <= (z ? 128 : 256)) {
            return new ArraySet(i);
        }
        return new HashSet(i, f);
    }

    /**
     * Throws IllegalStateException with str unless called on the main thread. A thread without a
     * Looper fails this check.
     */
    public static void a(String str) {
        boolean z = false;
        if (Looper.getMainLooper() == Looper.myLooper()) {
            z = true;
        }
        if (!z) {
            throw new IllegalStateException(str);
        }
    }

    /**
     * Converts a linear channel back to sRGB: values up to 0.0031308 are multiplied by 12.92,
     * otherwise it computes 1.055 * f^(1/2.4) - 0.055. For example, 0.214 maps back to about 0.5,
     * which undoes a(float).
     */
    public static float b(float f) {
        return f <= 0.0031308f ? f * 12.92f : (float) ((Math.pow((double) f, 0.4166666567325592d) * 1.0549999475479126d) - 0.054999999701976776d);
    }

    /**
     * Blends two packed ARGB colours at fraction f. Each channel is unpacked and scaled to 0..1,
     * the colour channels are converted to linear light with a(float), each start and end pair
     * goes through CollageUtils.scaleValue with f, and the results are converted back with
     * b(float). For example, 0x80FF0000 unpacks to alpha 128/255 ≈ 0.502 and red 1.0.
     */
    public static int a(float f, int i, int i2) {
        float startAlpha = ((float) ((i >> 24) & 255)) / 255.0f;
        float f2 = ((float) ((i >> 16) & 255)) / 255.0f;
        float f3 = ((float) ((i >> 8) & 255)) / 255.0f;
        float f4 = ((float) (i & 255)) / 255.0f;
        float srgbToLinear = a(f2);
        float srgbToLinear2 = a(f3);
        float srgbToLinear3 = a(f4);
        float srgbToLinear4 = a(((float) ((i2 >> 16) & 255)) / 255.0f);
        float srgbToLinear5 = a(((float) ((i2 >> 8) & 255)) / 255.0f);
        float srgbToLinear6 = a(((float) (i2 & 255)) / 255.0f);
        // Alpha is passed to scaleValue as is, without the sRGB conversion the colour channels
        // get.
        float value = CollageUtils.scaleValue(((float) ((i2 >> 24) & 255)) / 255.0f, startAlpha, f, startAlpha);
        float value2 = CollageUtils.scaleValue(srgbToLinear4, srgbToLinear, f, srgbToLinear);
        float value3 = CollageUtils.scaleValue(srgbToLinear5, srgbToLinear2, f, srgbToLinear2);
        float value4 = CollageUtils.scaleValue(srgbToLinear6, srgbToLinear3, f, srgbToLinear3);
        float linearToSrgb = b(value2);
        float linearToSrgb2 = b(value3);
        float linearToSrgb3 = b(value4);
        // Each channel is rounded from 0..1 to 0..255 and shifted back into place, with alpha in
        // the top byte and then red, green and blue.
        return (Math.round(linearToSrgb * 255.0f) << 16) | (Math.round(value * 255.0f) << 24) | (Math.round(linearToSrgb2 * 255.0f) << 8) | Math.round(linearToSrgb3 * 255.0f);
    }

    /**
     * Interleaves two strings character by character, starting with str. str must be the same
     * length as str2 or one longer, otherwise IllegalArgumentException is thrown. For example,
     * "ace" and "bd" give "abcde".
     */
    public static String b(String str, String str2) {
        int length = str.length() - str2.length();
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(str.length() + str2.length());
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            if (str2.length() > i) {
                sb.append(str2.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Starts the outer object header with id 20293, which b(Parcel) checks when reading. It
     * returns the position to pass to o when the object is finished.
     */
    public static int a(Parcel parcel) {
        return n(parcel, 20293);
    }

    /**
     * Maps orientation codes to transforms: 2 mirrors horizontally, 3 rotates 180°, 4 rotates 180°
     * and mirrors, 5 rotates 90° and mirrors, 6 rotates 90°, 7 rotates -90° and mirrors, and 8
     * rotates -90°. Code 1 and any code outside 2 to 8 return the input bitmap itself.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int i) {
        Matrix matrix = new Matrix();
        if (i != 1) {
            if (i == 2) {
                matrix.setScale(-1.0f, 1.0f);
            } else if (i != 3) {
                if (i == 4) {
                    matrix.setRotate(180.0f);
                    matrix.postScale(-1.0f, 1.0f);
                } else if (i != 5) {
                    if (i == 6) {
                        matrix.setRotate(90.0f);
                    } else if (i != 7) {
                        if (i != 8) {
                            return bitmap;
                        }
                        matrix.setRotate(-90.0f);
                    } else {
                        matrix.setRotate(-90.0f);
                        matrix.postScale(-1.0f, 1.0f);
                    }
                } else {
                    matrix.setRotate(90.0f);
                    matrix.postScale(-1.0f, 1.0f);
                }
            } else {
                matrix.setRotate(180.0f);
            }
            // The input is recycled only after the new bitmap exists, so it can no longer be used.
            // On OutOfMemoryError the method returns null and the input is left intact.
            try {
                Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                bitmap.recycle();
                return createBitmap;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return bitmap;
        }
    }

    /**
     * Parses float keyframes, multiplying by Utils.dpScale() when z is true and by 1.0 otherwise.
     * b(JsonReader, LottieComposition) is the variant that passes true.
     */
    public static AnimatableFloatValue a(JsonReader jsonReader, LottieComposition lottieComposition, boolean z) throws IOException {
        float f;
        if (z) {
            f = Utils.dpScale();
        } else {
            f = 1.0f;
        }
        return new AnimatableFloatValue(KeyframesParser.parse(jsonReader, lottieComposition, f, FloatParser.INSTANCE));
    }

    /**
     * Saves a bitmap at quality 100. Any stored format other than ".jpg" makes it a PNG.
     */
    public static File saveBitmap(Bitmap bitmap, String str, Context context) {
        String str2 = context.getSharedPreferences("MyAppPrfs", Context.MODE_PRIVATE).getString(Constants.photoFormatKey, ".jpg").equals(".jpg") ? ".jpg" : ".png";
        File file2 = null;
        // When external storage is not mounted, file2 stays null, the FileOutputStream constructor
        // throws, and the catch returns null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file3 = new File(Environment.getExternalStorageDirectory().toString() + File.separator + context.getResources().getString(R.string.app_name));
            if (!file3.exists()) {
                file3.mkdirs();
            }
            String absolutePath = file3.getAbsolutePath();
            // The name is the given prefix, an underscore, a 14-digit yyyyMMddHHmmss timestamp and
            // the extension, so two saves with the same prefix in the same second target the same
            // path.
            file2 = new File(absolutePath + "/" + str + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + str2);
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file2);
            bitmap.compress(str2.equals(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            return file2;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused) {
                }
            }
        }
    }

    // Writes a header with an open size and returns the position where the field data starts.
    public static int n(Parcel parcel, int i) {
        // Setting all upper 16 bits marks the size as stored in the following int. That int is
        // written as 0 here and filled in later by o. The field id must fit in the low 16 bits,
        // because the upper half belongs to the size.
        parcel.writeInt(i | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Looks only in the first top-level files entry whose name contains "PatternImage" and returns
     * as soon as that entry is handled. Files directly inside it, and files one subdirectory down,
     * are collected when their names contain str + "_". Any exception returns the paths found so
     * far.
     */
    public static ArrayList<String> getPatternImages(String str, Context context) {
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            String[] fileList = context.fileList();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].contains("PatternImage")) {
                    File file = new File(context.getFilesDir(), fileList[i]);
                    if (file.isDirectory()) {
                        File[] listFiles = file.listFiles();
                        for (int i2 = 0; i2 < listFiles.length; i2++) {
                            if (listFiles[i2].isDirectory()) {
                                File[] listFiles2 = listFiles[i2].listFiles();
                                for (int i3 = 0; i3 < listFiles2.length; i3++) {
                                    // This is a substring match, so a file whose name merely
                                    // contains str + "_" anywhere matches, unlike the startsWith
                                    // test in getStickerImages.
                                    if (listFiles2[i3].getName().contains(str + "_")) {
                                        arrayList.add(listFiles2[i3].getAbsolutePath());
                                    }
                                }
                            } else if (listFiles[i2].getName().contains(str + "_")) {
                                arrayList.add(listFiles[i2].getAbsolutePath());
                            }
                        }
                    }
                    return arrayList;
                }
            }
            return arrayList;
        } catch (Exception unused) {
        }
        return arrayList;
    }

    /**
     * Decodes the file at a power-of-two reduction, so that its long side stays within maxSide.
     */
    public static Bitmap decodeFile(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass only reads the bounds into outWidth and outHeight and decodes no pixels.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Halves the image until its long side fits. For example, 4000x3000 with maxSide 1000
        // tests 4000 and then 2000, both over the limit, and stops at inSampleSize 4, giving about
        // 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Scales to exactly width by height, independently per axis, so the aspect ratio changes when
     * the two ratios differ. The input is recycled.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // For example, 400x300 scaled to 200x200 uses scaleX 0.5 and scaleY about 0.667, so the
        // image is squeezed horizontally.
        float scaleX = ((float) width) / ((float) bitmap.getWidth());
        float scaleY = ((float) height) / ((float) bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, 0.0f, 0.0f);
        Canvas canvas = new Canvas(createBitmap);
        canvas.setMatrix(matrix);
        // FILTER_BITMAP_FLAG smooths the resampling. Without it, scaling uses nearest-neighbour
        // sampling.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, new Paint(Paint.FILTER_BITMAP_FLAG));
        bitmap.recycle();
        return createBitmap;
    }

    /**
     * The output keeps the view's aspect ratio: height = width / (view width / view height).
     * Example: a 1080x1350 view with width = 2000 gives a 2000x2500 bitmap.
     */
    public static Bitmap createCollageBitmap(PhotoCollageView photoCollageView, int width) {
        // The selection is cleared before drawing, so the bitmap is drawn from the cleared state.
        // draw() renders straight into the new canvas and does not wait for the invalidate to be
        // processed.
        photoCollageView.clearSelection();
        photoCollageView.invalidate();
        // The view must already be laid out, since a zero height makes the ratio infinite and the
        // computed height 0, which createBitmap rejects.
        Bitmap createBitmap = Bitmap.createBitmap(width, (int) (((float) width) / (((float) photoCollageView.getWidth()) / ((float) photoCollageView.getHeight()))), Bitmap.Config.ARGB_8888);
        photoCollageView.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    /**
     * Decodes a bitmap from an asset path and closes the stream in every case. A missing or
     * unreadable asset returns null instead of throwing.
     */
    public static Bitmap e(Context context, String str) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(str);
            return BitmapFactory.decodeStream(inputStream);
        } catch (Exception unused) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception unused2) {
                }
            }
        }
    }

    /**
     * Copies every file in the asset folder str, flat, into files/stickers, overwriting files with
     * the same name. Only one directory level is created. An exception on any file stops the loop,
     * so the remaining files are not copied, and it is printed rather than thrown.
     */
    public static void copyStickerAssets(Context context, String str) {
        File file = new File(String.valueOf(context.getFilesDir()), "stickers");
        if (!file.exists()) {
            file.mkdir();
        }
        try {
            String[] list = context.getResources().getAssets().list(str);
            AssetManager assets = context.getAssets();
            for (int i = 0; i < list.length; i++) {
                File file2 = new File(file.getAbsolutePath(), list[i]);
                // try-with-resources closes both streams for each file, including when the copy
                // throws.
                try (BufferedInputStream bufferedInputStream = new BufferedInputStream(assets.open(str + "/" + list[i]), 8192);
                     FileOutputStream fileOutputStream = new FileOutputStream(file2.getAbsolutePath())) {
                    byte[] bArr = new byte[1024];
                    while (true) {
                        int read = bufferedInputStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                    }
                    fileOutputStream.flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same copy procedure as copyStickerAssets, but the target is files/PatternImage, the folder
     * that getPatternImages scans.
     */
    public static void copyPatternAssets(Context context, String str) {
        File file = new File(String.valueOf(context.getFilesDir()), "PatternImage");
        if (!file.exists()) {
            file.mkdir();
        }
        try {
            String[] list = context.getResources().getAssets().list(str);
            AssetManager assets = context.getAssets();
            for (int i = 0; i < list.length; i++) {
                File file2 = new File(file.getAbsolutePath(), list[i]);
                try (BufferedInputStream bufferedInputStream = new BufferedInputStream(assets.open(str + "/" + list[i]), 8192);
                     FileOutputStream fileOutputStream = new FileOutputStream(file2.getAbsolutePath())) {
                    byte[] bArr = new byte[1024];
                    while (true) {
                        int read = bufferedInputStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                    }
                    fileOutputStream.flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like getPatternImages but scans the first entry whose name contains "stickers" and matches
     * names that start with str + "_". Exceptions are swallowed, so the declared IOException is
     * never thrown from here.
     */
    public static ArrayList<String> getStickerImages(String str, Context context) throws IOException {
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            String[] fileList = context.fileList();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].contains("stickers")) {
                    File file = new File(context.getFilesDir(), fileList[i]);
                    if (file.isDirectory()) {
                        File[] listFiles = file.listFiles();
                        for (int i2 = 0; i2 < listFiles.length; i2++) {
                            if (listFiles[i2].isDirectory()) {
                                File[] listFiles2 = listFiles[i2].listFiles();
                                for (int i3 = 0; i3 < listFiles2.length; i3++) {
                                    if (listFiles2[i3].getName().startsWith(str + "_")) {
                                        arrayList.add(listFiles2[i3].getAbsolutePath());
                                    }
                                }
                            } else if (listFiles[i2].getName().startsWith(str + "_")) {
                                arrayList.add(listFiles[i2].getAbsolutePath());
                            }
                        }
                    }
                    return arrayList;
                }
            }
            return arrayList;
        } catch (Exception unused) {
        }
        return arrayList;
    }

    /**
     * Describes the display size in pixels after conversion by c. It returns null on a
     * JSONException.
     */
    public static JSONObject m(Context context) {
        JSONObject jSONObject = new JSONObject();
        DisplayMetrics displayMetrics = zzm.a((WindowManager) context.getSystemService("window"));
        try {
            jSONObject.put("width", c(context, displayMetrics.widthPixels));
            jSONObject.put("height", c(context, displayMetrics.heightPixels));
            return jSONObject;
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Multiplies by the display density and truncates. For example, 16 at density 2.625 gives 42.
     */
    public static int dpToPx(Context context, int i) {
        return (int) (((float) i) * context.getResources().getDisplayMetrics().density);
    }

    public static AnimatableFloatValue b(JsonReader jsonReader, LottieComposition lottieComposition) throws IOException {
        return a(jsonReader, lottieComposition, true);
    }

    /**
     * Argument precondition: throws IllegalArgumentException with String.valueOf(obj) when z is
     * false, so a null obj becomes the text "null".
     */
    public static void a(boolean z, Object obj) {
        if (!z) {
            throw new IllegalArgumentException(String.valueOf(obj));
        }
    }

    public static void a(boolean z, @NonNull String str) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * Reads the field size from header i and throws ParseException unless it equals i2.
     * Fixed-width readers call it with 4 or 8 before reading the value.
     */
    public static void b(Parcel parcel, int i, int i2) {
        int readObjectSize = l(parcel, i);
        if (readObjectSize != i2) {
            String hexString = Integer.toHexString(readObjectSize);
            StringBuilder sb = new StringBuilder(CollageUtils.lengthWithOffset(hexString, 46));
            sb.append("Expected size ");
            sb.append(i2);
            sb.append(" got ");
            sb.append(readObjectSize);
            sb.append(" (0x");
            sb.append(hexString);
            sb.append(")");
            throw new SafeParcelReader$ParseException(sb.toString(), parcel);
        }
    }

    /**
     * A boolean occupies a 4-byte int field, and any nonzero value reads as true.
     */
    public static boolean g(Parcel parcel, int i) {
        b(parcel, i, 4);
        return parcel.readInt() != 0;
    }

    /**
     * State precondition with no message. The overload below adds String.valueOf(obj) as the
     * message.
     */
    public static void b(boolean z) {
        if (!z) {
            throw new IllegalStateException();
        }
    }

    public static void b(boolean z, Object obj) {
        if (!z) {
            throw new IllegalStateException(String.valueOf(obj));
        }
    }

    /**
     * Writes a float field: a header with size 4 from c, then the value.
     */
    public static void a(Parcel parcel, int i, float f) {
        c(parcel, i, 4);
        parcel.writeFloat(f);
    }

    public static float h(Parcel parcel, int i) {
        b(parcel, i, 4);
        return parcel.readFloat();
    }

    /**
     * Null-tolerant equality: two nulls are equal, and otherwise obj.equals decides.
     */
    public static boolean b(@Nullable Object obj, @Nullable Object obj2) {
        if (obj == obj2 || (obj != null && obj.equals(obj2))) {
            return true;
        }
        return false;
    }

    public static int j(Parcel parcel, int i) {
        b(parcel, i, 4);
        return parcel.readInt();
    }

    /**
     * Writes an int field with a 4-byte header size. The long variant below uses 8.
     */
    public static void a(Parcel parcel, int i, int i2) {
        c(parcel, i, 4);
        parcel.writeInt(i2);
    }

    public static void a(Parcel parcel, int i, long j) {
        c(parcel, i, 8);
        parcel.writeLong(j);
    }

    /**
     * Returns t unchanged when it is not null and throws NullPointerException otherwise. The
     * overloads below differ only in the message.
     */
    @NonNull
    public static <T> T a(@Nullable T t) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException("null reference");
    }

    @NonNull
    public static <T> T a(T t, Object obj) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException(String.valueOf(obj));
    }

    @NonNull
    public static <T> T a(@Nullable T t, @NonNull String str) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException(str);
    }

    /**
     * Returns str when it is neither null nor empty, and otherwise throws IllegalArgumentException
     * with String.valueOf(obj).
     */
    public static String a(String str, Object obj) {
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        throw new IllegalArgumentException(String.valueOf(obj));
    }

    /**
     * Reads a long field after checking that its header size is 8.
     */
    public static long k(Parcel parcel, int i) {
        b(parcel, i, 8);
        return parcel.readLong();
    }

    @NonNull
    public static String b(@Nullable String str) {
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        throw new IllegalArgumentException("Must not be null or empty");
    }

    public static String c(String str) {
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        throw new IllegalArgumentException("Given String is empty or null");
    }

    /**
     * Writes a Bundle field. A null bundle writes nothing unless z is true, in which case a header
     * of size 0 is written, which the readers here turn back into null.
     */
    public static void a(Parcel parcel, int i, Bundle bundle, boolean z) {
        if (bundle == null) {
            if (z) {
                c(parcel, i, 0);
            }
            return;
        }
        // The header is written with an open size, the bundle is written, and o then patches in
        // the byte count. The same n, write, o order is used by the other variable-length writers.
        int beginObjectWrite = n(parcel, i);
        parcel.writeBundle(bundle);
        o(parcel, beginObjectWrite);
    }

    public static void a(Parcel parcel, int i, IBinder iBinder, boolean z) {
        if (iBinder == null) {
            if (z) {
                c(parcel, i, 0);
            }
            return;
        }
        int beginObjectWrite = n(parcel, i);
        parcel.writeStrongBinder(iBinder);
        o(parcel, beginObjectWrite);
    }

    public static void a(Parcel parcel, int i, Parcelable parcelable, int i2, boolean z) {
        if (parcelable == null) {
            if (z) {
                c(parcel, i, 0);
            }
            return;
        }
        int beginObjectWrite = n(parcel, i);
        parcelable.writeToParcel(parcel, i2);
        o(parcel, beginObjectWrite);
    }

    public static void a(Parcel parcel, int i, String str, boolean z) {
        if (str == null) {
            if (z) {
                c(parcel, i, 0);
            }
            return;
        }
        int beginObjectWrite = n(parcel, i);
        parcel.writeString(str);
        o(parcel, beginObjectWrite);
    }

    public static void a(Parcel parcel, int i, List<String> list, boolean z) {
        if (list == null) {
            if (z) {
                c(parcel, i, 0);
            }
            return;
        }
        int beginObjectWrite = n(parcel, i);
        parcel.writeStringList(list);
        o(parcel, beginObjectWrite);
    }

    /**
     * A boolean is written as an int field of size 4, holding 1 or 0.
     */
    public static void a(Parcel parcel, int i, boolean z) {
        c(parcel, i, 4);
        parcel.writeInt(z ? 1 : 0);
    }

    public static void a(Parcel parcel, int i, byte[] bArr, boolean z) {
        if (bArr == null) {
            if (z) {
                c(parcel, i, 0);
            }
            return;
        }
        int beginObjectWrite = n(parcel, i);
        parcel.writeByteArray(bArr);
        o(parcel, beginObjectWrite);
    }

    /**
     * Compares an already-known size i with the expected i2 and throws with both values, the
     * actual one also shown in hex, when they differ.
     */
    public static void d(Parcel parcel, int i, int i2) {
        if (i != i2) {
            String hexString = Integer.toHexString(i);
            StringBuilder sb = new StringBuilder(CollageUtils.lengthWithOffset(hexString, 46));
            sb.append("Expected size ");
            sb.append(i2);
            sb.append(" got ");
            sb.append(i);
            sb.append(" (0x");
            sb.append(hexString);
            sb.append(")");
            throw new SafeParcelReader$ParseException(sb.toString(), parcel);
        }
    }

    /**
     * Checks after reading an object that the position is exactly at the end returned by
     * b(Parcel). Any difference, before or after that end, throws.
     */
    public static void f(Parcel parcel, int i) {
        if (parcel.dataPosition() != i) {
            throw new SafeParcelReader$ParseException(CollageUtils.concatStringInt(37, "Overread allowed size end=", i), parcel);
        }
    }

    /**
     * Asks each parser in turn for the orientation and returns the first answer other than -1. It
     * returns -1 when no parser answers or the stream is null. Streams without mark support are
     * wrapped first so that they can be rewound.
     */
    public static int a(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // The 5 MiB mark limit (5242880 bytes) is how far a parser may read before reset() is no
        // longer guaranteed to work.
        inputStream.mark(5242880);
        int size = list.size();
        int i = -1;
        int i2 = 0;
        while (i2 < size) {
            ImageHeaderParser imageHeaderParser = list.get(i2);
            try {
                int orientation = imageHeaderParser.getOrientation(inputStream, arrayPool);
                if (orientation == -1) {
                    i2++;
                } else {
                    return orientation;
                }
            } finally {
                // The stream is reset after every parser, even when the parser throws, so the next
                // parser, or the caller, starts from the marked position.
                inputStream.reset();
            }
        }
        return i;
    }

    /**
     * Same parser loop as the orientation lookup, but the first type other than UNKNOWN wins, and
     * UNKNOWN is returned when none matches or the stream is null.
     */
    public static ImageHeaderParser.ImageType b(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                ImageHeaderParser.ImageType type = imageHeaderParser.getType(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Builds a log tag by prefixing "TransportRuntime." to the given name. The logging helpers
     * below all use it.
     */
    public static String e(String str) {
        return CollageUtils.concatStrings("TransportRuntime.", str);
    }

    public static void a(String str, String str2) {
        Log.i(e(str), str2);
    }

    /**
     * Verbose "Ads" logging is on only when PlatformVersion.c(2) is true and the zzada.a value is
     * true.
     */
    public static boolean e() {
        return PlatformVersion.c(2) && zzada.a.a().booleanValue();
    }

    public static void a(String str, String str2, Object obj) {
        Log.d(e(str), String.format(str2, obj));
    }

    public static void a(String str, String str2, Throwable th) {
        Log.e(e(str), str2, th);
    }

    public static void a(String str, String str2, Object... objArr) {
        Log.d(e(str), String.format(str2, objArr));
    }

    /**
     * Logs at verbose level with the "Ads" tag only when e() allows it. f(String) below is the
     * variant without a throwable.
     */
    public static void a(String str, Throwable th) {
        if (e()) {
            Log.v("Ads", str, th);
        }
    }

    public static void f(String str) {
        if (e()) {
            Log.v("Ads", str);
        }
    }

    public static void a(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Accepts a pair only when neither value is Integer.MIN_VALUE, the first is at most 512 and
     * the second at most 384. For example, (512, 384) passes and (513, 100) fails. Other negative
     * values pass.
     */
    public static boolean a(int i, int i2) {
        if (i == Integer.MIN_VALUE || i2 == Integer.MIN_VALUE || i > 512 || i2 > 384) {
            return false;
        }
        return true;
    }

    /**
     * Returns whether the write-storage permission is held now. If it is not, a request with code
     * 3 is started, and its result arrives later in the activity's callback, so this call still
     * returns false.
     */
    public static boolean checkStoragePermission(Activity activity) {
        boolean granted = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            ActivityCompat.requestPermissions(activity, PermissionsConstant.storagePermissions, 3);
        }
        return granted;
    }

    /**
     * True only when there is an active network that reports itself connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    /**
     * Reads a string field. A size of 0 means a null was written and returns null. After reading,
     * the position jumps to start plus size, so unread trailing bytes in the field are skipped.
     */
    public static String c(Parcel parcel, int i) {
        int readObjectSize = l(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readObjectSize == 0) {
            return null;
        }
        String readString = parcel.readString();
        parcel.setDataPosition(readObjectSize + dataPosition);
        return readString;
    }

    /**
     * Matches only URIs with scheme "content" and authority "media". A null URI returns false.
     */
    public static boolean a(Uri uri) {
        if (uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority())) {
            return true;
        }
        return false;
    }

    public static String[] d(Parcel parcel, int i) {
        int readObjectSize = l(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readObjectSize == 0) {
            return null;
        }
        String[] createStringArray = parcel.createStringArray();
        parcel.setDataPosition(readObjectSize + dataPosition);
        return createStringArray;
    }

    public static ArrayList<String> e(Parcel parcel, int i) {
        int readObjectSize = l(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readObjectSize == 0) {
            return null;
        }
        ArrayList<String> createStringArrayList = parcel.createStringArrayList();
        parcel.setDataPosition(readObjectSize + dataPosition);
        return createStringArrayList;
    }

    public static byte[] b(Parcel parcel, int i) {
        int readObjectSize = l(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readObjectSize == 0) {
            return null;
        }
        byte[] createByteArray = parcel.createByteArray();
        parcel.setDataPosition(readObjectSize + dataPosition);
        return createByteArray;
    }

    /**
     * Returns true as soon as one sprite is running. An empty argument list returns false.
     */
    public static boolean a(Sprite... spriteArr) {
        for (Sprite sprite : spriteArr) {
            if (sprite.isRunning()) {
                return true;
            }
        }
        return false;
    }

    public static Bundle a(Parcel parcel, int i) {
        int readObjectSize = l(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readObjectSize == 0) {
            return null;
        }
        Bundle readBundle = parcel.readBundle();
        parcel.setDataPosition(readObjectSize + dataPosition);
        return readBundle;
    }

    // A size of 0xffff in the header means the real size follows as a separate int.
    public static int l(Parcel parcel, int i) {
        // When the upper 16 bits are not all set, they hold the size. For example, the header
        // 262147 gives (262147 >> 16) & 65535 = 4. When they are all set, the size is the next
        // int, and reading it advances the position.
        if ((i & -65536) != -65536) {
            return (i >> 16) & 65535;
        }
        return parcel.readInt();
    }

    public static <T> T[] b(Parcel parcel, int i, Parcelable.Creator<T> creator) {
        int readObjectSize = l(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readObjectSize == 0) {
            return null;
        }
        T[] createTypedArray = parcel.createTypedArray(creator);
        parcel.setDataPosition(readObjectSize + dataPosition);
        return createTypedArray;
    }

    /**
     * Skips a field the reader does not need by moving past its size, without decoding it.
     */
    public static void m(Parcel parcel, int i) {
        int readObjectSize = l(parcel, i);
        parcel.setDataPosition(parcel.dataPosition() + readObjectSize);
    }

    /**
     * Reads a Parcelable field through its Creator. A size of 0 gives null, and the jump to start
     * plus size keeps the position right even if the creator reads fewer bytes.
     */
    public static <T extends Parcelable> T a(Parcel parcel, int i, Parcelable.Creator<T> creator) {
        int readObjectSize = l(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readObjectSize == 0) {
            return null;
        }
        T t = creator.createFromParcel(parcel);
        parcel.setDataPosition(readObjectSize + dataPosition);
        return t;
    }

    public static IBinder i(Parcel parcel, int i) {
        int readObjectSize = l(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readObjectSize == 0) {
            return null;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        parcel.setDataPosition(readObjectSize + dataPosition);
        return readStrongBinder;
    }

    /**
     * True when any path segment equals "video" exactly. The URI must not be null.
     */
    public static boolean b(Uri uri) {
        return uri.getPathSegments().contains("video");
    }

    /**
     * Returns false only when flag t1 is on, flag u1 is off and i exceeds 15299999. Every other
     * case returns true.
     */
    public static boolean c(int i) {
        zzaaq<Boolean> t1 = zzabf.t1;
        if (zzwq.j.f.a(t1).booleanValue()) {
            zzaaq<Boolean> u1 = zzabf.u1;
            if (!zzwq.j.f.a(u1).booleanValue() && i > 15299999) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts an update of the ad debug-logging setting only when zzayu.a(context) holds and
     * zzayu.c() does not. The resulting future is handed to PlatformVersion.a with a tag naming
     * the update.
     */
    public static void k(Context context) {
        if (zzayu.a(context) && !zzayu.c()) {
            zzdyz enablementFuture = new zze(context).b();
            PlatformVersion.m("Updating ad debug logging enablement.");
            PlatformVersion.a(enablementFuture, "AdDebugLogUpdater.updateEnablement");
        }
    }

    @Deprecated
    public static RewardedVideoAd createRewardedVideoAd(Context context) {
        return zzzd.c().a(context);
    }

    /**
     * Writes a String[] field, with the same null handling as the other variable-length writers.
     */
    public static void a(Parcel parcel, int i, String[] strArr, boolean z) {
        if (strArr == null) {
            if (z) {
                c(parcel, i, 0);
            }
            return;
        }
        int beginObjectWrite = n(parcel, i);
        parcel.writeStringArray(strArr);
        o(parcel, beginObjectWrite);
    }

    /**
     * Writes a count, then one entry per element: 0 for null, otherwise a marker int followed by
     * the element. The marker is first written as 1 and then overwritten with the element's byte
     * length.
     */
    public static <T extends Parcelable> void a(Parcel parcel, int i, T[] tArr, int i2, boolean z) {
        if (tArr == null) {
            if (z) {
                c(parcel, i, 0);
            }
            return;
        }
        int beginObjectWrite = n(parcel, i);
        int length = tArr.length;
        parcel.writeInt(length);
        for (int i3 = 0; i3 < length; i3++) {
            T t = tArr[i3];
            if (t == null) {
                parcel.writeInt(0);
            } else {
                // Remembers where the marker sits, writes the element, returns there to store the
                // length, and then moves back to the end. For example, a marker at 60 with the
                // element written from 64 to 84 stores 20 at position 60.
                int dataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataPosition2 = parcel.dataPosition();
                t.writeToParcel(parcel, i2);
                int dataPosition3 = parcel.dataPosition();
                parcel.setDataPosition(dataPosition);
                parcel.writeInt(dataPosition3 - dataPosition2);
                parcel.setDataPosition(dataPosition3);
            }
        }
        o(parcel, beginObjectWrite);
    }

    // Sizes of 0xffff or more are written as a separate int after the header.
    public static void c(Parcel parcel, int i, int i2) {
        // Sizes below 65535 fit in the header's upper half. For example, id 3 with size 4 gives 3
        // | (4 << 16) = 262147. Larger sizes set the upper half to all ones and follow the header
        // with a separate size int.
        if (i2 >= 65535) {
            parcel.writeInt(i | -65536);
            parcel.writeInt(i2);
            return;
        }
        parcel.writeInt(i | (i2 << 16));
    }

    // Fills in the size of the field that was started at the given position.
    public static void o(Parcel parcel, int i) {
        // Patches the placeholder size int just before the field start with the number of bytes
        // written since then. For example, with data starting at 108 and the position at 128, it
        // seeks to 104, writes 20, and returns to 128.
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(i - 4);
        parcel.writeInt(dataPosition - i);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Stops each sprite in the order given. b(Sprite...) below starts them in the same way.
     */
    public static void c(Sprite... spriteArr) {
        for (Sprite sprite : spriteArr) {
            sprite.stop();
        }
    }

    public static void b(Sprite... spriteArr) {
        for (Sprite sprite : spriteArr) {
            sprite.start();
        }
    }

    /**
     * Both system features must be present. The answer is computed on the first call and cached in
     * c, so later feature changes are not seen.
     */
    public static boolean h(Context context) {
        if (c == null) {
            PackageManager packageManager = context.getPackageManager();
            c = packageManager.hasSystemFeature("com.google.android.feature.services_updater")
                    && packageManager.hasSystemFeature("cn.google.services");
        }
        return c;
    }

    /**
     * True only when PlatformVersion.f() holds and the "cn.google" feature is present. The result
     * is cached in b on the first call.
     */
    @TargetApi(21)
    public static boolean l(Context context) {
        if (b == null) {
            boolean z;
            if (!PlatformVersion.f() || !context.getPackageManager().hasSystemFeature("cn.google")) {
                z = false;
            } else {
                z = true;
            }
            b = Boolean.valueOf(z);
        }
        return b.booleanValue();
    }

    /**
     * Returns the same cached answer as l(Context).
     */
    @TargetApi(21)
    public static boolean j(Context context) {
        return l(context);
    }
}
