/*
 * Feeds a list or grid widget with up to six Application entries, each row showing the app's icon,
 * loaded through Glide, and its name. A tap on a row opens the entry's appUrl with an ACTION_VIEW
 * intent through the stored Context. The constructor trims the list it receives in place, so the
 * caller's list shrinks too. getView reuses convertView when one is passed and rebinds icon, name
 * and click listener on every call.
 */
package com.gartavo.lib.adapter;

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
import com.gartavo.lib.R;
import com.gartavo.lib.models.Application;

import java.util.List;

public class JsonGridAdapter extends BaseAdapter {

    public Context context;
    public List<Application> applications;

    public JsonGridAdapter(Context context, List<Application> applications) {
        this.context = context;
        // Only the first six apps are shown
        if (applications.size() > 6) {
            // Clearing the subList view removes those items from the passed list itself; for
            // example, 9 entries lose indices 6 to 8 and 6 remain.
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

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = convertView;
        if (mView == null) {
            mView = inflater.inflate(R.layout.row_app_shareactivity, parent, false);
        }

        ImageView imgView = mView.findViewById(R.id.imgFront);
        TextView txtAppName = mView.findViewById(R.id.name);

        Glide.with(context)
                .load(applications.get(position).appIcon)
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .skipMemoryCache(true)
                .into(imgView);

        txtAppName.setText((applications.get(position).appName));
        // A new listener is set on every bind, so a recycled row opens the URL of the position it
        // now shows.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(applications.get(position).appUrl));
                context.startActivity(viewIntent);
            }
        });
        return mView;
    }
}
