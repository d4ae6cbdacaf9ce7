/*
 * Renders bitmaps through the CGE image handler from the wysaid library, with each filter given as
 * a config string. Every method follows one sequence: get the SharedContext from c() and call a(),
 * build a handler on the source bitmap, set a config, process it, read the result, then call b()
 * before returning. createOverlayBitmaps runs every entry of overlayFilters through one handler
 * and collects the results in table order. The other methods each run a single fixed or computed
 * config. FilterBean pairs a config string with a display label.
 */
package com.ed.collage.maker.grid.photo.photoeditoractivity.filterscolor;

import android.graphics.Bitmap;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.wysaid.common.SharedContext;
import org.wysaid.nativePort.CGEImageHandler;

public class FilterUtils {
    // The first entry applies no filter
    public static final FilterBean[] overlayFilters = {
            new FilterBean("", ""),
      new FilterBean("#unpack @krblend sr overlay/ove_1_img.png 100", ""),
            new FilterBean("#unpack @krblend sr overlay/ove_2_img.png 100", ""),
    new FilterBean("#unpack @krblend sr overlay/ove_3_img.png 100", ""),
            new FilterBean("#unpack @krblend sr overlay/ove_4_img.png 100", ""),
    new FilterBean("#unpack @krblend sr overlay/ove_5_img.png 100", ""),
            new FilterBean("#unpack @krblend sr overlay/ove_6_img.png 100", ""),
    new FilterBean("#unpack @krblend sr overlay/ove_7_img.png 100", ""),
            new FilterBean("#unpack @krblend sr overlay/ove_8_img.png 100", ""),
    new FilterBean("#unpack @krblend sr overlay/ove_9_img.png 100", ""),
            new FilterBean("#unpack @krblend sr overlay/ove_10_img.png 100", ""),
    new FilterBean("#unpack @krblend sr overlay/ove_11_img.png 100", ""),
    };

    /**
     * Returns one bitmap per overlayFilters entry, twelve in all. Index i of the list holds the
     * result of overlayFilters[i], and index 0 holds the render with an empty config.
     */
    public static List<Bitmap> createOverlayBitmaps(Bitmap sourceBitmap) {
        List<Bitmap> bitmaps = new ArrayList<>();
        SharedContext sharedContext = SharedContext.c();
        sharedContext.a();

        CGEImageHandler handler = new CGEImageHandler();
        handler.initWithBitmap(sourceBitmap);

        // The same handler is reconfigured for each entry rather than rebuilt, so the source
        // bitmap is loaded only once for the whole loop.
        for (FilterBean filterBean : overlayFilters) {
            handler.setFilterWithConfig(filterBean.filterConfig);
            handler.processFilters();
            bitmaps.add(handler.getResultBitmap());
        }

        // b() is reached only after every entry has been processed; an exception thrown inside the
        // loop skips it.
        sharedContext.b();
        return bitmaps;
    }

    public static Bitmap renderOriginal(Bitmap sourceBitmap) {
        SharedContext sharedContext = SharedContext.c();
        sharedContext.a();

        CGEImageHandler handler = new CGEImageHandler();
        handler.initWithBitmap(sourceBitmap);

        // Uses the same empty config as overlayFilters[0], so the result corresponds to the first
        // bitmap of createOverlayBitmaps.
        handler.setFilterWithConfig("");
        handler.processFilters();
        Bitmap bitmap = handler.getResultBitmap();
        sharedContext.b();
        return bitmap;
    }

    public static Bitmap applyBlur(Bitmap sourceBitmap, float blurIntensity) {
        SharedContext sharedContext = SharedContext.c();
        sharedContext.a();

        CGEImageHandler handler = new CGEImageHandler();
        handler.initWithBitmap(sourceBitmap);

        // The intensity is divided by 10 and turned into a string before formatting, so
        // MessageFormat inserts it as text rather than as a locale-formatted number. For example,
        // 6 gives "@blur lerp 0.6", the value applySoftBlur uses as a fixed setting.
        handler.setFilterWithConfig(MessageFormat.format("@blur lerp {0}", (blurIntensity / 10.0F) + ""));
        handler.processFilters();
        Bitmap bitmap = handler.getResultBitmap();
        sharedContext.b();
        return bitmap;
    }

    public static Bitmap applyDesaturate(Bitmap sourceBitmap) {
        SharedContext sharedContext = SharedContext.c();
        sharedContext.a();

        CGEImageHandler handler = new CGEImageHandler();
        handler.initWithBitmap(sourceBitmap);

        // A saturation of 0 strips all colour, leaving a greyscale result.
        handler.setFilterWithConfig("@adjust saturation 0");
        handler.processFilters();
        Bitmap bitmap = handler.getResultBitmap();
        sharedContext.b();
        return bitmap;
    }

    public static Bitmap applySoftBlur(Bitmap sourceBitmap) {
        SharedContext sharedContext = SharedContext.c();
        sharedContext.a();

        CGEImageHandler handler = new CGEImageHandler();
        handler.initWithBitmap(sourceBitmap);

        handler.setFilterWithConfig("@blur lerp 0.6");
        handler.processFilters();
        Bitmap bitmap = handler.getResultBitmap();
        sharedContext.b();
        return bitmap;
    }


    /**
     * Pairs a config string, passed unchanged to setFilterWithConfig, with the label shown for it.
     * Both fields are public and can be reassigned.
     */
    public static class FilterBean {
        public String filterConfig;
        public String displayName;

        public FilterBean(String config, String name) {
            filterConfig = config;
            displayName = name;
        }
    }
}
