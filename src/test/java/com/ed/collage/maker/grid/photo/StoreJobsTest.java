/*
 * Drives the sticker and pattern download screens under Robolectric against HTTP servers started
 * inside the test, then checks what each screen shows and what ends up in app storage. serve and
 * answer build a loopback server whose replies can be cut short, slowed down or reset. Each test
 * points the download URLs in Constants at one of these servers before it opens a screen. tapRow
 * and rowButton bind a fresh row holder to press or read a row's download button, and the open
 * helpers wait for each screen's ad or reward flag before tapping its first pack. Tests then wait
 * on a task status, a file or a view rather than on fixed delays.
 */
package com.ed.collage.maker.grid.photo;

import static com.ed.collage.maker.grid.photo.LaunchApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import appserver.ContentServer;

import com.ed.collage.maker.grid.photo.fragment.Fragment_sticker;
import com.ed.collage.maker.grid.photo.photocollageactivity.ActivityPatternImageSelection;
import com.ed.collage.maker.grid.photo.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Job 10: sticker and pattern packs downloaded from the content server. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    /**
     * The Robolectric application. Its files directory is where downloaded packs are checked, and
     * its shadow records the activities that were started.
     */
    public Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from what LaunchApp.useReplacementServer
        // sets up; some tests then point the URLs in Constants at their own server.
        LaunchApp.useReplacementServer();
    }

    /** Taps the download button of the row at position, as the list binds it. */
    public static void tapRow(RecyclerView list, int position) {
        // A new holder of view type 0 is created and bound to the position, so the row can be used
        // without the list having laid out any children. The visibility assertion makes a tap on
        // an already downloaded row fail the test.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.btnfree).getVisibility());
        row.itemView.findViewById(R.id.btnfree).performClick();
    }

    /**
     * Uses the same fresh-holder binding as tapRow and returns the download button's visibility.
     * The tests read VISIBLE as not yet downloaded and GONE as downloaded.
     */
    public static int rowButton(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        return row.itemView.findViewById(R.id.btnfree).getVisibility();
    }

    /**
     * A server on 127.0.0.1 that answers every request with a Content-Length of length and sends
     * body in pieces of piece bytes, one every pause ms; where body is shorter than length, it then
     * resets the connection. Returns its base URL.
     */
    public static String serve(byte[] body, int length, int piece, long pause) throws IOException {
        // Port 0 lets the system pick a free port; the socket is bound to loopback only, with a
        // backlog of 50.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Accepts connections in a loop on a background thread and answers each one on its own
        // thread, so a slow reply never blocks the next request. An IOException from accept ends
        // the loop.
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> answer(socket, body, length, piece, pause)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        // A daemon thread, so it does not keep the JVM alive after the tests end.
        accept.setDaemon(true);
        accept.start();
        // Every path gets the same reply, so this base URL works whatever the app appends to it.
        return "http://127.0.0.1:" + server.getLocalPort() + "/";
    }

    /**
     * Reads up to the end of the request headers, writes a status line with the given
     * Content-Length, then streams the body. try-with-resources closes the socket on every path.
     */
    public static void answer(Socket socket, byte[] body, int length, int piece, long pause) {
        try (socket) {
            InputStream in = socket.getInputStream();
            // end counts how many bytes of "\r\n\r\n" have matched in a row and drops back to 0 on
            // any mismatch. For example, a request ending in "x\r\n\r\n" takes end through 1, 2, 3
            // and 4, which stops the loop.
            for (int end = 0, c; end < 4; end = c == "\r\n\r\n".charAt(end) ? end + 1 : 0) {
                // The client closed before its headers ended, so nothing is sent.
                if ((c = in.read()) < 0) {
                    return;
                }
            }
            OutputStream out = socket.getOutputStream();
            // length is declared whatever body.length is, which is how a truncated download is
            // produced.
            out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            // Writes at most piece bytes per step, flushing and pausing after each. For example,
            // 1000 bytes in pieces of 100 with a 100 ms pause take 10 writes and about one second.
            for (int i = 0; i < body.length; i += piece) {
                out.write(body, i, Math.min(piece, body.length - i));
                out.flush();
                Thread.sleep(pause);
            }
            // Waits so the sent bytes reach the client, then sets SO_LINGER to 0. The close that
            // follows then sends a TCP reset, so the app's read fails instead of just ending
            // early.
            if (body.length < length) {
                Thread.sleep(300);
                socket.setSoLinger(true, 0);
            }
        } catch (Exception e) {
            // the app closed its end
        }
    }

    /** The sticker packs screen of the editor, with the download dialog of its first pack open. */
    public static StickerDownloadActivity openEditorPack() throws Exception {
        // Waits until rewardEarned is set, then taps the first row; callers press the dialog's
        // buttons on the returned activity.
        StickerDownloadActivity stickers = Robolectric.setupActivity(StickerDownloadActivity.class);
        waitFor(() -> stickers.rewardEarned);
        tapRow(stickers.stickerList, 0);
        return stickers;
    }

    /** The store's sticker list, with the download dialog of its first pack open. */
    public static Fragment_sticker openStorePack() throws Exception {
        // Follows the same steps for the store: the fragment is looked up in storeContainer, and
        // adFailedToLoad is awaited before its first row is tapped.
        StoreMaterialActivity store = Robolectric.setupActivity(StoreMaterialActivity.class);
        Fragment_sticker stickers = (Fragment_sticker) store.getSupportFragmentManager().findFragmentById(R.id.storeContainer);
        waitFor(() -> stickers.adFailedToLoad);
        tapRow(stickers.recyclerView, 0);
        return stickers;
    }

    @Test
    public void aDroppedDownloadSaysSoOnEveryScreen() throws Exception {
        // Promises 100000 bytes but sends only 1000 in one piece and then resets, so every screen
        // sees its download break partway.
        String dropping = serve(new byte[1000], 100000, 1000, 0);
        // All three URLs point at the same server, so the store, editor and pattern screens each
        // face the identical failure.
        Constants.stickerDownloadUrl = dropping;
        Constants.storeStickerDownloadUrl = dropping;
        Constants.patternDownloadUrl = dropping;
        String failed = "Some Issue In Download! Try Again.";

        Fragment_sticker store = openStorePack();
        store.downloadButton.performClick();
        // Waiting for FINISHED ensures the text is checked only after the failure has been
        // reported.
        waitFor(() -> store.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(failed, store.downloadedText.getText().toString());

        StickerDownloadActivity editor = openEditorPack();
        editor.downloadButton.performClick();
        waitFor(() -> editor.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(failed, editor.downloadedText.getText().toString());

        ActivityPatternImageSelection patterns = Robolectric.setupActivity(ActivityPatternImageSelection.class);
        waitFor(() -> patterns.adFailed);
        tapRow(patterns.patternRecycler, 0);
        patterns.downloadButton.performClick();
        waitFor(() -> patterns.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(failed, patterns.downloadedText.getText().toString());
    }

    @Test
    public void aCancelledDownloadIsNotUnzipped() throws Exception {
        // Serves a real pack in 100-byte pieces every 100 ms, so progress shows well before the
        // end and cancel lands mid-transfer.
        byte[] zip = ContentServer.zip("animals");
        String slow = serve(zip, zip.length, 100, 100);
        Constants.stickerDownloadUrl = slow;
        Constants.storeStickerDownloadUrl = slow;
        // The first image the pack would unzip to; its absence shows nothing was unpacked.
        File pack = new File(app.getFilesDir(), "stickers/animals_1.png");

        Fragment_sticker store = openStorePack();
        store.downloadButton.performClick();
        // Cancelling only once progress is above 0 ensures the download had really started.
        waitFor(() -> store.progressBar.getProgress() > 0);
        store.cancelButton.performClick();
        waitFor(() -> store.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        // Gives any unzip work still pending after the task finishes time to run, so the absence
        // check is not made too early.
        Thread.sleep(500);
        assertFalse(pack.exists());

        StickerDownloadActivity editor = openEditorPack();
        editor.downloadButton.performClick();
        waitFor(() -> editor.progressBar.getProgress() > 0);
        editor.cancelButton.performClick();
        waitFor(() -> editor.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        Thread.sleep(500);
        assertFalse(pack.exists());
    }

    @Test
    public void aBrokenZipLeavesNoPackBehind() throws Exception {
        // Cut just after the header of the second image: the first unzips, the second can't.
        byte[] zip = ContentServer.zip("animals");
        // ISO_8859_1 maps each byte to one char, so string indexes equal byte offsets. Searching
        // from 1 skips the signature at offset 0 and finds the next "PK\3\4".
        int second = new String(zip, StandardCharsets.ISO_8859_1).indexOf("PK\3\4", 1);
        byte[] broken = Arrays.copyOf(zip, second + 45);
        // The body goes out in one piece with an exact Content-Length, so the transfer completes
        // and the failure can only come from unzipping.
        Constants.stickerDownloadUrl = serve(broken, broken.length, broken.length, 0);

        StickerDownloadActivity editor = openEditorPack();
        editor.downloadButton.performClick();
        waitFor(() -> editor.downloadedText.getText().toString().startsWith("Some Issue"));
        assertEquals("Some Issue In Download! Try Again.", editor.downloadedText.getText().toString());
        // The first image could be unzipped, yet it too must not remain.
        assertFalse(new File(app.getFilesDir(), "stickers/animals_1.png").exists());
        // After the dialog closes, the row still offers its button, so a broken pack is not
        // recorded as downloaded.
        editor.doneButton.performClick();
        assertEquals(View.VISIBLE, rowButton(editor.stickerList, 0));
    }

    @Test
    public void stickerPackDownloadsIntoAppStorage() throws Exception {
        StoreMaterialActivity store = Robolectric.setupActivity(StoreMaterialActivity.class);
        Fragment_sticker stickers = (Fragment_sticker) store.getSupportFragmentManager().findFragmentById(R.id.storeContainer);
        waitFor(() -> stickers.adFailedToLoad);
        tapRow(stickers.recyclerView, 0);
        assertEquals(View.VISIBLE, store.findViewById(R.id.blur_layout).getVisibility());
        stickers.downloadButton.performClick();
        // Waits until the pack's third image exists in the stickers folder.
        waitFor(() -> new File(app.getFilesDir(), "stickers/animals_3.png").exists());
        assertEquals(View.VISIBLE, stickers.doneLayout.getVisibility());
        assertEquals("100 %", stickers.progressText.getText().toString());
        stickers.doneButton.performClick();
        // The downloaded pack's row hides its button, while the next row keeps it.
        assertEquals(View.GONE, rowButton(stickers.recyclerView, 0));
        assertEquals(View.VISIBLE, rowButton(stickers.recyclerView, 1));
        store.findViewById(R.id.btnPatterns).performClick();
        // The patterns button starts the pattern selection screen, read from the application's
        // record of started activities.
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
        // The done layout also appears after a failure, so the text check is what tells the
        // outcome.
        patterns.downloadButton.performClick();
        waitFor(() -> patterns.doneLayout.getVisibility() == View.VISIBLE);
        assertEquals("Some Issue In Download! Try Again.", patterns.downloadedText.getText().toString());
    }

    @Test
    public void offlineDownloadAsksForTheInternet() {
        StickerDownloadActivity stickers = Robolectric.setupActivity(StickerDownloadActivity.class);
        // Clears the active network so the app sees no connection when the row is tapped.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapRow(stickers.stickerList, 0);
        // No download dialog is created; a toast asks for the internet instead.
        assertNull(stickers.downloadDialog);
        assertEquals("Please check your internet connection !", ShadowToast.getTextOfLatestToast());
    }
}
