/*
 * Keeps one PhotoCollageLayout sized to this square view and paints photos into its pieces.
 * applyLayout rebuilds the pieces for the current size and then copies the view's padding, radian
 * and colour onto the layout; the setters change both the view's copy and the layout's so each
 * stays in step. Touch handling shares handlingLine, lastX, lastY and moved across one gesture:
 * ACTION_DOWN picks a line, ACTION_MOVE feeds deltas to moveLine, and ACTION_UP treats a gesture
 * that dragged nothing as a tap.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.photocollage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a square collage: piece i of the layout shows photo i, centre-cropped into the piece's
 * padded, rounded outline. A tap selects a piece, a drag on a line moves it.
 */
public class PhotoCollageView extends View {
    public PhotoCollageLayout collageLayout;
    public List<Bitmap> photos = new ArrayList<>();
    /**
     * A value of -1 means no piece is selected.
     */
    public int selectedIndex = -1;
    // 1: the collage colour fills the background; 2: the view's background drawable shows.
    public int backgroundResourceMode = 1;
    public float piecePadding;
    public float pieceRadian;
    public int collageColor = Color.WHITE;
    // When above 0, the next draw fills a canvas this wide (saving) instead of the view's width.
    public int outputWidth;
    /**
     * This is the line grabbed on ACTION_DOWN, or null when the press was not near any line.
     */
    public Line handlingLine;
    /**
     * lastX and lastY hold the previous touch point, so each move event passes only the change
     * since then.
     */
    public float lastX;
    public float lastY;
    /**
     * Set once a grabbed line got a move event, so that ACTION_UP does not also count the gesture
     * as a tap.
     */
    public boolean moved;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PhotoCollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setStrokeWidth(4);
        selectPaint.setColor(Color.parseColor("#7d44ff"));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view takes the smaller offered size, so a 1080 by 1500 spec measures as 1080 by
        // 1080.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // applyLayout does nothing while the width is 0, so this is where a layout set before the
        // first layout pass gets built.
        applyLayout();
    }

    public void setCollageLayout(PhotoCollageLayout collageLayout) {
        this.collageLayout = collageLayout;
        // The old index may not exist in the new layout, so the selection is cleared.
        selectedIndex = -1;
        applyLayout();
    }

    public PhotoCollageLayout getCollageLayout() {
        return collageLayout;
    }

    public void applyLayout() {
        // Before the view is laid out the width is 0 and there are no bounds to cut, so
        // onSizeChanged runs this again later.
        if (collageLayout == null || getWidth() == 0) {
            return;
        }
        collageLayout.setOuterBounds(new RectF(0, 0, getWidth(), getHeight()));
        // performLayout rebuilds every piece from the theme, so lines moved by dragging go back to
        // their starting places.
        collageLayout.performLayout();
        // A layout that was just set has not yet seen the view's current look, so the view's
        // values are copied onto it.
        collageLayout.setPadding(piecePadding);
        collageLayout.setRadian(pieceRadian);
        collageLayout.setColor(collageColor);
        invalidate();
    }

    public void setPhotos(List<Bitmap> photos) {
        // The list is copied, so later changes to the caller's list do not change what is drawn;
        // replacePhoto edits this copy.
        this.photos = new ArrayList<>(photos);
        invalidate();
    }

    public void replacePhoto(int index, Bitmap photo) {
        // The index must already be within photos, or set throws.
        photos.set(index, photo);
        invalidate();
    }

    public void setPiecePadding(float padding) {
        piecePadding = padding;
        if (collageLayout != null) {
            collageLayout.setPadding(padding);
        }
        invalidate();
    }

    public void setPieceRadian(float radian) {
        pieceRadian = radian;
        if (collageLayout != null) {
            collageLayout.setRadian(radian);
        }
        invalidate();
    }

    public void setCollageColor(int color) {
        collageColor = color;
        if (collageLayout != null) {
            collageLayout.setColor(color);
        }
        invalidate();
    }

    public void setBackgroundResourceMode(int mode) {
        backgroundResourceMode = mode;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void clearSelection() {
        selectedIndex = -1;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (collageLayout == null || getWidth() == 0) {
            return;
        }
        // Layout coordinates stay in view units. For example, an outputWidth of 2160 on a
        // 1080-wide view gives a scale of 2, so the same collage fills the larger canvas.
        float scale = outputWidth > 0 ? (float) outputWidth / getWidth() : 1f;
        canvas.save();
        canvas.scale(scale, scale);
        // Any mode other than 2 paints the layout colour over everything, and that colour also
        // shows through the padding between pieces.
        if (backgroundResourceMode != 2) {
            canvas.drawColor(collageLayout.getColor());
        } else if (scale != 1f && getBackground() != null) {
            // View.draw painted the background at the view's size only.
            getBackground().draw(canvas);
        }
        // Only as many pieces as there are photos get drawn, so pieces without a photo stay
        // background.
        for (int i = 0; i < collageLayout.getAreaCount() && i < photos.size(); i++) {
            Area area = collageLayout.getArea(i);
            Path path = area.getAreaPath(collageLayout.getPadding(), collageLayout.getRadian());
            RectF rect = area.getAreaRect(collageLayout.getPadding());
            Bitmap photo = photos.get(i);
            // The larger of the two ratios makes the photo cover the whole rect. For a 300 by 200
            // rect and a 600 by 600 photo, s is max(0.5, 0.333) = 0.5, giving 300 by 300 centred
            // with 50 cut off the top and the bottom.
            float s = Math.max(rect.width() / photo.getWidth(), rect.height() / photo.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(s, s);
            matrix.postTranslate(rect.centerX() - photo.getWidth() * s / 2, rect.centerY() - photo.getHeight() * s / 2);
            // save and restore keep this piece's clip from applying to the next piece.
            canvas.save();
            canvas.clipPath(path);
            canvas.drawBitmap(photo, matrix, paint);
            canvas.restore();
            if (i == selectedIndex) {
                // The outline is drawn after the clip is restored, so its full stroke shows rather
                // than only the half inside the piece.
                canvas.drawPath(path, selectPaint);
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (collageLayout == null) {
            return false;
        }
        // These are view coordinates, the same units as the layout's bounds, because outputWidth
        // only scales drawing.
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handlingLine = null;
                moved = false;
                // The first line in the list that lies within 20 pixels of the press wins, and
                // lines are listed in the order they were cut.
                for (Line line : collageLayout.getLines()) {
                    if (line.contains(x, y, 20)) {
                        handlingLine = line;
                        break;
                    }
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handlingLine != null) {
                    // Only the motion across the line counts: a horizontal line takes the change
                    // in y and a vertical one the change in x.
                    collageLayout.moveLine(handlingLine, handlingLine.direction() == Line.Direction.HORIZONTAL ? y - lastY : x - lastX);
                    moved = true;
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A press that grabbed a line but never moved still counts as a tap here.
                if (!moved) {
                    int touched = -1;
                    for (int i = 0; i < collageLayout.getAreaCount(); i++) {
                        // The loop does not stop at a match, and Area.contains counts points on
                        // the edge, so a tap on a shared line selects the later piece.
                        if (collageLayout.getArea(i).contains(x, y)) {
                            touched = i;
                        }
                    }
                    // Tapping the selected piece again clears the selection, and a tap outside
                    // every piece gives -1, which also clears it.
                    selectedIndex = touched == selectedIndex ? -1 : touched;
                    invalidate();
                }
                handlingLine = null;
                return true;
            default:
                return true;
        }
    }
}
