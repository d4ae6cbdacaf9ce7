/*
 * GPUImage filter that runs SHADER on every pixel through the library's pass-through vertex
 * shader.
 */
package com.ed.collage.maker.grid.photo.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Orange glow in the middle, burnt corners.
 */
public class IFToasterFilter extends GPUImageFilter {
    /**
     * Warms the image with a gain and offset per channel, then multiplies by 1.1 minus 0.9 times
     * the distance from the centre. That factor is 1.1 in the middle, brightening it, and about
     * 0.46 at a corner.
     */
    public static final String SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec3 rgb = color.rgb * vec3(1.15, 0.95, 0.75) + vec3(0.08, 0.03, 0.0);\n"
            + "    rgb *= 1.1 - 0.9 * distance(textureCoordinate, vec2(0.5));\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);\n"
            + "}";

    public IFToasterFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
