/*
 * Serves as the list adapter for up to six Application entries, each row inflated from row_ads
 * with the app's icon and name. A tap on a row opens the entry's appUrl with an ACTION_VIEW intent
 * started from the Activity. The constructor cuts the caller's list down to six in place. Unlike
 * the grid adapter, icons are loaded through the application context and kept in Glide's memory
 * cache and disk cache, so recycled rows can redraw them without a new download.
 */
package com.gartavo.lib.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gartavo.lib.R;
import com.gartavo.lib.models.Application;

import java.util.List;

public class JsonListAdapter extends BaseAdapter {

    public Activity activity;
    public List<Application> applications;

    public JsonListAdapter(Activity activity, List<Application> applications) {
        this.activity = activity;
        // Only the first six apps are shown
        if (applications.size() > 6) {
            // subList(...).clear() writes through to the given list; with 8 entries, indices 6 and
            // 7 are removed from the caller's list as well.
            applications.subList(6, applications.size()).clear();
        }
        this.applications = applications;
    }

    @Override
    public int getCount() {
        return applications.size();
    }

    @Override
    public Object getItem(int position) {
        return applications.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = convertView;
        if (mView == null) {
            mView = inflater.inflate(R.layout.row_ads, parent, false);
        }

        ImageView imgView = mView.findViewById(R.id.imgFront);
        TextView txtAppName = mView.findViewById(R.id.name);

        // Binding Glide to the application context ties the request to the app's lifetime rather
        // than to the Activity's.
        Glide.with(activity.getApplicationContext())
                .load(applications.get(position).appIcon)
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgView);

        txtAppName.setText((applications.get(position).appName));
        // The listener is replaced on every bind and captures the final position, so a reused row
        // opens the app it is currently showing.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(applications.get(position).appUrl));
                activity.startActivity(viewIntent);
            }
        });
        return mView;
    }
}
