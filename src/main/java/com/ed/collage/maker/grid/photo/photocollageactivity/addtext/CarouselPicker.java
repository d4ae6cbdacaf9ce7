/*
 * A horizontal picker built on ViewPager that shows many narrow pages at once, each page being
 * either an image icon or a solid color swatch. The constructor reads items_visible (default 15),
 * and onMeasure uses it for a negative page margin, so each page begins that many pixels after the
 * previous one instead of a whole pager width later. Child clipping is off, so the overlapping
 * pages draw outside their own bounds. setAdapter keeps every page alive so the whole strip can
 * show. The adapter fills each page from a PickerItem, either a DrawableItem or a ColorItem.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity.addtext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.parser.AnimatableValueParser;
import com.ed.collage.maker.grid.photo.R;

import java.util.List;

public class CarouselPicker extends ViewPager {
    public Context context;
    public int visibleItems;

    public CarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setClipChildren(false);
        setFadingEdgeLength(0);
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.CarouselPicker, 0, 0);
        // The attribute is not a count. It is the value passed to AnimatableValueParser.dpToPx in
        // onMeasure, and the result sets the step from one page to the next.
        visibleItems = typedArray.getInt(R.styleable.CarouselPicker_items_visible, 15);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            int h;
            View child = this.getChildAt(i);
            // Each child is measured with an unspecified height, so it reports its natural height
            // rather than the pager's.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            h = child.getMeasuredHeight();
            if (h > height) height = h;
        }

        // The pager takes exactly the height of its tallest child; with children of 60, 72 and 64
        // px it becomes 72 px tall.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The margin is the step minus the measured width. With a width of 1080 and a dpToPx
        // result of 45, the margin is -1035, so each page starts 45 px after the one before it.
        setPageMargin(AnimatableValueParser.dpToPx(context, visibleItems) - getMeasuredWidth());
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Keeping as many offscreen pages as there are items means no page is destroyed while
        // scrolling. The adapter must not be null here, because its count is read.
        setOffscreenPageLimit(adapter.getCount());
    }

    public static class CarouselViewAdapter extends PagerAdapter {
        public List<PickerItem> items;
        public int layoutResId;
        public Context context;

        public CarouselViewAdapter(Context context, List<PickerItem> items, int layoutResId) {
            this.context = context;
            this.layoutResId = layoutResId;
            this.items = items;
            // A layout id of 0 means none was given, so the default carousel_picker layout is
            // used.
            if (this.layoutResId == 0) this.layoutResId = R.layout.carousel_picker;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // A match by identity is correct because instantiateItem returns the page view itself
            // as the key.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflating with a null root drops any layout params on the layout's root element, and
            // the page is added to the container by hand below.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            ImageView iconView = view.findViewById(R.id.icon);
            View colorView = view.findViewById(R.id.color);
            PickerItem item = items.get(position);
            // The icon is made visible first, so an item that is neither an image nor has a color
            // still shows the icon view as the layout left it.
            iconView.setVisibility(View.VISIBLE);
            if (item.isImage()) {
                iconView.setVisibility(View.VISIBLE);
                colorView.setVisibility(View.GONE);
                iconView.setImageDrawable(item.getDrawable());
            } else if (item.getColor() != null) {
                iconView.setVisibility(View.GONE);
                colorView.setVisibility(View.VISIBLE);
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // a bad ColorItem fails here.
                colorView.setBackgroundColor(Color.parseColor(item.getColor()));
            }
            // The tag lets code that only holds the page view recover its position.
            view.setTag(position);
            container.addView(view);
            return view;
        }
    }

    public interface PickerItem {
        boolean isImage();
        String getColor();
        Bitmap getBitmap();
        Drawable getDrawable();
    }

    public static class DrawableItem implements PickerItem {
        public Drawable drawable;
        public Bitmap bitmap;

        public DrawableItem(Drawable drawable) {
            this.drawable = drawable;
            // The cast requires a BitmapDrawable; any other Drawable type throws
            // ClassCastException here.
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }

        @Override
        public boolean isImage() {
            return true;
        }

        @Override
        public String getColor() {
            return null;
        }

        @Override
        public Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        public Drawable getDrawable() {
            return drawable;
        }
    }

    public static class ColorItem implements PickerItem {
        /**
         * Kept as a string and parsed only when its page is created, so it must be in a form
         * Color.parseColor accepts, such as "#RRGGBB".
         */
        public String color;

        public ColorItem(String color) {
            this.color = color;
        }

        @Override
        public boolean isImage() {
            return false;
        }

        @Override
        public String getColor() {
            return color;
        }

        @Override
        public Bitmap getBitmap() {
            return null;
        }

        @Override
        public Drawable getDrawable() {
            return null;
        }
    }
}
