package com.ed.collage.maker.grid.photo;

import static com.ed.collage.maker.grid.photo.LaunchApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ed.collage.maker.grid.photo.fragment.Fragment_sticker;
import com.ed.collage.maker.grid.photo.photocollageactivity.ActivityPatternImageSelection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Job 10: sticker and pattern packs downloaded from the content server. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    public Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LaunchApp.useReplacementServer();
    }

    /** Taps the download button of the row at position, as the list binds it. */
    public static void tapRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.btnfree).getVisibility());
        row.itemView.findViewById(R.id.btnfree).performClick();
    }

    public static int rowButton(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        return row.itemView.findViewById(R.id.btnfree).getVisibility();
    }

    @Test
    public void stickerPackDownloadsIntoAppStorage() throws Exception {
        StoreMaterialActivity store = Robolectric.setupActivity(StoreMaterialActivity.class);
        Fragment_sticker stickers = (Fragment_sticker) store.getSupportFragmentManager().findFragmentById(R.id.storeContainer);
        waitFor(() -> stickers.adFailedToLoad);
        tapRow(stickers.recyclerView, 0);
        assertEquals(View.VISIBLE, store.findViewById(R.id.blur_layout).getVisibility());
        stickers.downloadButton.performClick();
        waitFor(() -> new File(app.getFilesDir(), "stickers/animals_3.png").exists());
        assertEquals(View.VISIBLE, stickers.doneLayout.getVisibility());
        assertEquals("100 %", stickers.progressText.getText().toString());
        stickers.doneButton.performClick();
        assertEquals(View.GONE, rowButton(stickers.recyclerView, 0));
        assertEquals(View.VISIBLE, rowButton(stickers.recyclerView, 1));
        store.findViewById(R.id.btnPatterns).performClick();
        assertEquals(ActivityPatternImageSelection.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void patternPackDownloadsAndAMissingPackSaysSo() throws Exception {
        ActivityPatternImageSelection patterns = Robolectric.setupActivity(ActivityPatternImageSelection.class);
        waitFor(() -> patterns.adFailed);
        tapRow(patterns.patternRecycler, 0);
        patterns.downloadButton.performClick();
        waitFor(() -> new File(app.getFilesDir(), "PatternImage/birthday_3.png").exists());
        assertEquals(View.VISIBLE, patterns.doneLayout.getVisibility());
        patterns.doneButton.performClick();
        assertEquals(View.GONE, rowButton(patterns.patternRecycler, 0));

        // "wedding" is not on the server: it answers 404 with no body.
        tapRow(patterns.patternRecycler, 14);
        patterns.downloadButton.performClick();
        waitFor(() -> patterns.doneLayout.getVisibility() == View.VISIBLE);
        assertEquals("Some Issue In Download! Try Again.", patterns.downloadedText.getText().toString());
    }

    @Test
    public void offlineDownloadAsksForTheInternet() {
        StickerDownloadActivity stickers = Robolectric.setupActivity(StickerDownloadActivity.class);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapRow(stickers.stickerList, 0);
        assertNull(stickers.downloadDialog);
        assertEquals("Please check your internet connection !", ShadowToast.getTextOfLatestToast());
    }
}
