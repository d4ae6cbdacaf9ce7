/*
 * Shows a photo scaled to fit the view and centred, with brush strokes, magic stamps, texts and
 * stickers on top. Every stored coordinate is in photo pixels. onDraw and onTouchEvent both
 * rebuild the fit matrix, and touches are mapped back through its inverse. The brush tool paints
 * into a separate layer the same size as the photo. Other tools drag the topmost item under the
 * finger, and getResultBitmap flattens everything at the photo's own size. setPhoto must come
 * before addItem or getResultBitmap, because both read the photo.
 */
package com.ed.collage.maker.grid.photo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ed.collage.maker.grid.photo.utils.ToolType;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photo fitted in the view with a drawing layer for brush strokes and magic stamps, and
 * texts and stickers on top that can be dragged. Everything is kept in photo pixels.
 */
public class PhotoEditorView extends View {
    /**
     * Stays null until setPhoto is called; while it is null, drawing and touch handling do
     * nothing.
     */
    public Bitmap photo;
    /**
     * A transparent ARGB_8888 layer the size of the photo. It keeps strokes apart from the photo
     * until onDraw or getResultBitmap draws it on top.
     */
    public Bitmap drawingBitmap;
    public Canvas drawingCanvas;
    public Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Items are drawn in list order, so later items cover earlier ones; the hit test walks the
     * list backwards to match.
     */
    public List<Item> items = new ArrayList<>();
    public ToolType toolType = ToolType.NONE;
    public int brushColor = Color.RED;
    /**
     * When this is non-null, the brush stamps this model's frames instead of drawing lines.
     */
    public DrawBitmapModel magicModel;
    /**
     * Kept in screen pixels and divided by scale on each touch, so a stroke looks equally wide on
     * screen whatever the photo's size.
     */
    public float brushSize;
    /**
     * Maps photo pixels to view pixels; inverse maps touch points back to photo pixels.
     */
    public Matrix matrix = new Matrix();
    public Matrix inverse = new Matrix();
    public float scale = 1;
    /**
     * Shared by the brush and by dragging; always in photo pixels.
     */
    public float lastX, lastY;
    public Item dragItem;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp; for example, a density of 2 gives 24 screen pixels.
        brushSize = 12 * context.getResources().getDisplayMetrics().density;
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * A text or sticker placed at x, y (its top-left corner, in photo pixels).
     */
    public static class Item {
        public ViewType type;
        public Bitmap bitmap;
        public float x, y;

        public Item(ViewType type, Bitmap bitmap, float x, float y) {
            this.type = type;
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
        }
    }

    public void setPhoto(Bitmap bitmap) {
        photo = bitmap;
        // The layer is only replaced when the size changes, so strokes stay when a same-size photo
        // is set, and a new size starts with an empty layer.
        if (drawingBitmap == null || drawingBitmap.getWidth() != bitmap.getWidth() || drawingBitmap.getHeight() != bitmap.getHeight()) {
            drawingBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            drawingCanvas = new Canvas(drawingBitmap);
        }
        invalidate();
    }

    public void setBrushColor(int color) {
        brushColor = color;
        // Picking a colour turns the brush back from magic stamps to plain lines.
        magicModel = null;
    }

    public void setMagicModel(DrawBitmapModel model) {
        magicModel = model;
    }

    // New texts and stickers are centred on the photo.
    public Item addItem(ViewType type, Bitmap bitmap) {
        // For example, a 1000x800 photo and a 200x100 sticker give a top-left corner of (400,
        // 350).
        Item item = new Item(type, bitmap, (photo.getWidth() - bitmap.getWidth()) / 2f, (photo.getHeight() - bitmap.getHeight()) / 2f);
        items.add(item);
        invalidate();
        return item;
    }

    public void updateMatrix() {
        // Fit-centre: the smaller ratio wins. For example, a 1080x1920 view and a 2000x1000 photo
        // give scale 0.54, a 1080x540 image, and a vertical offset of (1920 - 540) / 2 = 690.
        scale = Math.min((float) getWidth() / photo.getWidth(), (float) getHeight() / photo.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - photo.getWidth() * scale) / 2, (getHeight() - photo.getHeight() * scale) / 2);
        matrix.invert(inverse);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (photo == null) {
            return;
        }
        // Rebuilt on each draw, so a resize or a new photo is picked up without any other
        // callback.
        updateMatrix();
        // save and restore keep the photo matrix from affecting whatever the canvas draws after
        // this view.
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(photo, 0, 0, null);
        canvas.drawBitmap(drawingBitmap, 0, 0, null);
        for (Item item : items) {
            canvas.drawBitmap(item.bitmap, item.x, item.y, null);
        }
        canvas.restore();
    }

    /**
     * The photo with its drawing, texts and stickers, at the photo's own size.
     */
    public Bitmap getResultBitmap() {
        // A mutable copy receives the layers, and the photo itself stays unchanged. No matrix is
        // needed because items already hold photo pixels.
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(drawingBitmap, 0, 0, null);
        for (Item item : items) {
            canvas.drawBitmap(item.bitmap, item.x, item.y, null);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (photo == null) {
            return false;
        }
        // Uses the same matrix as the last draw, so a touch lands where the user sees it.
        updateMatrix();
        float[] point = {event.getX(), event.getY()};
        // With the numbers from updateMatrix, a touch at (540, 960) maps to (540 / 0.54, (960 -
        // 690) / 0.54) = (1000, 500).
        inverse.mapPoints(point);
        float x = point[0];
        float y = point[1];
        if (toolType == ToolType.BRUSH) {
            // For example, a 24-pixel brush at scale 0.5 gives a 48-pixel-wide line on the photo.
            float size = brushSize / scale;
            brushPaint.setColor(brushColor);
            brushPaint.setStrokeWidth(size);
            // Magic frames are stamped at three brush widths, one stamp width apart.
            int stampSize = Math.max(1, (int) (size * 3));
            // stampSize is at least 1, so the loop on ACTION_MOVE always shrinks dist and ends.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = x;
                lastY = y;
                if (magicModel == null) {
                    drawingCanvas.drawPoint(x, y, brushPaint);
                } else {
                    stamp(x, y, stampSize);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (magicModel == null) {
                    // Round caps and joins let the short segments from each move join without
                    // gaps.
                    drawingCanvas.drawLine(lastX, lastY, x, y, brushPaint);
                    lastX = x;
                    lastY = y;
                } else {
                    // A rest shorter than a stamp carries over to the next move.
                    float dist = (float) Math.hypot(x - lastX, y - lastY);
                    // Each pass moves the last point exactly one stamp toward the finger. For
                    // example, with stampSize 30, last point (0,0) and finger at (70,0): stamps
                    // land at 30 and 60, 10 is left over, and lastX stays 60.
                    while (dist >= stampSize) {
                        lastX += (x - lastX) * stampSize / dist;
                        lastY += (y - lastY) * stampSize / dist;
                        stamp(lastX, lastY, stampSize);
                        dist -= stampSize;
                    }
                }
            }
            // Returning true for every brush event keeps the rest of the gesture coming to this
            // view.
            invalidate();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragItem = null;
            // The topmost item under the finger is the one dragged.
            for (int i = items.size() - 1; i >= 0; i--) {
                Item item = items.get(i);
                // Inclusive bounds, in photo pixels.
                if (x >= item.x && y >= item.y && x <= item.x + item.bitmap.getWidth() && y <= item.y + item.bitmap.getHeight()) {
                    dragItem = item;
                    break;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && dragItem != null) {
            // The delta comes from the previous event, because lastX and lastY are updated below
            // on every event, including ACTION_DOWN.
            dragItem.x += x - lastX;
            dragItem.y += y - lastY;
            invalidate();
        }
        lastX = x;
        lastY = y;
        // false on a touch-down that hits no item lets the gesture go elsewhere.
        return dragItem != null;
    }

    /**
     * The next frame of the magic model is scaled into a size x size square centred on (x, y);
     * this needs magicModel to be non-null.
     */
    public void stamp(float x, float y, int size) {
        drawingCanvas.drawBitmap(magicModel.nextFrame(), null, new RectF(x - size / 2f, y - size / 2f, x + size / 2f, y + size / 2f), null);
    }
}
