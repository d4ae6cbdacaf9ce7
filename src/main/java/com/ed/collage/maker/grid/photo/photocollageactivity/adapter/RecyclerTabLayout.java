package com.ed.collage.maker.grid.photo.photocollageactivity.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Horizontal strip of tabs tied to a ViewPager: the tab of the shown page is the selected one and
 * is scrolled into view.
 */
public class RecyclerTabLayout extends RecyclerView {

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public ViewPager.OnPageChangeListener pageChangeListener;

    // A new adapter replaces the listener of the one before it.
    public void setUpWithAdapter(final Adapter adapter) {
        setAdapter(adapter);
        // Detaches the previous adapter's listener first, so the pager doesn't keep updating an
        // old adapter.
        adapter.pager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selection mirrors the pager; rebinding every row moves the highlight.
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
                scrollToPosition(position);
            }
        };
        adapter.pager.addOnPageChangeListener(pageChangeListener);
        // Set from the pager's current page, because no page-selected event fires for the page
        // already shown.
        adapter.selectedPosition = adapter.pager.getCurrentItem();
    }

    public abstract static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ViewPager pager;
        /**
         * Index of the page currently shown by pager.
         */
        public int selectedPosition;

        public Adapter(ViewPager pager) {
            this.pager = pager;
        }
    }
}
