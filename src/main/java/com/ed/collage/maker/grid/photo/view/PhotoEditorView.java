package com.ed.collage.maker.grid.photo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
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
    public Bitmap photo;
    public Bitmap drawingBitmap;
    public List<Item> items = new ArrayList<>();
    public ToolType toolType = ToolType.NONE;
    public int brushColor = Color.RED;
    public DrawBitmapModel magicModel;
    public float brushSize;
    public Matrix matrix = new Matrix();
    public Matrix inverse = new Matrix();
    public float scale = 1;
    public float lastX, lastY;
    public Item dragItem;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brushSize = 12 * context.getResources().getDisplayMetrics().density;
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
        if (drawingBitmap == null || drawingBitmap.getWidth() != bitmap.getWidth() || drawingBitmap.getHeight() != bitmap.getHeight()) {
            drawingBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        invalidate();
    }

    public void setBrushColor(int color) {
        brushColor = color;
        magicModel = null;
    }

    public void setMagicModel(DrawBitmapModel model) {
        magicModel = model;
    }

    // New texts and stickers are centred on the photo.
    public Item addItem(ViewType type, Bitmap bitmap) {
        Item item = new Item(type, bitmap, (photo.getWidth() - bitmap.getWidth()) / 2f, (photo.getHeight() - bitmap.getHeight()) / 2f);
        items.add(item);
        invalidate();
        return item;
    }

    public void updateMatrix() {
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
        updateMatrix();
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
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        PixelPainter.drawOver(result, drawingBitmap, 0, 0);
        for (Item item : items) {
            PixelPainter.drawOver(result, item.bitmap, (int) item.x, (int) item.y);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (photo == null) {
            return false;
        }
        updateMatrix();
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        float x = point[0];
        float y = point[1];
        if (toolType == ToolType.BRUSH) {
            float size = brushSize / scale;
            // Magic frames are stamped at three brush widths, one stamp width apart.
            int stampSize = Math.max(1, (int) (size * 3));
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = x;
                lastY = y;
                if (magicModel == null) {
                    PixelPainter.paintSegment(drawingBitmap, x, y, x, y, size / 2, brushColor, null, 0, 0);
                } else {
                    stamp(x, y, stampSize);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (magicModel == null) {
                    PixelPainter.paintSegment(drawingBitmap, lastX, lastY, x, y, size / 2, brushColor, null, 0, 0);
                    lastX = x;
                    lastY = y;
                } else {
                    // A rest shorter than a stamp carries over to the next move.
                    float dist = (float) Math.hypot(x - lastX, y - lastY);
                    while (dist >= stampSize) {
                        lastX += (x - lastX) * stampSize / dist;
                        lastY += (y - lastY) * stampSize / dist;
                        stamp(lastX, lastY, stampSize);
                        dist -= stampSize;
                    }
                }
            }
            invalidate();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragItem = null;
            // The topmost item under the finger is the one dragged.
            for (int i = items.size() - 1; i >= 0; i--) {
                Item item = items.get(i);
                if (x >= item.x && y >= item.y && x <= item.x + item.bitmap.getWidth() && y <= item.y + item.bitmap.getHeight()) {
                    dragItem = item;
                    break;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && dragItem != null) {
            dragItem.x += x - lastX;
            dragItem.y += y - lastY;
            invalidate();
        }
        lastX = x;
        lastY = y;
        return dragItem != null;
    }

    public void stamp(float x, float y, int size) {
        Bitmap frame = Bitmap.createScaledBitmap(magicModel.nextFrame(), size, size, true);
        PixelPainter.drawOver(drawingBitmap, frame, (int) (x - size / 2f), (int) (y - size / 2f));
    }
}
