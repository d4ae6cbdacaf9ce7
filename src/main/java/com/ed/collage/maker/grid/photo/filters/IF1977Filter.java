/*
 * GPUImage filter whose fragment shader SHADER recolours each pixel, paired with the library's
 * pass-through vertex shader.
 */
package com.ed.collage.maker.grid.photo.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Faded, with a pink cast.
 */
public class IF1977Filter extends GPUImageFilter {
    /**
     * Scales each channel and adds an offset, and alpha is kept. Mid-grey 0.5 becomes (0.605,
     * 0.455, 0.52), and black is lifted to (0.18, 0.08, 0.12).
     */
    public static final String SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec3 rgb = color.rgb * vec3(0.85, 0.75, 0.8) + vec3(0.18, 0.08, 0.12);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);\n"
            + "}";

    public IF1977Filter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
