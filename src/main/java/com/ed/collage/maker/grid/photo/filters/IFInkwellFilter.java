/*
 * GPUImage filter that runs SHADER on every pixel through the library's pass-through vertex
 * shader.
 */
package com.ed.collage.maker.grid.photo.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Black and white with stronger contrast.
 */
public class IFInkwellFilter extends GPUImageFilter {
    /**
     * Converts to luma, then stretches contrast by 1.25 about 0.5. Luma 0.3 becomes 0.25, and 0.95
     * becomes 1.0625, which is clamped to 1.0.
     */
    public static final String SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float gray = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    lowp vec3 rgb = vec3((gray - 0.5) * 1.25 + 0.5);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);\n"
            + "}";

    public IFInkwellFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
