/*
 * Lists every file in a folder named after the app on external storage as a thumbnail grid, with a
 * banner ad below it. A long press enters a multi-select action mode, and the selected files can
 * be shared or deleted. Sharing and deleting each run as an AsyncTask that shows a progress dialog
 * and reads the selection flags in the background; only the UI thread changes the path list. The
 * static imagePaths and selectedPosition are shared with GalleryFullActivity: a tap stores the
 * position and opens that screen, which reads and shrinks the same list, and onResume redraws the
 * grid afterwards. initSelection must run before selectedFlags is read, and onCreateActionMode
 * makes that call.
 */
package com.ed.collage.maker.grid.photo.photogalleryactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.ed.collage.maker.grid.photo.R;
import com.ed.collage.maker.grid.photo.utils.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.zzzd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class GalleryAlbumActivity extends AppCompatActivity {
    /**
     * Index of the tapped grid item, written just before GalleryFullActivity is started and read
     * by its onCreate to pick the first page.
     */
    public static int selectedPosition;
    /**
     * Static, so it outlives this activity and is the same list the full-screen pager and its
     * deletions use.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public ActionMode actionMode;
    public Activity activity;
    public FrameLayout adContainer;
    public AdView adView;
    public GridView gridView;
    public LinearLayout llNodata;
    /**
     * Stays null when the folder held no files, since the adapter is only created for a non-empty
     * list.
     */
    public MyPhotosAdapter myPhotosAdapter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_my_album);
        adContainer =  findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_gallery_screen_banner_ads));
        adContainer.addView(adView);
        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("My Photos");

        gridView = findViewById(R.id.gvMyalbum);
        llNodata = findViewById(R.id.llNoData);
        // Only the direct children of this folder are listed, whatever their type. A missing or
        // unreadable folder leaves the list empty.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_name));
        // The static list survives from an earlier instance, so without clearing it, reopening the
        // screen would append every path a second time.
        imagePaths.clear();
        if (file.isDirectory()) {
            // listFiles returns null when the folder cannot be read.
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File absolutePath : listFiles) {
                    imagePaths.add(absolutePath.getAbsolutePath());
                }
            }
        }
        // The grid shows llNodata whenever it has no adapter or the adapter reports no items,
        // which covers both an empty folder and a grid emptied by deletions.
        gridView.setEmptyView(llNodata);
        // The adapter is created and the banner is sized and loaded only when at least one path
        // was found. With an empty folder the ad view is added but never loaded.
        if (imagePaths != null && imagePaths.size() > 0) {
            myPhotosAdapter = new MyPhotosAdapter(activity);
            gridView.setAdapter(myPhotosAdapter);
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            // The screen width is converted from pixels to density-independent units, for example
            // 1080 pixels at density 3.0 gives 360, and that width is passed on with this
            // activity.
            com.google.android.gms.ads.AdSize adSize = AdSize.a(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
            adView.setAdSize(adSize);
            
            adView.loadAd(adRequest);
        }
        // A long press starts the action mode and calls the
        // listener below.
        gridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        gridView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                GalleryAlbumActivity.this.actionMode = actionMode;
                // Allocates fresh flags sized to the current list, so each action mode starts with
                // nothing selected.
                myPhotosAdapter.initSelection();
                actionMode.getMenuInflater().inflate(R.menu.menu_setting, menu);
                return true;
            }

            public void onDestroyActionMode(ActionMode actionMode) {
                // Clears every flag and the sparse array, redraws so the selection overlays
                // disappear, and only then drops the stored action mode, which getView checks
                // before reading the flags.
                int i = 0;
                while (true) {
                    MyPhotosAdapter myPhotosAdapter2 = myPhotosAdapter;
                    if (i < myPhotosAdapter2.selectedFlags.length) {
                        myPhotosAdapter2.selectedFlags[i] = false;
                        i++;
                    } else {
                        myPhotosAdapter2.selectedItems.clear();
                        myPhotosAdapter2.notifyDataSetChanged();
                        GalleryAlbumActivity.this.actionMode = null;
                        return;
                    }
                }
            }

            public void onItemCheckedStateChanged(ActionMode actionMode, int position, long id, boolean checked) {
                // On every check change the back arrow is tinted with up_arrow_color and set again
                // as the up indicator.
                Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_back);
                drawable.setColorFilter(activity.getResources().getColor(R.color.up_arrow_color), PorterDuff.Mode.SRC_ATOP);
                GalleryAlbumActivity.this.getSupportActionBar().setHomeAsUpIndicator(drawable);
                // The title shows the grid's own checked count, for example "3 Selected".
                actionMode.setTitle(gridView.getCheckedItemCount() + " Selected");
                // position indexes both selectedFlags and imagePaths. These stay aligned only
                // while the list is unchanged during the action mode.
                myPhotosAdapter.selectedFlags[position] = checked;
                SparseBooleanArray selectedItems = myPhotosAdapter.selectedItems;
                if (checked) {
                    // selectedItems holds only the checked positions, while selectedFlags keeps a
                    // true or false entry for every position; both are updated together.
                    selectedItems.put(position, checked);
                } else {
                    selectedItems.delete(position);
                }
                myPhotosAdapter.notifyDataSetChanged();
            }

            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                // Delete waits for the non-cancelable confirmation and runs DeleteMultiple only on
                // "Yes". Share starts at once, without asking. The method returns true for every
                // item.
                if (itemId == R.id.menu_delete) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Are you sure want to delete this image?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int which) {
                            new DeleteMultiple().execute();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                } else if (itemId == R.id.menu_share) {
                    new ShareMultiple().execute();
                }
                return true;
            }

            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return true;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Must be set before startActivity, because the new screen reads it while it is
                // being created.
                selectedPosition = position;
                try {
                    activity.startActivity(new Intent(activity, GalleryFullActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
        zzzd.c().a(this, null, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    // Removes the file through MediaStore; retries with the absolute path when the canonical path
    // matched no row, and deletes the file itself when neither did.
    public void deleteFileFromMediaStore(ContentResolver contentResolver, File file) {
        String path;
        try {
            // The canonical path resolves links and relative segments; if that lookup fails, the
            // absolute path is used and the error is recorded.
            path = file.getCanonicalPath();
        } catch (IOException e) {
            path = file.getAbsolutePath();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Targets the Files table of the external volume, which covers every media type, and
        // matches rows whose _data column equals the path. delete returns the number of rows it
        // removed.
        Uri contentUri = MediaStore.Files.getContentUri("external");
        int deletedRows = contentResolver.delete(contentUri, "_data=?", new String[]{path});
        if (deletedRows == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(path)) {
                deletedRows = contentResolver.delete(contentUri, "_data=?", new String[]{absolutePath});
            }
        }
        // A file that no media row names is deleted from the disk directly.
        if (deletedRows == 0) {
            file.delete();
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home button is handled here; it acts like back. Any other item returns false
        // and is left unconsumed.
        if (menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        onBackPressed();
        return true;
    }

    public void onResume() {
        super.onResume();
        // Redraws on return, for example after deletions in GalleryFullActivity shortened or
        // emptied the shared list. It is skipped when no adapter was created.
        if (myPhotosAdapter != null) {
            myPhotosAdapter.notifyDataSetChanged();
        }
    }

    public class MyPhotosAdapter extends BaseAdapter {
        /**
         * One entry per list position, allocated by initSelection. It is read by getView and by
         * both background tasks.
         */
        public boolean[] selectedFlags;
        public SparseBooleanArray selectedItems;
        public Activity context;
        public LayoutInflater inflater;

        public MyPhotosAdapter(Activity activity) {
            context = activity;
            inflater = LayoutInflater.from(activity);
        }

        public void initSelection() {
            selectedFlags = new boolean[imagePaths.size()];
            selectedItems = new SparseBooleanArray();
        }

        public int getCount() {
            // Reads the shared static list, so deletions made in either activity change the count.
            return imagePaths.size();
        }

        public Object getItem(int i) {
            // The item and its id are both the position itself; callers use the position to index
            // imagePaths.
            return i;
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.adapter_myphoto, null, false);
            ImageView imageView = itemView.findViewById(R.id.imageView);
            CardView cardView = itemView.findViewById(R.id.cardview);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.llSelected);
            // Glide loads the file path into the thumbnail and shows the placeholder drawable
            // until the image is ready.
            Glide.with(context).load(imagePaths.get(position)).placeholder(R.drawable.placeholder).into(imageView);
            // Because actionMode is checked first, selectedFlags is read only once an action mode
            // has set it up. Outside an action mode every overlay is hidden.
            if (actionMode == null || !selectedFlags[position]) {
                relativeLayout.setVisibility(View.GONE);
            } else {
                relativeLayout.setVisibility(View.VISIBLE);
            }
            return itemView;
        }
    }

    public class ShareMultiple extends AsyncTask<Void, Void, Void> {
        public Dialog progressDialog;
        /**
         * Holds a content URI for each selected file, or a file URI when the provider refused it,
         * in list order.
         */
        public ArrayList uris = new ArrayList();

        public ShareMultiple() {
        }

        public Void doInBackground(Void... params) {
            try {
                for (int i = 0; i < myPhotosAdapter.selectedFlags.length; i++) {
                    if (myPhotosAdapter.selectedFlags[i]) {
                        File file = new File(imagePaths.get(i));
                        try {
                            // FileProvider throws for a file outside its configured paths, and the
                            // catch then falls back to a plain file URI for that entry.
                            uris.add(FileProvider.getUriForFile(activity, "com.ed.collage.maker.grid.photo.provider", file));
                        } catch (Exception e) {
                            e.printStackTrace();
                            uris.add(Uri.fromFile(file));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return null;
        }

        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new Dialog(activity, R.style.CustomDialog);
            progressDialog.setContentView(R.layout.custom_progress_dialog);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The list is emptied before the background step fills it.
            uris.clear();
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            Constants.dismissDialogSafely(progressDialog);
            // Finishing the action mode resets every selection flag through onDestroyActionMode,
            // so it must wait until the background step has read them.
            if (actionMode != null) {
                actionMode.finish();
            }
            if (uris != null) {
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("image/*");
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Deletes the selected files from MediaStore in the background, then drops them from imagePaths.
     */
    public class DeleteMultiple extends AsyncTask<Void, Void, Void> {
        public Dialog progressDialog;
        // Positions of the deleted files, highest first; they leave the shared list on the UI
        // thread, where the grid reads it.
        public ArrayList<Integer> deletedPositions = new ArrayList<>();

        public DeleteMultiple() {
        }

        /**
         * Only selected files that still exist are deleted and recorded. A selected path whose
         * file is already gone, or whose deletion threw, stays in the list.
         */
        public Void doInBackground(Void... params) {
            try {
                // Walk backwards so removals do not shift the indices still to be checked.
                int length = myPhotosAdapter.selectedFlags.length;
                while (true) {
                    length--;
                    if (length < 0) {
                        break;
                    }
                    if (myPhotosAdapter.selectedFlags[length]) {
                        File file = new File(imagePaths.get(length));
                        if (file.exists()) {
                            try {
                                deleteFileFromMediaStore(getContentResolver(), file);
                                // Positions are recorded in the order visited. With flags [true,
                                // false, true], 2 is recorded before 0.
                                deletedPositions.add(length);
                            } catch (Exception e) {
                                e.printStackTrace();
                               FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);

            }
            return null;
        }

        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new Dialog(activity, R.style.CustomDialog);
            progressDialog.setContentView(R.layout.custom_progress_dialog);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            Constants.dismissDialogSafely(progressDialog);
            // Each Integer is unboxed to int, so remove works by index rather than by value.
            // Removing 2 before 0 leaves index 0 pointing at the same path; the reverse order
            // would shift it.
            for (int position : deletedPositions) {
                imagePaths.remove(position);
            }
            // Ending the action mode also clears the old flag array, which still has the length
            // the list had before the removals.
            if (actionMode != null) {
                actionMode.finish();
            }
            myPhotosAdapter.notifyDataSetChanged();
        }
    }
}
