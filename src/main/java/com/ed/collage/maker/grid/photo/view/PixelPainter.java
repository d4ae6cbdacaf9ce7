package com.ed.collage.maker.grid.photo.view;

import android.graphics.Bitmap;

/**
 * Pixel work shared by the editor and the mosaic view: a round-ended stroke segment and drawing
 * one bitmap over another. Both work on the pixel arrays, so the saved result is exactly what
 * was painted.
 */
public class PixelPainter {

    /**
     * Sets every pixel within radius of the segment to color or, when source is given, to the
     * source pixel at the same place (repeated when the source is smaller, as a texture).
     */
    public static void paintSegment(Bitmap bitmap, float x0, float y0, float x1, float y1, float radius, int color, int[] source, int sourceWidth, int sourceHeight) {
        int left = Math.max(0, (int) (Math.min(x0, x1) - radius));
        int top = Math.max(0, (int) (Math.min(y0, y1) - radius));
        int right = Math.min(bitmap.getWidth(), (int) (Math.max(x0, x1) + radius) + 1);
        int bottom = Math.min(bitmap.getHeight(), (int) (Math.max(y0, y1) + radius) + 1);
        if (right <= left || bottom <= top) {
            return;
        }
        int w = right - left;
        int h = bottom - top;
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, left, top, w, h);
        float dx = x1 - x0;
        float dy = y1 - y0;
        float length = dx * dx + dy * dy;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                // Distance from the pixel centre to the nearest point of the segment.
                float t = length == 0 ? 0 : Math.max(0, Math.min(1, ((x + 0.5f - x0) * dx + (y + 0.5f - y0) * dy) / length));
                float ex = x + 0.5f - x0 - t * dx;
                float ey = y + 0.5f - y0 - t * dy;
                if (ex * ex + ey * ey <= radius * radius) {
                    pixels[(y - top) * w + x - left] = source == null ? color : source[(y % sourceHeight) * sourceWidth + x % sourceWidth];
                }
            }
        }
        bitmap.setPixels(pixels, 0, w, left, top, w, h);
    }

    /**
     * Draws src over target with its top-left corner at left, top, blending by src's alpha.
     */
    public static void drawOver(Bitmap target, Bitmap src, int left, int top) {
        int x0 = Math.max(0, left);
        int y0 = Math.max(0, top);
        int w = Math.min(target.getWidth(), left + src.getWidth()) - x0;
        int h = Math.min(target.getHeight(), top + src.getHeight()) - y0;
        if (w <= 0 || h <= 0) {
            return;
        }
        int[] dst = new int[w * h];
        int[] pixels = new int[w * h];
        target.getPixels(dst, 0, w, x0, y0, w, h);
        src.getPixels(pixels, 0, w, x0 - left, y0 - top, w, h);
        for (int i = 0; i < dst.length; i++) {
            int sa = pixels[i] >>> 24;
            int da = (dst[i] >>> 24) * (255 - sa) / 255;
            int a = sa + da;
            if (a > 0) {
                int r = (((pixels[i] >> 16) & 255) * sa + ((dst[i] >> 16) & 255) * da) / a;
                int g = (((pixels[i] >> 8) & 255) * sa + ((dst[i] >> 8) & 255) * da) / a;
                int b = ((pixels[i] & 255) * sa + (dst[i] & 255) * da) / a;
                dst[i] = a << 24 | r << 16 | g << 8 | b;
            }
        }
        target.setPixels(dst, 0, w, x0, y0, w, h);
    }
}
