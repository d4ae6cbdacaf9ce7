/*
 * GPUImage filter that runs SHADER on every pixel through the library's pass-through vertex
 * shader.
 */
package com.ed.collage.maker.grid.photo.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Soft and warm, blacks lifted.
 */
public class IFSierraFilter extends GPUImageFilter {
    /**
     * Pulls each pixel 25% toward a fixed warm brown, which lifts blacks. Pure black ends at
     * (0.144, 0.1125, 0.0805) after the (1.05, 1.0, 0.92) tint.
     */
    public static final String SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec3 rgb = mix(color.rgb, vec3(0.55, 0.45, 0.35), 0.25) * vec3(1.05, 1.0, 0.92);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);\n"
            + "}";

    public IFSierraFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
