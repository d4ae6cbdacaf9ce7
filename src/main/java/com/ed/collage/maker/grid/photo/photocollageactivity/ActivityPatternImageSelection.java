/*
 * Shows the pattern packs held in Constants.backgrounds as a vertical list and lets the user
 * download a missing pack as a zip. A row's button builds a dialog and stores its views and the
 * chosen pack name in fields. The dialog's download button goes through showRewardOrDownload,
 * which either hands over to the rewarded ad object or starts DownloadPattern at once. The ad
 * callbacks M, U, R and onRewardedVideoAdFailedToLoad move that flow on through the adLoaded,
 * adFailed and loadingDialog state. DownloadPattern copies the zip into one cache file while
 * showing progress on the dialog, then UnZipTask extracts it through UnzipUtil into patternDir, so
 * a row's dialog must have been opened before any download step runs.
 */
package com.ed.collage.maker.grid.photo.photocollageactivity;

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
import com.ed.collage.maker.grid.photo.R;
import com.ed.collage.maker.grid.photo.modal.Background;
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

public class ActivityPatternImageSelection extends AppCompatActivity implements RewardedVideoAdListener {
    public Activity activity = this;
    /**
     * One fixed cache file shared by every download, overwritten each time and read back by
     * unzipPattern.
     */
    public String zipPath;
    public PatternAdapter patternAdapter;
    public DownloadPattern downloadTask;
    public LinearLayoutManager layoutManager;
    /**
     * Set by DownloadPattern in the background and read afterwards by unzipPattern.
     */
    public File patternDir;
    /**
     * Set by the row click and read by DownloadPattern to build both the folder name and the
     * download URL.
     */
    public String patternName;

    /**
     * These dialog view fields are reassigned on each row click, so they point at the most
     * recently built dialog.
     */
    public LinearLayout progressLayout, doneLayout;
    public TextView progressText, downloadedText;
    public ProgressBar progressBar;

    public Button cancelButton,downloadButton, doneButton;
    public Dialog progressDialog;
    public RelativeLayout progressContainer;
    public ImageView dialogCancelButton, bannerImage;
    public TextView nameText, sizeText;
    /**
     * Set by M and cleared by R, which starts a download only while it is true.
     */
    public boolean adLoaded = false;
    public boolean adFailed = false;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public RewardedVideoAd rewardedVideoAd;
    public RecyclerView patternRecycler;
    public SpotsDialog loadingDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zipPath = new File(getCacheDir(), "DownloadedZip").getPath();
        setContentView(R.layout.activity_collage_pattern_selection);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The title goes in the toolbar's own text view, so the built-in action bar title is
        // emptied.
        getSupportActionBar().setTitle("");
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Pattern");

        patternRecycler =  findViewById(R.id.rvPattern);
        // Shown while a download request waits on the ad object; U and the failure callback
        // dismiss it.
        loadingDialog = new SpotsDialog(this, "Loading Rewarded Video Ads...", R.style.Custom);

        // clear() empties the old list object itself before the field is pointed at the new one,
        // so any other holder of that old list sees it empty.
        Constants.backgrounds.clear();
        Constants.backgrounds = AnimatableValueParser.getPatternPacks(activity);

        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        patternRecycler.setLayoutManager(layoutManager);
        patternAdapter = new PatternAdapter(activity, Constants.backgrounds);
        patternRecycler.setAdapter(patternAdapter);

        // The activity is handed to the ad object before the first load request below.
        rewardedVideoAd = AnimatableValueParser.createRewardedVideoAd(activity);
        ((zzaux) rewardedVideoAd).a(this);

        loadRewardedAd();
    }

    /**
     * Sends a load request through the ad object only when its a() check returns false. It is
     * called again after each R so a request is pending for the next download.
     */
    public final void loadRewardedAd() {
        if (!((zzaux) rewardedVideoAd).a()) {
            ((zzaux) rewardedVideoAd).a(getResources().getString(R.string.sticker_download_revered_video), new AdRequest.Builder().build());
        }
    }

    /**
     * Records the load so that a later R can start the download.
     */
    @Override
    public void M() {
        adLoaded = true;
    }

    @Override
    public void L() {

    }

    /**
     * Acts only while the loading dialog is up, meaning a download was requested and is waiting;
     * calling showRewardOrDownload again can now take its first branch.
     */
    @Override
    public void U() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            showRewardOrDownload();
        }
    }

    /**
     * Dismisses the waiting dialog without starting a download; the user must press download
     * again, and then adFailed sends the press straight to DownloadPattern whenever a() is false.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // Once set, this flag is never cleared, so later requests go straight to download when no
        // ad is ready.
        adFailed = true;
    }

    @Override
    public void R() {
        // The download starts only if a load was reported earlier through M, and uses that report
        // up. A new load is always requested afterwards for the next use.
        if (adLoaded) {
            adLoaded = false;
            // These views come from the dialog built by the last row click, so this branch relies
            // on that dialog having been opened.
            downloadButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            progressContainer.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
            downloadTask = new DownloadPattern();
            downloadTask.execute();
        }

        loadRewardedAd();
    }

    @Override
    public void onRewarded(zzauq rewardItem) {

    }

    @Override
    public void S() {
    }

    @Override
    public void T() {
    }

    /**
     * Uses the raw adapter type, so onBindViewHolder casts the holder back to its own ViewHolder.
     */
    public class PatternAdapter extends RecyclerView.Adapter {
        public ArrayList<Background> backgrounds;
        public Context context;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_pattern, parent, false);
            return new ActivityPatternImageSelection.PatternAdapter.ViewHolder(view);
        }

        /**
         * A row's button is hidden when getPatternImages returns any image paths for the pack
         * name, treating the pack as already on the device; no paths, or an exception, leaves the
         * button visible.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            ViewHolder viewHolder = (ViewHolder) holder;
            Glide.with(context).load(backgrounds.get(position).getThumbnailResId()).into(viewHolder.image);
            viewHolder.title.setText(backgrounds.get(position).name);
            viewHolder.sizeLabel.setText(backgrounds.get(position).size);

            // Starts empty so an exception from getPatternImages counts as nothing downloaded.
            ArrayList<String> paths = new ArrayList<>();
            try {
                paths = AnimatableValueParser.getPatternImages(backgrounds.get(position).name,context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(paths.size()>0) {
                viewHolder.actionButton.setVisibility(View.GONE);
            }
            else{
                viewHolder.actionButton.setVisibility(View.VISIBLE);
            }
            viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The network is checked before the dialog is built; a new dialog is created
                    // on every press and replaces the previous one in progressDialog.
                    if (AnimatableValueParser.isNetworkAvailable(activity)) {
                        patternName = backgrounds.get(position).name;
                        progressDialog = new Dialog(activity, R.style.Custom_Dialog);
                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialog.setContentView(R.layout.layout_progress_download_dialog);
                        progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        progressDialog.show();
                        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // With both flags off, the dialog closes only through its own buttons or
                        // through onPostExecute after a cancel.
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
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
                        progressContainer = progressDialog.findViewById(R.id.layout_progressbar);
                        bannerImage = progressDialog.findViewById(R.id.img_sticker_banner);
                        nameText = progressDialog.findViewById(R.id.txt_sticker_name);
                        sizeText = progressDialog.findViewById(R.id.txt_sticker_size);
                        dialogCancelButton = progressDialog.findViewById(R.id.btn_dialog_cancel);

                        nameText.setText(backgrounds.get(position).name);
                        sizeText.setText(backgrounds.get(position).size);
                        bannerImage.setImageResource(backgrounds.get(position).bannerResId);
                        progressBar.setIndeterminate(true);

                        // The network is checked again at press time, since the dialog can stay
                        // open for a while.
                        downloadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (AnimatableValueParser.isNetworkAvailable(activity)) {
                                    showRewardOrDownload();
                                } else {
                                    Toast.makeText(ActivityPatternImageSelection.this, "Please check your internet connection !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        // cancel(true) stops the copy loop through isCancelled(); clearing running
                        // makes onPostExecute close the dialog instead of showing a result.
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (downloadTask != null) {
                                        downloadTask.cancel(true);
                                        downloadTask.running = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                            }
                        });

                        // A new adapter is built so every row re-runs getPatternImages and the
                        // button of a now-installed pack disappears.
                        doneButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Constants.dismissDialogSafely(progressDialog);
                                patternAdapter= new PatternAdapter(activity, Constants.backgrounds);
                                patternRecycler.setAdapter(patternAdapter);
                            }
                        });

                        // Only closes the dialog; downloadTask is left as it is.
                        dialogCancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Constants.dismissDialogSafely(progressDialog);

                            }
                        });
                    } else {
                        Toast.makeText(ActivityPatternImageSelection.this, "Please check your internet connection !", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        /**
         * Keeps the given list itself, not a copy, so getItemCount follows changes made to that
         * same list object.
         */
        public PatternAdapter(Context context, ArrayList<Background> backgrounds) {
            this.backgrounds = backgrounds;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return backgrounds.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView image;
            public TextView title;
            public Button actionButton;
            public TextView sizeLabel;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.pattern_img);
                title = itemView.findViewById(R.id.txtpatternmName);
                actionButton = itemView.findViewById(R.id.btnfree);
                sizeLabel = itemView.findViewById(R.id.txtsize);
            }

        }
    }

    /**
     * Three outcomes: when the ad object's a() check holds, b() is called on it and nothing is
     * downloaded here; otherwise, after a failed load, the download starts at once; otherwise the
     * loading dialog waits for U or the failure callback.
     */
    public final void showRewardOrDownload() {
        if (((zzaux) rewardedVideoAd).a()) {
            ((zzaux) rewardedVideoAd).b();
        } else if (adFailed) {
            downloadButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            progressContainer.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
            downloadTask = new DownloadPattern();
            downloadTask.execute();
        } else {
            loadingDialog.show();
        }
    }

    /**
     * Stores its outcome in result: "true" after a full copy, "false" after a cancel or an
     * exception, and left empty when the server reports no positive length. onPostExecute treats
     * anything but "true" as failure.
     */
    public class DownloadPattern extends AsyncTask<Void, Integer, Void>{
        /**
         * Cleared only by the dialog's cancel button, and read in onPostExecute to choose between
         * closing the dialog and showing the result.
         */
        public volatile boolean running = true;
        public int contentLength;
        public String result = "";
        @Override
        public void onPreExecute() {
            // Switches the bar to determinate before the first percentage arrives.
            progressBar.setIndeterminate(false);
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // The folder is the fixed PatternImage folder whenever the chosen name matches a pack
            // in Constants.backgrounds, and is named after the pack otherwise.
            String folderName = patternName;
            for (int i = 0; i < Constants.backgrounds.size(); i++) {
                if (folderName.equals(Constants.backgrounds.get(i).name)){
                    folderName = "PatternImage";
                    break;
                }
            }
            patternDir = new File(String.valueOf(getFilesDir()), folderName);
            // Whichever branch runs, UnzipUtil's constructor creates the folder again before
            // extraction.
            if (!patternDir.exists()) {
                patternDir.mkdir();
            } else {
                patternDir.delete();
            }
            try {
                // The URL is the base from Constants followed by the pack name and ".zip".
                URL url = new URL(Constants.patternDownloadUrl + patternName +".zip");
                Log.d("DownloadUrl", "" + url);
                URLConnection connection  = url.openConnection();
                connection.connect();
                // getContentLength returns -1 when the server sends no length; then nothing is
                // downloaded and result stays empty, which is reported as a failure.
                contentLength=connection.getContentLength();
                Log.d("lenghtOfFile","" +contentLength);
                if (contentLength>0) {

                    // url.openStream opens a second connection; the first one only supplied the
                    // length.
                    try (InputStream input  = new BufferedInputStream(url.openStream());
                         OutputStream output = new FileOutputStream(zipPath)) {

                        byte data[] = new byte[1024];

                        long total = 0;
                        int count;
                        // A cancelled download stops copying and is not unzipped.
                        while (!isCancelled() && (count = input.read(data)) != -1) {
                            total += count;
                            // total is a long, so 100 * total cannot overflow an int: 512000 of
                            // 2048000 bytes gives 25.
                            publishProgress((int) (100 * total / contentLength));
                            output.write(data, 0, count);
                        }
                    }
                    result = isCancelled() ? "false" : "true";
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                result = "false";
            }
            return null;
        }

        /**
         * Runs on the UI thread with the percentage passed to publishProgress.
         */
        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            progressBar.setProgress(progress[0]);
            progressText.setText(progress[0] + " %");
        }

        /**
         * AsyncTask calls this instead of onPostExecute after a cancel, so it forwards there to
         * reuse the same dialog handling.
         */
        @Override
        public void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            onPostExecute(aVoid);
        }

        /**
         * With running still set, success and failure both hide the progress area and show the
         * done area; failure only replaces its text.
         */
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setIndeterminate(true);
            progressText.setVisibility(View.GONE);

            if(running){
                if (result.equalsIgnoreCase("true")) {
                    cancelButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    doneLayout.setVisibility(View.VISIBLE);

                } else {
                    cancelButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    doneLayout.setVisibility(View.VISIBLE);
                    downloadedText.setText("Some Issue In Download! Try Again.");
                }
            }else{
                Constants.dismissDialogSafely(progressDialog);
            }


            // The unzip runs even after a cancel if the stream had already finished and set result
            // to "true"; a cancel while copying leaves it "false".
            if(result.equalsIgnoreCase("true")) {
                try {
                    unzipPattern();
                } catch (IOException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }

    }

    /**
     * The canonical folder path gets a trailing slash because UnzipUtil joins it to entry names by
     * plain string concatenation and also compares entry paths against it.
     */
    public void unzipPattern() throws IOException {
        new UnZipTask().execute(zipPath, patternDir.getCanonicalPath() + "/");
    }

    /*below code to unzip*/

    public class UnZipTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Any exception from building or running UnzipUtil turns into false.
         */
        @Override
        public Boolean doInBackground(String... params) {
            String filePath = params[0];
            String destinationPath = params[1];
            try {
                UnzipUtil unzipUtil = new UnzipUtil(filePath, destinationPath);
                unzipUtil.extract();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                return false;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // The error text goes into the dialog's done area, replacing whatever the download
            // step put there.
            if (!result) {
                downloadedText.setText("Some Issue In Download! Try Again.");
            }
        }

    }

    // class for UnZip Task

    public class UnzipUtil {

        /**
         * _location is expected to end with a separator, as unzipPattern provides.
         */
        public String _zipFile;
        public String _location;

        /**
         * Creating the target folder here means extract never starts without it.
         */
        public UnzipUtil(String zipFile, String location) {
            _zipFile = zipFile;
            _location = location;
            _dirChecker("");
        }

        public void extract() throws IOException {
            // The files of this pack written so far, removed again when extraction fails.
            ArrayList<File> extracted = new ArrayList<>();
            try (ZipInputStream zin = new ZipInputStream(new FileInputStream(_zipFile))) {
                ZipEntry ze = null;
                while ((ze = zin.getNextEntry()) != null) {

                    Log.v("Decompress", "Unzipping " + ze.getName());

                    // getCanonicalPath resolves parts such as "." and "..", so the comparison with
                    // _location works on the resolved location.
                    String canonicalPath = new File(_location, ze.getName()).getCanonicalPath();

                    // Skip entries that would land outside the target folder
                    boolean isOutside = !canonicalPath.startsWith(_location);
                    if (isOutside) {
                        Log.d("SecurityException", "");
                    } else {
                        if (ze.isDirectory()) {
                            _dirChecker(ze.getName());
                        } else {
                            // Built by concatenation, so it names the same file as canonicalPath
                            // only because _location ends with a separator.
                            File file = new File(_location + ze.getName());
                            // A file in a folder with no directory entry of its own gets its
                            // parent folders here.
                            file.getParentFile().mkdirs();
                            extracted.add(file);
                            try (FileOutputStream fout = new FileOutputStream(file)) {

                                byte data[] = new byte[8192];

                                int count;
                                // read returns -1 at the end of the current entry, not of the
                                // whole zip, so this loop copies exactly one entry.
                                while ((count = zin.read(data)) != -1) {
                                    fout.write(data, 0, count);
                                }
                            }

                            zin.closeEntry();
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure stops the whole extraction, and the files written before it are
                // removed, so the pattern does not look installed.
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e("Decompress", "unzip", e);
                for (File written : extracted) {
                    written.delete();
                }
                // Rethrown so UnZipTask reports false.
                throw e;
            }

        }

        /**
         * mkdirs creates any missing parent folders; an existing folder is left as it is.
         */
        public final void _dirChecker(String dir) {
            File f = new File(_location + dir);

            if (!f.isDirectory()) {
                f.mkdirs();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The list is refreshed only for request 263 with RESULT_OK. super is called only
            // when the result is OK.
            if (requestCode == 263) {

                patternAdapter = new PatternAdapter(activity, Constants.backgrounds);
                patternRecycler.setAdapter(patternAdapter);

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always hands RESULT_OK to the caller, whether or not anything was downloaded.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item behaves like back, finishing with RESULT_OK; super is still called
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
