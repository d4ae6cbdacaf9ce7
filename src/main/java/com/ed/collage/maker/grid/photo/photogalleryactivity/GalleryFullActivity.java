/*
 * Shows the images of the album screen's static path list full screen in a swipeable pager,
 * opening at the position the album grid stored before starting this activity. Tapping an image
 * toggles the toolbar and the bottom bar, whose buttons show file details, share the current
 * image, or delete it after confirmation. currentfile tracks the shown page for sharing: it is set
 * at start, on each page change, and after a delete. A delete removes the entry from the shared
 * list and rebuilds every page, and the album grid redraws from that list when it resumes.
 */
package com.ed.collage.maker.grid.photo.photogalleryactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ed.collage.maker.grid.photo.R;
import com.ed.collage.maker.grid.photo.pager.HackyViewPager;
import com.ed.collage.maker.grid.photo.pager.ReaderViewPagerTransformer;
import com.ed.collage.maker.grid.photo.utils.Constants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;

public class GalleryFullActivity extends AppCompatActivity implements View.OnClickListener {
    public Activity activity = this;
    /**
     * Starts false, so the first tap on an image sets both bars to VISIBLE.
     */
    public boolean controlsVisible = false;
    /**
     * Taken from the album grid's stored position in onCreate and updated by onPageSelected.
     */
    public int currentPosition = 0;
    public File currentfile;
    public LinearLayout llOperation;
    public SimplePagerAdapter pagerAdapter;
    public Toolbar toolbar;
    public TextView txtToolbarTitle;
    public HackyViewPager viewPager;

    public class SimplePagerAdapter extends PagerAdapter {
        public SimplePagerAdapter() {
        }

        public int getCount() {
            // The count follows the shared list, so a delete here or in the album screen changes
            // the number of pages.
            return GalleryAlbumActivity.imagePaths.size();
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public Object instantiateItem(final ViewGroup container, int position) {
            View page = LayoutInflater.from(activity).inflate(R.layout.layout_show_image_item, null);
            ImageView imageView = page.findViewById(R.id.photoView);
            // Glide is asked for an 800 by 800 target size instead of the view's measured size.
            Glide.with(container.getContext()).load(GalleryAlbumActivity.imagePaths.get(position)).override(800, 800).into(imageView);
            // Tapping the image toggles the toolbar and the action bar at the bottom.
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (controlsVisible) {
                        toolbar.setVisibility(View.GONE);
                        llOperation.setVisibility(View.GONE);
                        controlsVisible = false;
                        return;
                    }
                    toolbar.setVisibility(View.VISIBLE);
                    llOperation.setVisibility(View.VISIBLE);
                    controlsVisible = true;
                }
            });
            // The page has to be added to the container here; the same View is returned as the key
            // that isViewFromObject compares against.
            container.addView(page);
            return page;
        }

        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView((View) obj);
        }

        /**
         * Pages are Views, never path strings, so contains is always false. Returning
         * POSITION_NONE makes every page rebuild after notifyDataSetChanged, which is what
         * refreshes the pages after a delete.
         */
        public int getItemPosition(Object object) {
            if (GalleryAlbumActivity.imagePaths.contains(object)) {
                return GalleryAlbumActivity.imagePaths.indexOf(object);
            }
            return POSITION_NONE;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullview_gallery_acitivy);
        currentPosition = GalleryAlbumActivity.selectedPosition;
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbarTitle = toolbar.findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText("My Photos");
        viewPager = findViewById(R.id.viewpager);
        llOperation = findViewById(R.id.llOperation);
        findViewById(R.id.llDetail).setOnClickListener(this);
        findViewById(R.id.llShare).setOnClickListener(this);
        findViewById(R.id.llDelete).setOnClickListener(this);
        // currentfile drives sharing and is updated in onPageSelected and after a delete. Until
        // then, it reflects the starting page.
        currentfile = new File(GalleryAlbumActivity.imagePaths.get(currentPosition));
        pagerAdapter = new SimplePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter, because the pager can only move to a page once it has a count to
        // check against.
        viewPager.setCurrentItem(currentPosition);
        viewPager.setPageTransformer(true, new ReaderViewPagerTransformer(ReaderViewPagerTransformer.TransformType.DEPTH));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageSelected(int position) {
                currentPosition = position;
                currentfile = new File(GalleryAlbumActivity.imagePaths.get(position));
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * position and path are captured when the dialog opens. The entry is removed from the list even
     * when the file no longer exists on disk.
     */
    public void confirmDelete(final int position, final String path) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure want to delete this image?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                File file = new File(path);
                // A missing file skips the MediaStore cleanup, but its entry is still removed from
                // the list.
                if (file.exists()) {
                    deleteFileFromMediaStore(getContentResolver(), file);
                }
                // Removes by index. The pager then rebuilds its pages and keeps its current index
                // clamped to the new count, so with three images, deleting index 2 leaves it on
                // index 1.
                GalleryAlbumActivity.imagePaths.remove(position);
                pagerAdapter.notifyDataSetChanged();
                // The pager may stay on the same index without calling onPageSelected, so the
                // file to share is taken from the page now shown.
                if (!GalleryAlbumActivity.imagePaths.isEmpty()) {
                    // Once the list is empty, currentfile keeps the deleted file, and onClick
                    // returns before any action can use it.
                    currentfile = new File(GalleryAlbumActivity.imagePaths.get(viewPager.getCurrentItem()));
                }
                Toast.makeText(activity, "Delete successful", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    // Removes the file through MediaStore; retries with the absolute path when the canonical path
    // matched no row, and deletes the file itself when neither did.
    public void deleteFileFromMediaStore(ContentResolver contentResolver, File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            path = file.getAbsolutePath();
           FirebaseCrashlytics.getInstance().recordException(e);
        }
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

    public void shareImage(Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, "Share Image"));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void showDetailDialog(String path) {
        final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_for_album_detail);
        // File.length returns 0 for a file that does not exist, so the size line then shows
        // whatever Constants.formatSize makes of zero bytes.
        File file = new File(path);
        ((TextView) dialog.findViewById(R.id.txtTitle)).setText(file.getName());
        ((TextView) dialog.findViewById(R.id.txtSize)).setText(Constants.formatSize(file.length()));
        ((TextView) dialog.findViewById(R.id.txtPath)).setText(file.getAbsolutePath());
        dialog.findViewById(R.id.txtDialogClose).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Constants.dismissDialogSafely(dialog);
            }
        });
        dialog.show();
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Only this screen closes, so back returns to the album grid.
        finish();
    }

    public void onClick(View view) {
        // Once the last image is deleted, no action has an image to act on.
        if (GalleryAlbumActivity.imagePaths.isEmpty()) {
            return;
        }
        switch (view.getId()) {
            case R.id.llDelete:
                // Delete and Detail use the pager's current item. Share uses currentfile, which is
                // set at start, on page change and after a delete.
                confirmDelete(viewPager.getCurrentItem(), GalleryAlbumActivity.imagePaths.get(viewPager.getCurrentItem()));
                break;
            case R.id.llDetail:
                showDetailDialog(GalleryAlbumActivity.imagePaths.get(viewPager.getCurrentItem()));
                break;
            case R.id.llShare:
                try {
                    // The authority has to match the FileProvider declared for the app. If
                    // getUriForFile throws, for example for a file outside the provider's paths, a
                    // plain file URI is shared instead.
                    shareImage(FileProvider.getUriForFile(activity, "com.ed.collage.maker.grid.photo.provider", currentfile));
                } catch (Exception e) {
                    e.printStackTrace();
                    shareImage(Uri.fromFile(currentfile));
                }
                break;
            default:
                break;
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Super still runs afterwards.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // The value returned is always super's result, including for the home button.
        return super.onOptionsItemSelected(menuItem);
    }
}
