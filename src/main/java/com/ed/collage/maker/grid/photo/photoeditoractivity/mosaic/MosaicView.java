package com.ed.collage.maker.grid.photo.photoeditoractivity.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ed.collage.maker.grid.photo.view.PixelPainter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photo fitted in the view. Blur and mosaic strokes clear the photo so the background
 * view beneath shows through; shader strokes paint their texture. Strokes are kept in photo
 * pixels so the result can be rebuilt at full size.
 */
public class MosaicView extends View {
    public Bitmap sourceBitmap;
    public Bitmap displayBitmap;
    public MosaicAdapter.MosaicItem mosaicItem;
    public Bitmap shaderBitmap;
    public int[] shaderPixels;
    public int brushBitmapSize = 50;
    public float brushSize;
    public List<Stroke> strokes = new ArrayList<>();
    public List<Stroke> redoStrokes = new ArrayList<>();
    public Stroke currentStroke;
    public Matrix matrix = new Matrix();
    public Matrix inverse = new Matrix();
    public float scale = 1;

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateBrushBitmap();
    }

    public static class Stroke {
        public List<float[]> points = new ArrayList<>();
        public MosaicAdapter.Mode mode;
        public int[] texture;
        public int textureWidth, textureHeight;
        public float radius;
    }

    public void setImageBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        rebuildDisplay();
    }

    public void setMosaicItem(MosaicAdapter.MosaicItem item) {
        mosaicItem = item;
        if (item.mode == MosaicAdapter.Mode.SHADER) {
            shaderBitmap = BitmapFactory.decodeResource(getResources(), item.shaderRes);
            shaderPixels = new int[shaderBitmap.getWidth() * shaderBitmap.getHeight()];
            shaderBitmap.getPixels(shaderPixels, 0, shaderBitmap.getWidth(), 0, 0, shaderBitmap.getWidth(), shaderBitmap.getHeight());
        }
    }

    public void setBrushBitmapSize(int size) {
        brushBitmapSize = size;
    }

    // The size set last becomes the width of the strokes that follow.
    public void updateBrushBitmap() {
        brushSize = brushBitmapSize * getResources().getDisplayMetrics().density;
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            redoStrokes.add(strokes.remove(strokes.size() - 1));
            rebuildDisplay();
        }
    }

    public void redo() {
        if (!redoStrokes.isEmpty()) {
            strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
            rebuildDisplay();
        }
    }

    /**
     * The source with every stroke applied: blur and mosaic strokes take the pixels of
     * background, shader strokes their texture.
     */
    public Bitmap createResultBitmap(Bitmap source, Bitmap background) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[background.getWidth() * background.getHeight()];
        background.getPixels(pixels, 0, background.getWidth(), 0, 0, background.getWidth(), background.getHeight());
        for (Stroke stroke : strokes) {
            for (int i = 0; i < stroke.points.size(); i++) {
                paintSegment(result, stroke, i, pixels, background.getWidth(), background.getHeight());
            }
        }
        return result;
    }

    /**
     * Paints the stroke from its point i - 1 to point i (a dot for the first point). With no
     * background, blur and mosaic strokes clear the pixels, which is how the view shows them.
     */
    public void paintSegment(Bitmap target, Stroke stroke, int i, int[] background, int backgroundWidth, int backgroundHeight) {
        float[] from = stroke.points.get(Math.max(0, i - 1));
        float[] to = stroke.points.get(i);
        if (stroke.mode == MosaicAdapter.Mode.SHADER) {
            PixelPainter.paintSegment(target, from[0], from[1], to[0], to[1], stroke.radius, 0, stroke.texture, stroke.textureWidth, stroke.textureHeight);
        } else {
            PixelPainter.paintSegment(target, from[0], from[1], to[0], to[1], stroke.radius, 0, background, backgroundWidth, backgroundHeight);
        }
    }

    public void rebuildDisplay() {
        displayBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        for (Stroke stroke : strokes) {
            for (int i = 0; i < stroke.points.size(); i++) {
                paintSegment(displayBitmap, stroke, i, null, 0, 0);
            }
        }
        invalidate();
    }

    public void updateMatrix() {
        scale = Math.min((float) getWidth() / sourceBitmap.getWidth(), (float) getHeight() / sourceBitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - sourceBitmap.getWidth() * scale) / 2, (getHeight() - sourceBitmap.getHeight() * scale) / 2);
        matrix.invert(inverse);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (displayBitmap == null) {
            return;
        }
        updateMatrix();
        canvas.drawBitmap(displayBitmap, matrix, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (displayBitmap == null || mosaicItem == null) {
            return false;
        }
        updateMatrix();
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            currentStroke = new Stroke();
            currentStroke.mode = mosaicItem.mode;
            if (mosaicItem.mode == MosaicAdapter.Mode.SHADER) {
                currentStroke.texture = shaderPixels;
                currentStroke.textureWidth = shaderBitmap.getWidth();
                currentStroke.textureHeight = shaderBitmap.getHeight();
            }
            currentStroke.radius = brushSize / scale / 2;
            strokes.add(currentStroke);
            redoStrokes.clear();
        } else if (event.getAction() != MotionEvent.ACTION_MOVE || currentStroke == null) {
            return true;
        }
        currentStroke.points.add(point);
        paintSegment(displayBitmap, currentStroke, currentStroke.points.size() - 1, null, 0, 0);
        invalidate();
        return true;
    }
}
