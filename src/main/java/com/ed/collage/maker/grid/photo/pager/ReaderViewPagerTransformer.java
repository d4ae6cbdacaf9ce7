/*
 * Sets each ViewPager page's rotation, alpha, horizontal shift and scale from its position (0
 * centred, -1 one page left, 1 one page right), in one of four styles fixed at construction. FLOW
 * only rotates; the other styles start from no shift, full size and full opacity and write all
 * three at the end, so a page outside a style's range is reset to those defaults.
 */
package com.ed.collage.maker.grid.photo.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ReaderViewPagerTransformer implements ViewPager.PageTransformer {

    public final TransformType transformType;

    public enum TransformType {
        FLOW, DEPTH, ZOOM, SLIDE_OVER
    }

    public ReaderViewPagerTransformer(TransformType transformType) {
        this.transformType = transformType;
    }

    @Override
    public void transformPage(View view, float position) {

        float translationX = 0;
        float scale = 1;
        float alpha = 1;
        switch (transformType) {
            case FLOW:
                // Only rotates; alpha, translation and scale are left untouched
                view.setRotationY(position * -30);
                return;

            case DEPTH:
                // Only the page entering from the right changes; the leftward shift of width times
                // position holds it in place while it fades. At 0.4: alpha 0.6, scale 0.75 + 0.6 ×
                // 0.25 = 0.9.
                if (position > 0 && position < 1) {
                    alpha = 1 - position;
                    translationX = -view.getWidth() * position;
                    scale = 0.75f + (1 - Math.abs(position)) * 0.25f;

                }
                break;
            case ZOOM:
                if (position >= -1 && position <= 1) {

                    // Modify the default slide transition to shrink the page as well
                    final float height = view.getHeight();
                    final float width = view.getWidth();
                    final float minScale = 0.85f;
                    // Scale never drops below 0.85: position 0.1 gives 0.9. The alpha below maps
                    // scale 0.85..1 onto 0.5..1.
                    scale = Math.max(minScale, 1 - Math.abs(position));

                    final float vertMargin = height * (1 - scale) / 2;
                    final float horzMargin = width * (1 - scale) / 2;

                    if (position < 0) {
                        translationX = (horzMargin - vertMargin / 2);
                    } else {
                        translationX = (-horzMargin + vertMargin / 2);
                    }

                    // (0.5 < alpha < 1)
                    alpha = 0.5f + (1 - 0.5f) * ((scale - minScale) / (1 - minScale));
                }

                break;
            case SLIDE_OVER:
                // Only the page leaving to the left changes, shifted right so it stays under the
                // incoming page. At -0.4: scale 0.85 + 0.6 × 0.15 = 0.94, alpha 0.6.
                if (position < 0 && position > -1) {
                    float absPosition = Math.abs(position);
                    float distance = Math.abs(absPosition - 1f);
                    scale = 0.85f + (distance * (1 - 0.85f));

                    alpha = Math.max(0.35f, 1 - Math.abs(position));

                    float xPos = -view.getWidth() * position;
                    if (xPos > -view.getWidth()) {
                        translationX = xPos;
                    }
                }
                break;
        }

        view.setAlpha(alpha);
        view.setTranslationX(translationX);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

}
