/*
 * Runs FileDownloaderUtility against the backend stub, with AsyncTask work held on a paused
 * executor so that each test decides when a download runs. After draining, the tests inspect the
 * saved bytes, the viewer intent the activity started, and the dialog or toast shown. setUp resets
 * the stub and installs the paused executor before any download starts. It then clears
 * FileProvider's root cache and only then builds a fresh activity. downloaded() gives the expected
 * save location, and assertViewerFor() holds the checks that every opened file must pass.
 */
package com.welrozo.android.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.learningroots.R;
import com.welrozo.stub.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/** FileDownloaderUtility: downloads into .ParentConnect/Files, opens the file, asks before downloading again. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloaderUtilityTest {

    /**
     * The prefix for files the stub serves from BackendStub.FILES_DIR. A name the stub cannot
     * serve, such as missing.pdf in the failure test, makes the download fail.
     */
    private static final String BASE = "https://backend.example/rtotal/files/";
    private PausedAsyncTasks background;
    private Activity activity;

    @Before
    public void setUp() {
        BackendStub.ensureStarted();
        BackendStub.reset();
        // This must come before any startDownload call, because its constructor redirects
        // AsyncTask to the paused executor, and tasks started earlier would not be held.
        background = new PausedAsyncTasks();
        // FileProvider caches its roots per authority in a static map that outlives the test's
        // application (and its external files folder); a device has one, here each test has its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The activity is built after the cache is cleared, so FileProvider resolves its roots
        // against this test's external files folder.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Mirrors the folder the utility saves into, below the app's external files directory, so that
     * its bytes can be compared with the stub's copy.
     */
    private File downloaded(String name) {
        return new File(activity.getExternalFilesDir(null), ".ParentConnect/Files/" + name);
    }

    /**
     * The viewer must get a content URI from the app's FileProvider authority that ends in the
     * file name, not a file path, along with a read grant so that another app can open it.
     */
    private static void assertViewerFor(Intent viewer, String name, String mimeType) {
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(mimeType, viewer.getType());
        assertEquals("content", viewer.getData().getScheme());
        assertEquals("com.welrozo.android.activity.provider", viewer.getData().getAuthority());
        assertTrue(viewer.getData().getPath().endsWith("/" + name));
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void startDownloadSavesTheFileAndOpensItWithItsMimeType() throws Exception {
        new FileDownloaderUtility(activity, activity.getResources()).startDownload(BASE + "logo.png");
        // Runs the background download and then the main-looper step that starts the viewer.
        background.drain();

        assertArrayEquals(Files.readAllBytes(Paths.get(BackendStub.FILES_DIR, "logo.png")),
                Files.readAllBytes(downloaded("logo.png").toPath()));
        // getNextStartedActivity consumes the intent, so a later null means nothing new was
        // started.
        assertViewerFor(shadowOf(activity).getNextStartedActivity(), "logo.png", "image/png");
    }

    @Test
    public void secondCallAsksBeforeDownloadingAgainAndNoOpensTheLocalCopy() throws Exception {
        FileDownloaderUtility utility = new FileDownloaderUtility(activity, activity.getResources());
        utility.startDownload(BASE + "notice.pdf");
        background.drain();
        assertViewerFor(shadowOf(activity).getNextStartedActivity(), "notice.pdf", "application/pdf");

        // The local copy now exists, so this call queues no download and shows a question instead.
        utility.startDownload(BASE + "notice.pdf");
        assertFalse(background.executor.hasQueuedTasks());
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(question.isShowing());
        assertEquals(activity.getString(R.string.file_new_download), shadowOf(question).getMessage().toString());
        // Nothing opens while the question is unanswered.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The negative answer opens the existing copy without downloading again, so the executor
        // stays empty even after a drain.
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        background.drain();
        assertFalse(background.executor.hasQueuedTasks());
        assertViewerFor(shadowOf(activity).getNextStartedActivity(), "notice.pdf", "application/pdf");
        assertTrue(downloaded("notice.pdf").isFile());
    }

    @Test
    public void aDownloadAfterACancelledOneIsSavedAndOpened() throws Exception {
        FileDownloaderUtility utility = new FileDownloaderUtility(activity, activity.getResources());
        utility.startDownload(BASE + "logo.png");
        // Here the latest dialog belongs to the pending first download, and its negative button
        // cancels it, so draining opens nothing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        background.drain();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The cancelled download must not block this one, which is saved and opened as usual.
        utility.startDownload(BASE + "notice.pdf");
        background.drain();
        assertArrayEquals(Files.readAllBytes(Paths.get(BackendStub.FILES_DIR, "notice.pdf")),
                Files.readAllBytes(downloaded("notice.pdf").toPath()));
        assertViewerFor(shadowOf(activity).getNextStartedActivity(), "notice.pdf", "application/pdf");
    }

    @Test
    public void aFailedDownloadIsReportedAndNotOpened() throws Exception {
        new FileDownloaderUtility(activity, activity.getResources()).startDownload(BASE + "missing.pdf");
        background.drain();

        assertNull(shadowOf(activity).getNextStartedActivity());
        // A failed download shows the error string as a toast and starts no viewer.
        assertEquals(activity.getString(R.string.file_error_while_downloading), ShadowToast.getTextOfLatestToast());
    }
}
