/*
 * GPUImage filter that runs SHADER on every pixel through the library's pass-through vertex
 * shader.
 */
package com.ed.collage.maker.grid.photo.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Sepia, darkening towards the corners.
 */
public class IFEarlybirdFilter extends GPUImageFilter {
    /**
     * Blends 70% toward a sepia tone built from luma. It then darkens by distance from the centre:
     * a corner, about 0.707 away, is scaled by about 0.58, while the centre keeps 1.0.
     */
    public static final String SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float gray = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    lowp vec3 rgb = mix(color.rgb, gray * vec3(1.1, 0.9, 0.65), 0.7);\n"
            + "    rgb *= 1.0 - 0.6 * distance(textureCoordinate, vec2(0.5));\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);\n"
            + "}";

    public IFEarlybirdFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
