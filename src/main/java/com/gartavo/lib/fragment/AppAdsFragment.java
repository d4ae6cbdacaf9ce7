/*
 * Shows a promotion screen of apps for the category whose id is passed in the "cat_id" argument.
 * onCreateView binds the views, starts an asynchronous Retrofit request and returns the layout at
 * once; the callback fills it in later. When the response status is "1", the first app becomes a
 * banner whose image, name, install button and whole area open its URL. If there are more than
 * seven apps, the next six go to a grid through TopNewAdapter and the rest to a list through
 * AppAdapter. With one to seven apps the grid is hidden and the remainder go to the list. The
 * inner adapters use the enclosing fragment to load icons and start activities.
 */
package com.gartavo.lib.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.gartavo.lib.R;
import com.gartavo.lib.models.Application;
import com.gartavo.lib.models.ApplicationList;
import com.gartavo.lib.utils.ApiClient;
import com.gartavo.lib.utils.ApiInterface;
import com.gartavo.lib.utils.DWIConst;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppAdsFragment extends Fragment {

    /**
     * These view fields are set in onCreateView and written later by the network callback.
     */
    public ListView appListView;
    public GridView appGridView;
    public ImageView bannerImage;
    public TextView bannerName;
    public LinearLayout bannerLayout;
    public Button installButton;
    /**
     * The banner URL starts empty and is replaced by the first app's appUrl; both banner click
     * listeners read it at click time.
     */
    public String bannerUrl = "";

    /**
     * If the fragment has no arguments, getArguments() returns null and this method throws before
     * any request is sent.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appads, container, false);
        this.appListView = view.findViewById(R.id.listApps);
        this.appGridView = view.findViewById(R.id.moreAppGrid);
        this.bannerImage = view.findViewById(R.id.imgBanner);
        this.bannerName = view.findViewById(R.id.txtAppName);
        this.bannerLayout = view.findViewById(R.id.llBanenr);
        this.installButton = view.findViewById(R.id.btnInstall);
        // enqueue returns at once, so the method returns the layout with its XML defaults and the
        // callback fills it when the reply arrives.
        ApiClient.getClient().create(ApiInterface.class).getAppListByCatId(getArguments().getString("cat_id"), "28").enqueue(new Callback<ApplicationList>() {
            public void onResponse(Call<ApplicationList> call, Response<ApplicationList> response) {
                try {
                    // A response without a body makes body() null; the resulting exception is
                    // caught below, like any other binding failure.
                    if (response.body().status.equals("1")) {
                        // primaryList feeds the grid in the first branch but the list in the
                        // second; secondaryList is used only when there are more than seven apps.
                        ArrayList primaryList = new ArrayList();
                        ArrayList secondaryList = new ArrayList();
                        ListView listView;
                        Fragment fragment;
                        // The first app becomes the banner; with more than 7 apps the next six fill the grid
                        if (response.body().applications.size() > 7) {
                            AppAdsFragment.this.bannerName.setText(response.body().applications.get(0).appName);

                            Glide.with(AppAdsFragment.this.getActivity())
                                    .load(response.body().applications.get(0).banner)
                                    .centerCrop()
                                    .placeholder(R.drawable.placeholder)
                                    .skipMemoryCache(true)
                                    .into(AppAdsFragment.this.bannerImage);

                            AppAdsFragment.this.bannerUrl = response.body().applications.get(0).appUrl;
                            // The banner area and the install button do the same thing, and both
                            // skip the intent while bannerUrl is empty.
                            AppAdsFragment.this.bannerLayout.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (!AppAdsFragment.this.bannerUrl.equals("")) {
                                        AppAdsFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppAdsFragment.this.bannerUrl)));
                                    }
                                }
                            });
                            AppAdsFragment.this.installButton.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (!AppAdsFragment.this.bannerUrl.equals("")) {
                                        AppAdsFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppAdsFragment.this.bannerUrl)));
                                    }
                                }
                            });
                            // Index 0 is the banner, so the loop starts at 1; with 10 apps,
                            // indices 1 to 6 fill the grid and 7 to 9 fill the list.
                            for (int i = 1; i < response.body().applications.size(); i++) {
                                if (i < 7) {
                                    primaryList.add(response.body().applications.get(i));
                                } else {
                                    secondaryList.add(response.body().applications.get(i));
                                }
                            }
                            AppAdsFragment.this.appGridView.setAdapter(new TopNewAdapter(AppAdsFragment.this.getActivity(), primaryList));
                            // The grid is adjusted only after its adapter is attached.
                            DWIConst.adjustGridView(AppAdsFragment.this.appGridView);
                            AppAdsFragment.this.appListView.setAdapter(new AppAdapter(AppAdsFragment.this.getActivity(), secondaryList));
                            listView = AppAdsFragment.this.appListView;
                            fragment = AppAdsFragment.this;
                        } else if (response.body().applications.size() > 0) {
                            primaryList.addAll(response.body().applications);
                            // With the int literal on a raw ArrayList, remove(0) removes by index,
                            // dropping the banner app that addAll copied in.
                            primaryList.remove(0);
                            AppAdsFragment.this.bannerName.setText(response.body().applications.get(0).appName);

                            Glide.with(AppAdsFragment.this.getActivity())
                                    .load(response.body().applications.get(0).banner)
                                    .centerCrop()
                                    .placeholder(R.drawable.placeholder)
                                    .skipMemoryCache(true)
                                    .into(AppAdsFragment.this.bannerImage);

                            AppAdsFragment.this.bannerUrl = response.body().applications.get(0).appUrl;
                            AppAdsFragment.this.bannerLayout.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (!AppAdsFragment.this.bannerUrl.equals("")) {
                                        AppAdsFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppAdsFragment.this.bannerUrl)));
                                    }
                                }
                            });
                            AppAdsFragment.this.installButton.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (!AppAdsFragment.this.bannerUrl.equals("")) {
                                        AppAdsFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppAdsFragment.this.bannerUrl)));
                                    }
                                }
                            });
                            // No grid items exist in this case, so the grid is hidden instead of
                            // shown empty.
                            AppAdsFragment.this.appGridView.setVisibility(View.GONE);
                            AppAdsFragment.this.appListView.setAdapter(new AppAdapter(AppAdsFragment.this.getActivity(), primaryList));
                            listView = AppAdsFragment.this.appListView;
                            fragment = AppAdsFragment.this;
                        } else {
                            // An empty application list returns before adjustListView, so the
                            // banner, grid and list keep their layout state.
                            return;
                        }
                        // Both branches that reach here set listView and fragment, so the list is
                        // resized after its adapter is set in either case.
                        DWIConst.adjustListView(listView, fragment.getActivity());
                    }
                } catch (Exception e) {
                    // Any exception while binding the response is logged, and the views keep
                    // whatever state they had reached.
                    e.printStackTrace();
                }
            }

            // A failed request is only logged; the screen stays as inflated, with no banner
            // listeners set.
            public void onFailure(Call<ApplicationList> call, Throwable t) {
                t.printStackTrace();
            }
        });
        return view;
    }

    /**
     * Only defers to the Fragment implementation.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Adapts the grid of up to six apps after the banner. It is an inner class because it uses the
     * enclosing fragment for Glide and startActivity. Unlike JsonGridAdapter, it does not trim the
     * list it is given.
     */
    public class TopNewAdapter extends BaseAdapter {
        public List<Application> applications;
        public Context context;

        public long getItemId(int i) {
            return i;
        }

        public TopNewAdapter(Context context, List<Application> list) {
            this.applications = list;
            this.context = context;
        }

        public int getCount() {
            return this.applications.size();
        }

        public Object getItem(int i) {
            return this.applications.get(i);
        }

        public View getView(final int i, View view, ViewGroup viewGroup) {
            View rowView = view;
            if (rowView == null) {
                // A new cell is inflated from row_appgrid only when no recycled view is passed in.
                rowView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_appgrid, viewGroup, false);
            }
            ImageView imageView = rowView.findViewById(R.id.imgIcon);
            TextView textView = rowView.findViewById(R.id.txtAppName);
            Button button = rowView.findViewById(R.id.btnInstall);

            // Icons load through the fragment's activity rather than the adapter's stored context,
            // and skip Glide's memory cache.
            Glide.with(AppAdsFragment.this.getActivity())
                    .load(this.applications.get(i).appIcon)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .skipMemoryCache(true)
                    .into(imageView);

            textView.setText(this.applications.get(i).appName);
            // The install button and the whole cell both open the item's appUrl; both listeners
            // are set again on each bind and capture i, so recycled cells follow their current
            // position.
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppAdsFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(TopNewAdapter.this.applications.get(i).appUrl)));
                }
            });
            rowView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppAdsFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(TopNewAdapter.this.applications.get(i).appUrl)));
                }
            });
            return rowView;
        }
    }

    /**
     * Adapts the app list below the grid, or below the banner when there are seven apps or fewer.
     * It adds each app's description to the icon and name, and opens the app's URL from either the
     * install button or the row.
     */
    public class AppAdapter extends BaseAdapter {
        public Context context;
        public List<Application> applications;

        public long getItemId(int i) {
            return i;
        }

        public AppAdapter(Context context, List<Application> list) {
            this.context = context;
            this.applications = list;
        }

        public int getCount() {
            return this.applications.size();
        }

        public Object getItem(int i) {
            return this.applications.get(i);
        }

        public View getView(final int i, View view, ViewGroup viewGroup) {
            View rowView = view;
            if (rowView == null) {
                // Rows are inflated from row_applist only when there is no view to recycle.
                rowView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_applist, viewGroup, false);
            }
            ImageView imageView = rowView.findViewById(R.id.imgIcon);
            TextView textView = rowView.findViewById(R.id.txtAppName);
            TextView textView2 = rowView.findViewById(R.id.txtDescription);
            Button button = rowView.findViewById(R.id.btnInstall);

            Glide.with(AppAdsFragment.this.getActivity())
                    .load(this.applications.get(i).appIcon)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .skipMemoryCache(true)
                    .into(imageView);

            textView.setText(this.applications.get(i).appName);
            textView2.setText(this.applications.get(i).description);
            // The listeners are replaced on every bind, so a reused row never keeps the URL of an
            // earlier position.
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppAdsFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppAdapter.this.applications.get(i).appUrl)));
                }
            });
            rowView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppAdsFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppAdapter.this.applications.get(i).appUrl)));
                }
            });
            return rowView;
        }
    }
}
