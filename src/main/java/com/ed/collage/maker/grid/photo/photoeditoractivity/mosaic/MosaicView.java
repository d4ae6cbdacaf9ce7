package com.ed.collage.maker.grid.photo.photoeditoractivity.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photo fitted in the view. Blur and mosaic strokes clear the photo so the background
 * view beneath shows through; shader strokes paint their texture. Strokes are kept as paths in
 * photo pixels so the result can be rebuilt at full size.
 */
public class MosaicView extends View {
    public Bitmap sourceBitmap;
    public Bitmap displayBitmap;
    public Canvas displayCanvas;
    public MosaicAdapter.MosaicItem mosaicItem;
    public Bitmap shaderBitmap;
    /**
     * This is in dp. brushSize holds the pixel value once updateBrushSize has run.
     */
    public int brushSizeDp = 50;
    public float brushSize;
    public List<Stroke> strokes = new ArrayList<>();
    public List<Stroke> redoStrokes = new ArrayList<>();
    public Stroke currentStroke;
    public Matrix matrix = new Matrix();
    public Matrix inverse = new Matrix();
    public float scale = 1;

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default 50 dp on a screen of density 2 gives a 100 px brush.
        updateBrushSize();
    }

    public static class Stroke {
        public Path path = new Path();
        public MosaicAdapter.Mode mode;
        public Bitmap texture;
        public float width;
    }

    public void setImageBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        rebuildDisplay();
    }

    public void setMosaicItem(MosaicAdapter.MosaicItem item) {
        mosaicItem = item;
        if (item.mode == MosaicAdapter.Mode.SHADER) {
            // Other modes keep the previous texture. Only SHADER strokes read it.
            shaderBitmap = BitmapFactory.decodeResource(getResources(), item.shaderRes);
        }
    }

    public void setBrushSizeDp(int size) {
        // This takes effect on strokes only after updateBrushSize.
        brushSizeDp = size;
    }

    // The size set last becomes the width of the strokes that follow.
    public void updateBrushSize() {
        brushSize = brushSizeDp * getResources().getDisplayMetrics().density;
    }

    public void undo() {
        // Cleared pixels cannot be restored in place, so the display is rebuilt from the source
        // without the undone stroke.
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
        // A mutable ARGB_8888 copy is needed for drawing; source itself is left as it was.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (Stroke stroke : strokes) {
            drawStroke(canvas, stroke, background);
        }
        return result;
    }

    /**
     * Draws the stroke's path with round ends, filled from its texture (repeated) or, for blur
     * and mosaic, from background. With no background, blur and mosaic strokes clear the pixels,
     * which is how the view shows them.
     */
    public void drawStroke(Canvas canvas, Stroke stroke, Bitmap background) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(stroke.width);
        if (stroke.mode == MosaicAdapter.Mode.SHADER) {
            // The texture repeats from the canvas origin, so it tiles across the photo whatever
            // the path's position.
            paint.setShader(new BitmapShader(stroke.texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        } else if (background != null) {
            // background is read at the same pixel coordinates as the path, so it should match the
            // source's size. Past its edges, the edge pixels stretch outward.
            paint.setShader(new BitmapShader(background, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            // CLEAR leaves transparent pixels, which is how the view beneath shows through.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        canvas.drawPath(stroke.path, paint);
    }

    public void rebuildDisplay() {
        // The display is rebuilt from the untouched source, so an undone stroke leaves no trace.
        displayBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        displayCanvas = new Canvas(displayBitmap);
        for (Stroke stroke : strokes) {
            drawStroke(displayCanvas, stroke, null);
        }
        invalidate();
    }

    public void updateMatrix() {
        // The photo fits inside the view and is centred. For example, a 1000×800 view and a
        // 2000×1000 photo give scale 0.5, a 1000×500 image, and an offset of (0, 150).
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
        // The matrix is recomputed here because the view may have changed size since the last
        // draw.
        updateMatrix();
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            currentStroke = new Stroke();
            currentStroke.mode = mosaicItem.mode;
            currentStroke.texture = shaderBitmap;
            // The width is in photo pixels so the stroke looks brushSize wide on screen. A 100 px
            // brush at scale 0.5 becomes 200 photo pixels.
            currentStroke.width = brushSize / scale;
            currentStroke.path.moveTo(point[0], point[1]);
            // The stroke is listed at touch-down so undo covers it. Any new stroke empties the
            // redo list.
            strokes.add(currentStroke);
            redoStrokes.clear();
        } else if (event.getAction() != MotionEvent.ACTION_MOVE || currentStroke == null) {
            return true;
        }
        // The whole stroke is drawn again, so its joins stay round.
        currentStroke.path.lineTo(point[0], point[1]);
        drawStroke(displayCanvas, currentStroke, null);
        invalidate();
        return true;
    }
}
