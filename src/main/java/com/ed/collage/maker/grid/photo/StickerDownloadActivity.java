/*
 * Lists sticker packs in a RecyclerView and lets the user download a chosen pack as a zip, then
 * extracts it into app-private storage. Pressing a row's button opens a dialog whose views are
 * kept in activity fields; the dialog's download button goes through showRewardOrDownload, which
 * either hands off to the rewarded ad object or, once an ad load has failed, starts
 * DownloadSticker at once. The ad listener callbacks M() and R() start a pending download, and U()
 * retries showRewardOrDownload while the loading dialog is up. DownloadSticker copies the zip into
 * one cache file with percentage progress and, on success, starts UnZipTask, which extracts it
 * into stickerDir through UnzipUtil. The fields stickerName, stickerDir and zipPath carry state
 * between these steps, so a row click must come before any download and a download before any
 * extraction.
 */
package com.ed.collage.maker.grid.photo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.parser.AnimatableValueParser;
import com.bumptech.glide.Glide;
import com.ed.collage.maker.grid.photo.modal.StickerData;
import com.ed.collage.maker.grid.photo.utils.Constants;
import com.ed.collage.maker.grid.photo.utils.LinearLayoutManagerWrapper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.internal.ads.zzauq;
import com.google.android.gms.internal.ads.zzaux;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dmax.dialog.SpotsDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class StickerDownloadActivity extends AppCompatActivity implements RewardedVideoAdListener {

    public RecyclerView stickerList;
    public StickerAdapter adapter;

    public Activity activity = this;
    /**
     * One cache file path reused for every pack, so each download overwrites the previous zip
     * before UnZipTask reads it.
     */
    public String zipPath;

    /**
     * Set on the background thread by DownloadSticker before any network read, then read by
     * unzipSticker on the main thread, so unzipSticker needs a download task to have run first.
     */
    public File stickerDir;

    public RelativeLayout blurLayout;
    /**
     * This field and the dialog views below are assigned only when a row's button opens the
     * dialog; R(), showRewardOrDownload and both tasks use them, so they rely on that dialog
     * having been created.
     */
    public Dialog downloadDialog;
    public RelativeLayout progressBarLayout;
    public DownloadSticker downloadTask;
    public String stickerName;
    public LinearLayout progressLayout, doneLayout;
    public TextView progressText, downloadedText, stickerNameText, stickerSizeText;
    public ImageView dialogCancel, stickerBanner;
    public ProgressBar progressBar;
    public Button cancelButton, doneButton, downloadButton;
    public SpotsDialog progressDialog;
    public com.google.android.gms.ads.reward.RewardedVideoAd rewardedVideoAd;
    /**
     * Set by M() and used up by R(), which starts the download only while it is true.
     */
    public boolean downloadPending = false;
    /**
     * Set to true only in onRewardedVideoAdFailedToLoad and never reset here, so once an ad fails
     * to load, later clicks download directly whenever a() returns false.
     */
    public boolean rewardEarned = false;

    public Toolbar toolbar;
    public TextView toolbarTitle;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        zipPath = new File(getCacheDir(), "DownloadedZip").getPath();
        setContentView(R.layout.activity_sticker_download);
        stickerList = findViewById(R.id.rvstickers);
        blurLayout = findViewById(R.id.blur_layout);
        // Shown by showRewardOrDownload while the user waits, and dismissed by U() or by a failed
        // ad load.
        progressDialog=new SpotsDialog(StickerDownloadActivity.this,"Loading Rewarded Video Ads...",R.style.Custom);

        // The old list is emptied before the field is pointed at the new list; the adapter built
        // below holds this new list by reference, which is the list onBackPressed later clears.
        Constants.stickers.clear();
        Constants.stickers = AnimatableValueParser.getStickerPacks();

        LinearLayoutManager mLayoutManager =
                new LinearLayoutManagerWrapper(StickerDownloadActivity.this, LinearLayoutManager.VERTICAL, false);
        stickerList.setLayoutManager(mLayoutManager);
        adapter = new StickerAdapter(activity, Constants.stickers);
        stickerList.setAdapter(adapter);

        rewardedVideoAd = AnimatableValueParser.createRewardedVideoAd(activity);
        ((zzaux) rewardedVideoAd).a(this);
        // Requested here so an ad may already be available by the time the user presses download.
        loadRewardedAd();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getSupportActionBar().setTitle("");

        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Stickers");
    }

    /**
     * Issues a load request only when a() returns false, using the ad unit string resource and a
     * default AdRequest; it runs at creation and again after every R() callback.
     */
    public final void loadRewardedAd() {
        if (!((zzaux) rewardedVideoAd).a()) {
            ((zzaux) rewardedVideoAd).a(StickerDownloadActivity.this.getResources().getString(R.string.sticker_download_revered_video),
                    new AdRequest.Builder().build());
        }
    }

    @Override
    public void M() {
        // Only records the flag; the download itself is started later in R().
        downloadPending = true;
    }

    @Override
    public void S() {

    }

    @Override
    public void R() {
        // A download starts here only when the flag set in M() is true; otherwise this callback
        // just reloads an ad for the next attempt. The flag is used up by the download.
        if (downloadPending) {
            // Cleared before starting, so a later R() with no new M() call does not start a second
            // download.
            downloadPending = false;
            downloadButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            progressBarLayout.setVisibility(View.VISIBLE);
            // This setting is replaced almost at once, because execute() runs onPreExecute
            // synchronously, and that switches the bar to determinate.
            progressBar.setIndeterminate(true);
            downloadTask = new DownloadSticker();
            downloadTask.execute();
        }

        // Runs whether or not a download started, so another ad request is made for the next
        // attempt.
        loadRewardedAd();
    }

    @Override
    public void L() {}

    @Override
    public void U() {
        // Acts only while the loading dialog is showing, that is, after showRewardOrDownload fell
        // through to its last branch; it then retries the same three-way choice.
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
            showRewardOrDownload();
        }
    }

    /**
     * Three branches: if a() returns true, b() is called and the download waits for M() and R();
     * otherwise, once rewardEarned is true, the download starts immediately; otherwise the loading
     * dialog is shown until U() or a failed load arrives.
     */
    public final void showRewardOrDownload() {
        if (((zzaux) rewardedVideoAd).a()) {
            ((zzaux) rewardedVideoAd).b();
        } else if (rewardEarned) {
            downloadButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            progressBarLayout.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
            downloadTask = new DownloadSticker();
            downloadTask.execute();
        } else {
            // Nothing else happens here; a failed ad load dismisses this dialog without starting a
            // download, so the user must press download again.
            progressDialog.show();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }

        // Makes the next showRewardOrDownload call skip the ad whenever a() returns false.
        rewardEarned = true;
    }

    @Override
    public void T() { }

    @Override
    public void onRewarded(zzauq rewardItem) { }

    /**
     * Its status ends as "true" after an uncancelled full copy, "false" after cancellation or an
     * exception, and stays "" when the server reports no positive length.
     */
    public class DownloadSticker extends AsyncTask<Void, Integer, Void> {
        /**
         * Taken from the response header; URLConnection reports -1 when the length is unknown, and
         * the guard below then skips the copy.
         */
        public int contentLength;
        public String status = "";
        /**
         * Cleared on the UI thread by the dialog's cancel button right after cancel(true);
         * onPostExecute then closes the dialog instead of showing a result.
         */
        public volatile boolean running = true;

        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // Receives the whole percentage computed in doInBackground, for example 50 after half
            // the bytes.
            progressBar.setProgress(progress[0]);
            progressText.setText(progress[0] + " %");
        }

        @Override
        public Void doInBackground(Void... params) {
            // Packs already listed in Constants.stickers are unpacked into the shared "stickers" folder
            String stickerFolderName = stickerName;
            for (int i = 0; i < Constants.stickers.size(); i++) {
                if (stickerName.equals(Constants.stickers.get(i).folderName)) {
                    stickerFolderName = "stickers";
                    break;
                } else {
                    stickerFolderName = stickerName;
                }
            }
            // The chosen folder is created under the app's files directory.
            stickerDir = new File(String.valueOf(getFilesDir()), stickerFolderName);

            if (!stickerDir.exists()){
                stickerDir.mkdir();
            }else {
                stickerDir.delete();
            }

            try {
                // The download address is the shared base string followed by the pack's folder
                // name and ".zip".
                URL url = new URL(Constants.stickerDownloadUrl +
                        stickerName +  ".zip");
                Log.d("DownloadUrl", "" + url);
                // This first connection is used only to read the length; the bytes are read
                // through a second connection opened by url.openStream().
                URLConnection connection = url.openConnection();
                connection.connect();
                contentLength = connection.getContentLength();
                Log.d("lenghtOfFile", "" + contentLength);

                // Guarding on a positive length also keeps the percentage division below from
                // dividing by zero.
                if (contentLength > 0) {
                    try (InputStream input = new BufferedInputStream(url.openStream());
                         OutputStream output = new FileOutputStream(zipPath)) {

                        byte data[] = new byte[1024];
                        long total = 0;
                        int count;
                        // A cancelled download stops copying and is not unzipped.
                        while (!isCancelled() && (count = input.read(data)) != -1) {
                            total += count;
                            // With contentLength 2048, the first 1024-byte read gives 1024 * 100 /
                            // 2048 = 50; total is a long, so the multiplication does not overflow
                            // for large files.
                            publishProgress((int) (total * 100 / contentLength));
                            output.write(data, 0, count);
                        }
                    }
                    // Checked again after the loop, because a cancellation ends the loop early
                    // without an exception.
                    status = isCancelled() ? "false" : "true";

                }
            } catch (Exception e) {
                // Any failure, including a malformed address or a read error, is recorded and
                // marks the download as failed.
                FirebaseCrashlytics.getInstance().recordException(e);
                status = "false";
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            // Switches to a determinate bar so the percentages from onProgressUpdate show as
            // filling progress.
            progressBar.setIndeterminate(false);
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressBar.setIndeterminate(true);
            // The percentage text is hidden because the result is shown through the done layout or
            // the dialog is closed.
            progressText.setVisibility(View.GONE);

            // When running is still true, the result is shown in the dialog; when the cancel
            // button cleared it, the dialog and blur are closed instead.
            if (running) {
                if (status.equalsIgnoreCase("true")) {
                    cancelButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    doneLayout.setVisibility(View.VISIBLE);
                } else {
                    cancelButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    doneLayout.setVisibility(View.VISIBLE);
                    // Also reached when status stayed "", so a missing length is reported as a
                    // download issue.
                    downloadedText.setText("Some Issue In Download! Try Again.");
                }
            } else {
                Constants.dismissDialogSafely(downloadDialog);
                blurLayout.setVisibility(View.GONE);
            }

            // Unzipping runs only after a copy loop finished without an exception; a failed,
            // cancelled or skipped download leaves status as "false" or "".
            if (status.equalsIgnoreCase("true")) {
                try {
                    unzipSticker();
                } catch (IOException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }

        /**
         * Sends cancellation through the same UI handling as normal completion; because running is
         * already false, that closes the dialog.
         */
        @Override
        public void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            onPostExecute(aVoid);
        }
    }

    /**
     * The destination is the canonical folder path plus a trailing slash; UnzipUtil joins it to
     * entry names by plain concatenation and compares canonical paths against it as a prefix.
     */
    public void unzipSticker() throws IOException {
        new UnZipTask().execute(zipPath, stickerDir.getCanonicalPath() + "/");
    }

    /**
     * Takes the zip path and the destination as two string parameters and returns false when
     * extraction throws anything.
     */
    public class UnZipTask extends AsyncTask<String, Void, Boolean> {
        @Override
        public Boolean doInBackground(String... params) {
            String filePath = params[0];
            String destinationPath = params[1];

            try {
                UnzipUtil unzipUtil = new UnzipUtil(filePath, destinationPath);
                unzipUtil.extractZip();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                return false;
            }

            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Only a failure changes the dialog; on success the done layout already shown by
            // DownloadSticker stays as it is.
            if (!result) {
                downloadedText.setText("Some Issue In Download! Try Again.");
            }
        }
    }

    /**
     * Binds each pack's image, name and size to a row, and opens the download dialog for that pack
     * when its button is pressed.
     */
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

        public ArrayList<StickerData> stickers;
        public Context context;

        public StickerAdapter(Context context, ArrayList<StickerData> stickers) {
            this.stickers = stickers;
            this.context = context;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView image;

            public TextView title, sizeText;

            public Button downloadButton;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.sticker_img);
                title = itemView.findViewById(R.id.txtstickerName);
                downloadButton = itemView.findViewById(R.id.btnfree);
                sizeText = itemView.findViewById(R.id.txtsize);
            }
        }

        @NonNull
        @Override
        public StickerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view =
                    LayoutInflater.from(context).inflate(R.layout.adapter_sticker1, parent, false);
            return new StickerAdapter.ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull StickerAdapter.ViewHolder holder, int position) {

            Glide.with(context)
                    .load((stickers.get(position).imageResId))
                    .into(holder.image);
            holder.title.setText(stickers.get(position).name);
            holder.sizeText.setText(stickers.get(position).size);

            // Starts empty, so when getStickerImages throws an IOException the pack counts as not
            // downloaded and its button stays visible.
            ArrayList<String> downloadedStickerList = new ArrayList<>();
            try {
                downloadedStickerList = AnimatableValueParser.getStickerImages(stickers.get(position).folderName, context);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A pack with at least one image listed in its folder is treated as downloaded and
            // gets no button.
            if (downloadedStickerList.size() > 0) {
                holder.downloadButton.setVisibility(View.GONE);
            } else {
                holder.downloadButton.setVisibility(View.VISIBLE);
            }

            holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AnimatableValueParser.isNetworkAvailable(activity)) {

                        // Stored for DownloadSticker to build the address and folder; a later row
                        // click replaces it.
                        stickerName = stickers.get(position).folderName;

                        // The dialog cannot be cancelled by back or an outside touch, so it closes
                        // only through the done, close or cancel paths below.
                        downloadDialog = new Dialog(StickerDownloadActivity.this, R.style.Custom_Dialog);
                        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        downloadDialog.setContentView(R.layout.layout_progress_download_dialog);
                        downloadDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        downloadDialog.show();
                        blurLayout.setVisibility(View.VISIBLE);
                        downloadDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        downloadDialog.setCancelable(false);
                        downloadDialog.setCanceledOnTouchOutside(false);

                        if (!downloadDialog.isShowing()) {
                            downloadDialog.show();
                        }

                        // Each dialog's views are copied into the activity fields that the ad
                        // callbacks and the tasks update.
                        progressLayout = downloadDialog.findViewById(R.id.llProgress);
                        doneLayout = downloadDialog.findViewById(R.id.llDone);
                        progressBar = downloadDialog.findViewById(R.id.progressBar);
                        progressText = downloadDialog.findViewById(R.id.txtProgress);
                        cancelButton = downloadDialog.findViewById(R.id.btn_Cancel);
                        doneButton = downloadDialog.findViewById(R.id.txtDone);
                        downloadedText = downloadDialog.findViewById(R.id.txtDownloadedText);
                        downloadButton = downloadDialog.findViewById(R.id.btn_download);
                        progressBarLayout = downloadDialog.findViewById(R.id.layout_progressbar);
                        stickerBanner = downloadDialog.findViewById(R.id.img_sticker_banner);
                        stickerNameText = downloadDialog.findViewById(R.id.txt_sticker_name);
                        stickerSizeText = downloadDialog.findViewById(R.id.txt_sticker_size);
                        dialogCancel = downloadDialog.findViewById(R.id.btn_dialog_cancel);

                        stickerNameText.setText(stickers.get(position).name);
                        stickerSizeText.setText(stickers.get(position).size);
                        stickerBanner.setImageResource(stickers.get(position).imageResId);
                        progressBar.setIndeterminate(true);

                        // download button on click listener
                        downloadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Connectivity is checked again here, because time may pass
                                // between opening the dialog and pressing download.
                                if (AnimatableValueParser.isNetworkAvailable(activity)) {
                                    showRewardOrDownload();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please check your internet connection !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // When no download task has been created yet nothing happens;
                                    // otherwise cancel(true) stops the copy loop, and clearing
                                    // running makes the completion path close the dialog.
                                    if (downloadTask != null) {
                                        downloadTask.cancel(true);
                                        downloadTask.running = false;
                                    }
                                }catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                            }
                        });

                        doneButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A new adapter rebinds every row, so packs whose folders now hold
                                // images lose their download buttons.
                                Constants.dismissDialogSafely(downloadDialog);
                                blurLayout.setVisibility(View.GONE);
                                adapter = new StickerAdapter(activity, Constants.stickers);
                                stickerList.setAdapter(adapter);
                            }
                        });

                        dialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closes only the dialog and blur; a download task that is running
                                // is not cancelled here.
                                Constants.dismissDialogSafely(downloadDialog);
                                blurLayout.setVisibility(View.GONE);
                            }
                        });

                    } else {
                        Toast.makeText(getApplicationContext(), "Please check your internet connection !", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Only request code 9 rebuilds the adapter, refreshing each row's download button.
        if (requestCode == 9) {

            adapter = new StickerAdapter(activity, Constants.stickers);
            stickerList.setAdapter(adapter);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Empties the shared pack list before returning RESULT_OK, and notifyDataSetChanged makes
        // the list show no rows.
        Constants.stickers.clear();
        adapter.notifyDataSetChanged();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item goes through the same exit path as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Extracts one zip file into a destination folder that is expected to end with a slash.
     */
    public class UnzipUtil {
        public String zipFile;
        public String destPath;

        public UnzipUtil(String zipFilePath, String dest) {
            zipFile = zipFilePath;
            destPath = dest;

            // An empty name makes createDirectory create the destination folder itself before any
            // entry is written.
            createDirectory("");
        }

        public void extractZip() throws IOException {
            // The files of this pack written so far, removed again when extraction fails.
            ArrayList<File> extracted = new ArrayList<>();
            try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
                ZipEntry ze;

                while ((ze = zis.getNextEntry()) != null) {
                    Log.v("Decompress", "Unzipping " + ze.getName());

                    // Skip entries that would end up outside the destination folder (zip path traversal)
                    File file = new File(destPath, ze.getName());
                    // For example, with destPath "/d/stickers/" the entry "../a.png" resolves to
                    // "/d/a.png", which lacks that prefix and is skipped.
                    String canonicalPath = file.getCanonicalPath();
                    if(!canonicalPath.startsWith(destPath)) {
                        Log.d("SecurityException", "");
                        continue;
                    }

                    int size;
                    // A fresh 8 KB buffer is allocated for each entry.
                    byte[] buffer = new byte[8192];

                    if (ze.isDirectory()) {
                        // Directory entries are created with any missing parent folders through
                        // createDirectory.
                        createDirectory(ze.getName());
                    } else {
                        // A file entry inside a folder with no preceding directory entry gets
                        // its parent folders here.
                        file.getParentFile().mkdirs();
                        // The file is recorded before any byte is written, so a file left half
                        // written by a failure is deleted too.
                        extracted.add(file);
                        // Writes to the same location as file, because destPath ends with a slash.
                        try (FileOutputStream fout = new FileOutputStream(destPath + ze.getName())) {
                            // ZipInputStream returns -1 at the end of the current entry, so this
                            // loop copies exactly one entry.
                            while ((size = zis.read(buffer)) != -1) {
                                fout.write(buffer, 0, size);
                            }
                        }
                        zis.closeEntry();
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e("Decompress", "unzip", e);
                // A pack that failed part way is not left looking downloaded.
                for (File written : extracted) {
                    written.delete();
                }
                // Rethrown so UnZipTask returns false and the dialog shows the failure text.
                throw e;
            }
        }

        /**
         * Appends the name to destPath without adding a separator; mkdirs also creates missing
         * parents, and an existing folder is left as it is.
         */
        public final void createDirectory(String dir) {
            File f = new File(destPath + dir);
            if (!f.isDirectory()) {
                f.mkdirs();
            }
        }
    }

}
