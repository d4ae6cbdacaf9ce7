/*
 * GPUImage filter that runs SHADER on every pixel through the library's pass-through vertex
 * shader.
 */
package com.ed.collage.maker.grid.photo.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Cross-processed: hard red and green curves, yellow highlights, blue shadows.
 */
public class IFXprollFilter extends GPUImageFilter {
    /**
     * Red gets a full S-curve, green a steeper one between 0.05 and 0.95, and blue is squeezed
     * into 0.15..0.85. An input of 0.25 gives red 0.156, green 0.126 and blue 0.325.
     */
    public static final String SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec3 rgb = vec3(smoothstep(0.0, 1.0, color.r), smoothstep(0.05, 0.95, color.g), color.b * 0.7 + 0.15);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);\n"
            + "}";

    public IFXprollFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
