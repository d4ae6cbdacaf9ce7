/*
 * GPUImage filter that runs SHADER on every pixel through the library's pass-through vertex
 * shader.
 */
package com.ed.collage.maker.grid.photo.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * More contrast and a yellow metallic tint.
 */
public class IFBrannanFilter extends GPUImageFilter {
    /**
     * Stretches contrast about 0.5 by 1.35, then blends 40% toward a grey tinted (1.05, 1.0,
     * 0.75). An input of 0.7 first becomes 0.77, and the clamp keeps results within 0..1.
     */
    public static final String SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec3 rgb = (color.rgb - 0.5) * 1.35 + 0.5;\n"
            + "    rgb = mix(rgb, dot(rgb, vec3(0.299, 0.587, 0.114)) * vec3(1.05, 1.0, 0.75), 0.4);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);\n"
            + "}";

    public IFBrannanFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
