/*
 * Lists the sticker packs from Constants.stickers in a vertical RecyclerView and downloads and
 * extracts a chosen pack. Tapping a row's button opens a dialog and binds its views into this
 * fragment's fields. The dialog's download button shows a rewarded ad through the zzaux calls when
 * one is ready, and otherwise downloads directly or waits on a loading dialog. DownloadSticker
 * copies the pack's zip into downloadPath and reports progress to the dialog. Its onPostExecute
 * then starts UnZipTask, which extracts the zip into stickerDir. The dialog's view fields are null
 * until a row's dialog has been opened, so any path that starts a download needs that dialog to
 * exist first.
 */
package com.ed.collage.maker.grid.photo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.parser.AnimatableValueParser;
import com.bumptech.glide.Glide;
import com.ed.collage.maker.grid.photo.R;
import com.ed.collage.maker.grid.photo.modal.StickerData;
import com.ed.collage.maker.grid.photo.utils.Constants;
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

/**
 * The one-letter overrides and onRewarded come from RewardedVideoAdListener. Only M(), R() and U()
 * change state here, through resumeDownload, the download task and the loading dialog.
 */
public class Fragment_sticker extends Fragment implements RewardedVideoAdListener {

    /**
     * Holds the most recent download task so that the dialog's cancel button can stop it; it is
     * replaced on every start.
     */
    public DownloadSticker downloadTask;
    /**
     * Every pack is written to this single zip file on external storage, and the file is then read
     * back by UnZipTask.
     */
    public String downloadPath = Environment.getExternalStorageDirectory() + "/DownloadedZip";
    public RecyclerView recyclerView;
    public StickerAdapter adapter;
    public RelativeLayout blurLayout;
    public SpotsDialog loadingDialog;
    public RewardedVideoAd rewardedVideoAd;
    public LinearLayoutManager layoutManager;
    public Dialog progressDialog;
    public Button downloadButton, cancelButton, doneButton;
    public RelativeLayout progressBarLayout;
    public ImageView bannerImage, dialogCancelButton;
    public ProgressBar progressBar;
    public LinearLayout progressLayout, doneLayout;
    public TextView stickerNameText, stickerSizeText, progressText, downloadedText;
    /**
     * Set by DownloadSticker.doInBackground and read later by unzipSticker, so extraction targets
     * the folder of the download that just finished.
     */
    public File stickerDir;
    /**
     * The tapped pack's folder name, saved before the dialog opens. It builds the download URL and
     * picks the target folder.
     */
    public String stickerFileName;
    /**
     * resumeDownload links M() to R(). adFailedToLoad is set only in onRewardedVideoAdFailedToLoad
     * and is not cleared anywhere in this class.
     */
    public boolean resumeDownload = false, adFailedToLoad = false;

    @Override
    public void L() {

    }

    @Override
    public void M() {
        // Only sets the flag. The download itself starts in R(), which checks and clears it.
        resumeDownload = true;
    }

    @Override
    public void R() {
        // resumeDownload is set only in M(); when it is set, this restarts the download with the
        // progress UI and is used up, then a fresh ad load is requested either way.
        if (resumeDownload) {
            // The flag is cleared before starting so that a repeated R() call cannot launch a
            // second task.
            resumeDownload = false;
            downloadButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            progressBarLayout.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
            downloadTask = new DownloadSticker();
            downloadTask.execute();
        }
        loadRewardedAd();
    }

    @Override
    public void S() {
    }

    @Override
    public void T() {

    }

    @Override
    public void U() {
        // Acts only while the loading dialog is up, that is, after the user asked to download
        // while no ad was ready. It then re-runs the same ad-or-download decision.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            showAdOrStartDownload();
        }
    }

    /**
     * Requests an ad with the unit id from resources only when the no-argument a() returns false.
     * onCreateView and R() both call this.
     */
    public final void loadRewardedAd() {
        if (!((zzaux) rewardedVideoAd).a()) {
            ((zzaux) rewardedVideoAd).a(getResources().getString(R.string.sticker_download_revered_video),
                    new AdRequest.Builder().build());
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // The loading dialog may not be showing when this fires, so it is dismissed only if it is.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // From now on, showAdOrStartDownload skips the waiting dialog and downloads directly.
        adFailedToLoad = true;
    }

    @Override
    public void onRewarded(zzauq reward) {
    }

    /*Called from the download button: shows the rewarded ad first when one is loaded.*/
    public static void startStickerDownload(Fragment_sticker startSticker) {
        startSticker.showAdOrStartDownload();
    }

    /**
     * Chooses one of three paths. If a() returns true, it calls b(). Otherwise, if an ad load has
     * failed, it starts DownloadSticker with the progress UI. In every other case, it shows
     * loadingDialog and waits for U() or the failure callback to dismiss it.
     */
    public final void showAdOrStartDownload() {
        if (((zzaux) rewardedVideoAd).a()) {
            ((zzaux) rewardedVideoAd).b();
        } else {
            // This branch needs the dialog fields bound by a row's click, because it reads
            // downloadButton and progressBar directly.
            if (adFailedToLoad) {
                downloadButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);
                progressBarLayout.setVisibility(View.VISIBLE);
                progressBar.setIndeterminate(true);
                downloadTask = new DownloadSticker();
                downloadTask.execute();
            } else {
                loadingDialog.show();
            }
        }
    }

    public void unzipSticker() throws IOException {
        // The destination ends with "/", and UnzipUtil relies on that when it concatenates and
        // prefix-checks paths. For example, stickerDir .../files/stickers gives location
        // ".../files/stickers/", so entry "a/b.png" lands at ".../files/stickers/a/b.png".
        new UnZipTask().execute(downloadPath, stickerDir.getCanonicalPath() + "/");
    }

    /**
     * Runs the extraction off the main thread. params[0] is the zip path and params[1] the
     * destination folder, and the Boolean result reports success.
     */
    public class UnZipTask extends AsyncTask<String, Void, Object> {

        @Override
        public Object doInBackground(String... params) {
            String filePath = params[0];
            String destinationPath = params[1];

            // Returns true when extraction ran without an exception escaping; UnzipUtil logs its
            // errors and passes them on.
            boolean isHowGame = true;

            try {
                // The constructor creates the destination folder before unzip() reads any entry.
                UnzipUtil unzipUtil = new UnzipUtil(filePath, destinationPath);
                unzipUtil.unzip();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                isHowGame = false;
            }

            return isHowGame;
        }

        @Override
        public void onPostExecute(Object result) {
            // Only failure changes the text. On success the done layout already set by
            // DownloadSticker stays as it is.
            if (!(Boolean) result) {
                downloadedText.setText("Some Issue In Download! Try Again.");
            }
        }
    }

    /**
     * Extracts a zip into location, which must end with a path separator because paths are built
     * by string concatenation.
     */
    public class UnzipUtil {

        public String zipFile;
        public String location;

        public UnzipUtil(String zipFile, String location) {
            this.zipFile = zipFile;
            this.location = location;
            // An empty name makes createDirectory create location itself.
            createDirectory("");
        }

        public void unzip() throws IOException {
            // The files of this pack written so far, removed again when extraction fails.
            ArrayList<File> extracted = new ArrayList<>();
            // The input stream is closed on every exit, including the rethrow below.
            try (ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFile))) {
                ZipEntry zipEntry = null;
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    Log.v("Decompress", "Unzipping " + zipEntry.getName());
                    File actualFile = new File(location, zipEntry.getName());
                    // The canonical form resolves ".." parts, so an entry like "../x.png" becomes
                    // ".../files/x.png". That fails the prefix test against ".../files/stickers/".
                    String canonicalPath = actualFile.getCanonicalPath();

                    // Skip entries that would end up outside the target directory
                    if (!canonicalPath.startsWith(location)) {
                        Log.d("SecurityException", "");
                        continue;
                    }

                    // Directory entries only create folders; they are never added to extracted.
                    if (zipEntry.isDirectory()) {
                        createDirectory(zipEntry.getName());
                    } else {
                        // A file in a folder with no directory entry of its own gets its parent
                        // folders here.
                        actualFile.getParentFile().mkdirs();
                        extracted.add(actualFile);
                        // location already ends with "/", so this path equals actualFile's path
                        // for entries that passed the prefix check.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(location + zipEntry.getName())) {
                            int BUFFER_SIZE = 8192;
                            byte[] buffer = new byte[BUFFER_SIZE];
                            int count = 0;
                            // read on a ZipInputStream returns -1 at the end of the current entry,
                            // not the end of the whole archive.
                            while ((count = zipInputStream.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, count);
                            }
                        }
                        // Closing the entry moves the stream past its remaining data before
                        // getNextEntry is called.
                        zipInputStream.closeEntry();
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e("Decompress", "unzip", e);
                // A pack that failed part way is not left looking downloaded.
                for (File written : extracted) {
                    written.delete();
                }
                // Rethrowing lets UnZipTask catch the error and return false, which puts the
                // failure text on the dialog.
                throw e;
            }
        }

        /**
         * Joins dir onto location with no separator added, and mkdirs also creates any missing
         * parents.
         */
        public final void createDirectory(String dir) {
            File directory = new File(location + dir);
            if (!directory.isDirectory()) {
                directory.mkdirs();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_sticker, container, false);
        recyclerView = view.findViewById(R.id.rvstickers);
        // blur_layout is looked up in the host activity, not in the inflated view, so the activity
        // layout must contain it.
        blurLayout = getActivity().findViewById(R.id.blur_layout);
        loadingDialog = new SpotsDialog(getActivity(), "Loading Rewarded Video Ads...", R.style.Custom);
        // Clearing empties the old list object in place, which any adapter still holding it also
        // sees. It is then replaced by the list from getStickerPacks.
        Constants.stickers.clear();
        Constants.stickers = AnimatableValueParser.getStickerPacks();
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new StickerAdapter(getActivity(), Constants.stickers);
        recyclerView.setAdapter(adapter);

        // a(this) registers this fragment with the ad object before the first load, so the
        // callbacks above receive that load's outcome.
        rewardedVideoAd = AnimatableValueParser.createRewardedVideoAd(getActivity());
        ((zzaux) rewardedVideoAd).a(this);
        loadRewardedAd();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK return early, before super is called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 9:
                // Rebuilding the adapter re-runs each row's download check, so the free buttons
                // reflect files written since the last bind.
                adapter = new StickerAdapter(getActivity(), Constants.stickers);
                recyclerView.setAdapter(adapter);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
        /**
         * Keeps the same list reference passed in, normally Constants.stickers.
         */
        public ArrayList<StickerData> stickers;
        public Context context;

        public StickerAdapter(Context context, ArrayList<StickerData> stickers) {
            this.stickers = stickers;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_sticker1, viewGroup, false));
        }

        @SuppressLint("NewApi")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder userViewHolder, final int position) {
            Glide.with(context).load(stickers.get(position).imageResId).into(userViewHolder.stickerImage);
            userViewHolder.nameText.setText(stickers.get(position).name);
            userViewHolder.sizeText.setText(stickers.get(position).size);
            ArrayList<String> downloadedFiles = new ArrayList<>();
            try {
                // The button is hidden once getStickerImages returns any file for the row's
                // folder. If it throws IOException, the list stays empty and the button stays
                // visible.
                downloadedFiles = AnimatableValueParser.getStickerImages(stickers.get(position).folderName, context);
            } catch (IOException e) {
                e.printStackTrace();
            }
            userViewHolder.freeButton.setVisibility(downloadedFiles.size() > 0 ? View.GONE : View.VISIBLE);

            // Each click builds a new dialog and rebinds every dialog view field of the fragment.
            // A running download then reports to whichever dialog was opened last.
            userViewHolder.freeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AnimatableValueParser.isNetworkAvailable(getActivity())) {
                        stickerFileName = stickers.get(position).folderName;
                        progressDialog = new Dialog(getActivity(), R.style.Custom_Dialog);
                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialog.setContentView(R.layout.layout_progress_download_dialog);
                        progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        progressDialog.show();
                        blurLayout.setVisibility(View.VISIBLE);
                        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        // show() was already called above, so this only repeats it when the dialog
                        // is not showing.
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                        progressLayout = progressDialog.findViewById(R.id.llProgress);
                        doneLayout = progressDialog.findViewById(R.id.llDone);
                        progressBar = progressDialog.findViewById(R.id.progressBar);
                        progressText = progressDialog.findViewById(R.id.txtProgress);
                        cancelButton = progressDialog.findViewById(R.id.btn_Cancel);
                        doneButton = progressDialog.findViewById(R.id.txtDone);
                        downloadedText = progressDialog.findViewById(R.id.txtDownloadedText);
                        downloadButton = progressDialog.findViewById(R.id.btn_download);
                        progressBarLayout = progressDialog.findViewById(R.id.layout_progressbar);
                        bannerImage = progressDialog.findViewById(R.id.img_sticker_banner);
                        stickerNameText = progressDialog.findViewById(R.id.txt_sticker_name);
                        stickerSizeText = progressDialog.findViewById(R.id.txt_sticker_size);
                        dialogCancelButton = progressDialog.findViewById(R.id.btn_dialog_cancel);

                        stickerNameText.setText(stickers.get(position).name);
                        stickerSizeText.setText(stickers.get(position).size);
                        bannerImage.setImageResource(stickers.get(position).imageResId);
                        // The bar stays indeterminate until DownloadSticker.onPreExecute switches
                        // it to real percentages.
                        progressBar.setIndeterminate(true);

                        downloadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (AnimatableValueParser.isNetworkAvailable(getActivity())) {
                                    // The network check is repeated here because the dialog may
                                    // stay open long after the row was tapped.
                                    startStickerDownload(Fragment_sticker.this);
                                } else {
                                    Toast.makeText(getActivity(), "Please check your internet connection !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    if (downloadTask != null) {
                                        // The flag is set in the same main-thread handler as the
                                        // cancel, so it is already false when AsyncTask later
                                        // calls onCancelled. That makes onPostExecute close the
                                        // dialog instead of showing the done layout.
                                        downloadTask.cancel(true);
                                        downloadTask.downloadActive = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                            }
                        });

                        doneButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The adapter is rebuilt after closing so the downloaded pack's
                                // row hides its button.
                                Constants.dismissDialogSafely(progressDialog);
                                blurLayout.setVisibility(View.GONE);
                                adapter = new StickerAdapter(getActivity(), Constants.stickers);
                                recyclerView.setAdapter(adapter);
                            }
                        });

                        dialogCancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closes the dialog only; any running downloadTask is left to
                                // continue.
                                Constants.dismissDialogSafely(progressDialog);
                                blurLayout.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), "Please check your internet connection !", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public Button freeButton;
            public ImageView stickerImage;
            public TextView nameText, sizeText;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                stickerImage = itemView.findViewById(R.id.sticker_img);
                nameText = itemView.findViewById(R.id.txtstickerName);
                freeButton = itemView.findViewById(R.id.btnfree);
                sizeText = itemView.findViewById(R.id.txtsize);
            }
        }
    }

    /**
     * Downloads the zip for stickerFileName into downloadPath. It reports whole percentages and
     * leaves "true", "false" or "" in downloadResult for onPostExecute.
     */
    public class DownloadSticker extends AsyncTask<Void, Integer, Void> {

        /**
         * The progress divisor; the copy runs only when this is positive.
         */
        public int contentLength;
        public volatile boolean downloadActive = true;
        /**
         * Stays empty when the server reports no positive length, for example -1 for an unknown
         * length. In that case nothing is copied or unzipped.
         */
        public String downloadResult = "";

        public void onPreExecute() {
            // Runs on the main thread before doInBackground, so the bar is determinate before the
            // first progress value arrives.
            progressBar.setIndeterminate(false);
            super.onPreExecute();
        }

        @SuppressLint("WrongThread")
        @Override
        public Void doInBackground(Void... voids) {
            // If the name matches any pack's folderName in Constants.stickers, the target folder
            // is the shared "stickers"; otherwise the name itself is used.
            String folderName = stickerFileName;
            for (int i = 0; i < Constants.stickers.size(); i++) {
                if (folderName.equals(Constants.stickers.get(i).folderName)) {
                    folderName = "stickers";
                    break;
                }
            }
            // The target folder lives under the app's internal files directory.
            stickerDir = new File(String.valueOf(getActivity().getFilesDir()), folderName);
            if (!stickerDir.exists()) {
                stickerDir.mkdir();
            } else {
                stickerDir.delete();
            }
            try {
                // The URL is the base from Constants plus the name and ".zip". For example, a name
                // "animals" fetches base + "animals.zip".
                URL url = new URL(Constants.storeStickerDownloadUrl + stickerFileName + ".zip");
                Log.d("DownloadUrl", "" + url);
                URLConnection connection = url.openConnection();
                connection.connect();
                contentLength = connection.getContentLength();
                Log.d("lenghtOfFile", "" + contentLength);
                if (contentLength > 0) {
                    // The body is read through a second stream from url.openStream() rather than
                    // from the connection that supplied the length.
                    // Every download writes to the same downloadPath file, so a new download
                    // replaces the previous zip before it is extracted.
                    try (InputStream input = new BufferedInputStream(url.openStream());
                         OutputStream output = new FileOutputStream(downloadPath)) {
                        byte[] data = new byte[1024];
                        long totalBytesRead = 0;
                        int bytesRead;
                        // A cancelled download stops copying and is not unzipped.
                        while (!isCancelled() && (bytesRead = input.read(data)) != -1) {
                            totalBytesRead += bytesRead;
                            // totalBytesRead is a long, so the multiplication by 100 cannot
                            // overflow an int on large files. Reading 500,000 of 2,000,000 bytes
                            // gives 50,000,000 / 2,000,000 = 25.
                            int progress = (int) ((totalBytesRead * 100) / contentLength);
                            publishProgress(progress);
                            output.write(data, 0, bytesRead);
                        }
                    }
                    // A cancel during the copy ends the loop early and records "false", so the
                    // partial file is never unzipped.
                    downloadResult = isCancelled() ? "false" : "true";
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                // Any failure while connecting or copying ends here, and onPostExecute then shows
                // the failure text.
                downloadResult = "false";
            }
            return null;
        }

        @Override
        public void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            onPostExecute(aVoid);
        }

        public void onProgressUpdate(Integer... progresses) {
            super.onProgressUpdate(progresses);
            // Runs on the main thread and updates the dialog bound by the last row click.
            progressBar.setProgress(progresses[0]);
            progressText.setText(progresses[0] + " %");
        }

        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setIndeterminate(true);
            progressText.setVisibility(View.GONE);
            // downloadActive is false only after the cancel button, which closes the dialog.
            // Otherwise both outcomes show the done layout, and a failure also adds the message.
            if (downloadActive) {
                if (downloadResult.equalsIgnoreCase("true")) {
                    cancelButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    doneLayout.setVisibility(View.VISIBLE);
                } else {
                    cancelButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    doneLayout.setVisibility(View.VISIBLE);
                    downloadedText.setText("Some Issue In Download! Try Again.");
                }
            } else {
                Constants.dismissDialogSafely(progressDialog);
                blurLayout.setVisibility(View.GONE);
            }
            // Extraction starts only after a full copy; a failed, cancelled-while-copying or
            // zero-length download leaves downloadResult as "false" or empty and nothing is
            // unzipped.
            if (downloadResult.equalsIgnoreCase("true")) {
                try {
                    unzipSticker();
                } catch (IOException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }
}
