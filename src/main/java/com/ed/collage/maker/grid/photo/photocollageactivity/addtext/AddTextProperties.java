/*
 * Holds the style settings of one text overlay as plain public fields, and builds a fixed list of
 * shadow presets. The fields have no defaults or checks, so the ints stay zero and the references
 * stay null until a caller sets them. Shadows are kept as a nested value type that can be stored
 * in the shadow field or picked from the preset list.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.addtext;

import android.graphics.Color;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

public class AddTextProperties {

    public int width;
    public int height;

    public int fontSize;
    public int textColor;
    public String fontPath;
    public String fontName;
    public int paddingLeft;
    public int paddingTop;
    public int letterSpacing;
    public int gradientColor;
    public Shader gradient;
    public int rotation;
    public int strokeWidth;
    public int strokeColor;
    public int alignment;
    public int gravity;
    public boolean bold;
    public boolean italic;
    /**
     * Stays null until a shadow is assigned, for example one taken from getShadowPresets.
     */
    public TextShadow shadow;
    public int backgroundColor;
    public int opacity;
    public int alpha;

    /**
     * Four plain ints describe one shadow; the color is a packed ARGB int, the form that the Color
     * constants and Color.parseColor return.
     */
    public static class TextShadow {
        public int radius;
        public int offsetX;
        public int offsetY;
        public int color;

        public TextShadow(int radius, int offsetX, int offsetY, int color) {
            this.radius = radius;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.color = color;
        }
    }

    /**
     * Builds a new list of 25 presets on each call, so a caller may change it without affecting
     * later calls. Index 0 comes first, then four groups of six colors, each group with one offset
     * pair: indexes 1 to 6 use (4, 4), 7 to 12 use (-4, -4), 13 to 18 use (-4, 4) and 19 to 24 use
     * (4, -4). For example, index 10 is the fourth entry of the second group: YELLOW at (-4, -4).
     */
    public static List<TextShadow> getShadowPresets() {
        List<TextShadow> presets = new ArrayList<>();
        // The only preset with a radius of 0 and no offset.
        presets.add(new TextShadow(0, 0, 0, Color.CYAN));
        presets.add(new TextShadow(8, 4, 4, Color.parseColor("#FF1493")));
        presets.add(new TextShadow(8, 4, 4, Color.MAGENTA));
        presets.add(new TextShadow(8, 4, 4, Color.parseColor("#24ffff")));
        presets.add(new TextShadow(8, 4, 4, Color.YELLOW));
        presets.add(new TextShadow(8, 4, 4, Color.WHITE));
        // The first group ends with Color.GRAY, while the other three groups end with a parsed hex
        // value.
        presets.add(new TextShadow(8, 4, 4, Color.GRAY));

        presets.add(new TextShadow(8, -4, -4, Color.parseColor("#FF1493")));
        presets.add(new TextShadow(8, -4, -4, Color.MAGENTA));
        presets.add(new TextShadow(8, -4, -4, Color.parseColor("#24ffff")));
        presets.add(new TextShadow(8, -4, -4, Color.YELLOW));
        presets.add(new TextShadow(8, -4, -4, Color.WHITE));
        presets.add(new TextShadow(8, -4, -4, Color.parseColor("#696969")));

        presets.add(new TextShadow(8, -4, 4, Color.parseColor("#FF1493")));
        presets.add(new TextShadow(8, -4, 4, Color.MAGENTA));
        presets.add(new TextShadow(8, -4, 4, Color.parseColor("#24ffff")));
        presets.add(new TextShadow(8, -4, 4, Color.YELLOW));
        presets.add(new TextShadow(8, -4, 4, Color.WHITE));
        presets.add(new TextShadow(8, -4, 4, Color.parseColor("#696969")));

        presets.add(new TextShadow(8, 4, -4, Color.parseColor("#FF1493")));
        presets.add(new TextShadow(8, 4, -4, Color.MAGENTA));
        presets.add(new TextShadow(8, 4, -4, Color.parseColor("#24ffff")));
        presets.add(new TextShadow(8, 4, -4, Color.YELLOW));
        presets.add(new TextShadow(8, 4, -4, Color.WHITE));
        presets.add(new TextShadow(8, 4, -4, Color.parseColor("#696969")));
        return presets;
    }

}
