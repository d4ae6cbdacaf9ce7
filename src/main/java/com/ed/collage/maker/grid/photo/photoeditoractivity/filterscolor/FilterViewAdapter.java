/*
 * Shows filter previews in a RecyclerView, one row per thumbnail, with a label taken from the
 * FilterBean at the same index. The selected row index lives in selectedPosition and starts at the
 * first row. Binding gives only that row the accent border. A click stores the row's position,
 * passes that bean's config string to the listener, then rebinds every row so the highlight moves.
 */
package com.ed.collage.maker.grid.photo.photoeditoractivity.filterscolor;

import app.inflate.CollageUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.parser.AnimatableValueParser;
import com.ed.collage.maker.grid.photo.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.List;

public class FilterViewAdapter extends RecyclerView.Adapter {
    public FilterListener listener;
    /**
     * The item count comes from this list. filterBeans must hold at least as many entries, or
     * binding and clicks throw IndexOutOfBoundsException.
     */
    public List<Bitmap> thumbnails;
    public List<FilterUtils.FilterBean> filterBeans;
    public int borderWidth;
    public Context context;
    public int selectedPosition = 0;

    public FilterViewAdapter(List<Bitmap> thumbnails, FilterListener listener, Context context, List<FilterUtils.FilterBean> filterBeans) {
        this.listener = listener;
        this.thumbnails = thumbnails;
        this.context = context;
        this.filterBeans = filterBeans;
        // Border width of the selected row: 3 dp in pixels.
        borderWidth = AnimatableValueParser.dpToPx(context, 3);
    }

    @Override
    public int getItemCount() {
        return this.thumbnails.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = CollageUtils.inflateView(parent, R.layout.row_filter_view, parent, false);
        return new ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The label and the image come from two separate lists, matched only by position.
        viewHolder.nameView.setText(filterBeans.get(position).displayName);
        viewHolder.thumbnailView.setImageBitmap(thumbnails.get(position));
        viewHolder.thumbnailView.setBorderColor(context.getResources().getColor(R.color.colorAccent));
        // This call overrides the previous one: only the selected row keeps the accent border,
        // others get a transparent one.
        viewHolder.thumbnailView.setBorderColor(selectedPosition == position ? context.getResources().getColor(R.color.colorAccent) : Color.TRANSPARENT);
        viewHolder.thumbnailView.setBorderWidth(borderWidth);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView thumbnailView;
        public TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.thumbnailView = itemView.findViewById(R.id.imgFilterView);
            this.nameView = itemView.findViewById(R.id.txtFilterName);
            ConstraintLayout wrapFilterItem = itemView.findViewById(R.id.wrapFilterItem);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row's index as currently laid out, and that
                    // index is used directly into filterBeans.
                    selectedPosition = getLayoutPosition();
                    // listener must be non-null when a row is clicked; it receives the raw config
                    // string, not the position.
                    listener.onFilterChosen(filterBeans.get(selectedPosition).filterConfig);
                    // A full rebind is needed because the previously selected row must also lose
                    // its border, not only the new row gain one.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
