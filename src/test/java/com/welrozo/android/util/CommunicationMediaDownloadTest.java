/*
 * Checks that communication media downloaded from the backend stub land as comm_<id>.<ext> in
 * RubixTotal/Communications under the external files folder. Each test stores a group row and a
 * media row with raw SQL, then calls the download and runs the queued background work with
 * background.drain(). The assertions check the saved bytes, the media row's isFileDownloaded and
 * localFileName, the broadcast and the started viewer. A failed download must leave the row
 * untouched and show a toast. A file name that points outside its folder must be refused.
 */
package com.welrozo.android.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import androidx.core.content.FileProvider;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.learningroots.R;
import com.welrozo.android.dao.AppDatabase;
import com.welrozo.android.model.communication.CompositeMediaModel;
import com.welrozo.stub.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/** CommonUtilities.downloadCommunicationMedia / fileDownload: comm_<id>.<ext> in RubixTotal/Communications. */
@RunWith(RobolectricTestRunner.class)
public class CommunicationMediaDownloadTest {

    /**
     * The tests call drain() on this after starting a download, so the queued background work
     * finishes before the assertions.
     */
    private PausedAsyncTasks background;
    private Activity activity;
    private SupportSQLiteDatabase db;

    @Before
    public void setUp() {
        BackendStub.ensureStarted();
        BackendStub.reset();
        background = new PausedAsyncTasks();
        // FileProvider caches its roots per authority in a static map that outlives the test's
        // application (and its external files folder); a device has one, here each test has its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        db = AppDatabase.getInstance(activity).getOpenHelper().getWritableDatabase();
        // This group row's downloadDocumentUrl is the base that a relative media URL (flag "N") is
        // resolved against.
        db.execSQL("INSERT INTO GroupDetailOB (groupCode, appLogoName, documentUrl, downloadDocumentUrl) VALUES (?, ?, ?, ?)",
                new Object[] {"G1", "", "", "https://backend.example/rtotal/files"});
    }

    /** A media row as the communication screens hold it, stored in the database too. */
    private CompositeMediaModel media(int id, String url, String absoluteFlag) {
        CompositeMediaModel media = new CompositeMediaModel();
        media.setMediaId(id);
        media.setUrl(url);
        media.setAbsoluteFlag(absoluteFlag);
        // The file name is the last path segment, for example "missing.pdf". A URL with no slash,
        // like "notice.pdf", is kept whole.
        media.setFileName(url.substring(url.lastIndexOf('/') + 1));
        media.setIsFileDownloaded("NO");
        media.setMediaType("application/pdf");
        // The same values go into the database so the tests can check how the download updates the
        // stored row.
        db.execSQL("INSERT INTO CompositeMediaModel (mediaId, url, absoluteFlag, fileName, isFileDownloaded, mediaType)"
                + " VALUES (?, ?, ?, ?, ?, ?)", new Object[] {id, url, absoluteFlag, media.getFileName(), "NO", "application/pdf"});
        return media;
    }

    private String[] storedStatus(int mediaId) {
        // Reads the download flag and local file name of the row.
        try (Cursor c = db.query("SELECT isFileDownloaded, localFileName FROM CompositeMediaModel WHERE mediaId = ?",
                new Object[] {mediaId})) {
            // The row inserted by media() must still be there.
            assertTrue(c.moveToFirst());
            return new String[] {c.getString(0), c.getString(1)};
        }
    }

    private File communications() {
        // The download folder sits inside the activity's external files directory.
        return new File(activity.getExternalFilesDir(null), "RubixTotal/Communications");
    }

    @Test
    public void relativeMediaIsSavedAsCommIdMarkedDownloadedAndOpened() throws Exception {
        // Flag "N": the URL is relative to the first group's download base.
        CompositeMediaModel media = media(42, "notice.pdf", "N");
        CommonUtilities.downloadCommunicationMedia(activity, media, true);
        background.drain();

        // The saved bytes must equal the stub's file, renamed to comm_42 while keeping the .pdf
        // extension.
        assertArrayEquals(Files.readAllBytes(Paths.get(BackendStub.FILES_DIR, "notice.pdf")),
                Files.readAllBytes(new File(communications(), "comm_42.pdf").toPath()));
        // Both the stored row and the in-memory model are marked downloaded.
        assertArrayEquals(new String[] {"YES", "comm_42.pdf"}, storedStatus(42));
        assertEquals("YES", media.getIsFileDownloaded());
        // Other screens learn of the finished download from this broadcast.
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.welrozo.android.detailflow.ACTION_FILE_DOWNLOADED".equals(i.getAction())));
        // The file is opened through the FileProvider authority as a content URI with the media's
        // type.
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals("com.welrozo.android.activity.provider", viewer.getData().getAuthority());
        assertTrue(viewer.getData().getPath().endsWith("/comm_42.pdf"));
    }

    @Test
    public void failedDownloadIsReportedAndLeavesTheMediaUndownloaded() {
        // Flag "Y": the URL is used as given, and it points at a file the stub does not have.
        CompositeMediaModel media = media(7, "https://backend.example/rtotal/files/missing.pdf", "Y");
        CommonUtilities.downloadCommunicationMedia(activity, media, true);
        background.drain();

        // The failure shows the error string as a toast.
        assertEquals(activity.getString(R.string.file_error_while_downloading), ShadowToast.getTextOfLatestToast());
        // The row stays "NO" with no local file name, and no viewer is started.
        assertArrayEquals(new String[] {"NO", null}, storedStatus(7));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fileDownloadRefusesANameThatLeavesItsFolder() {
        // A name starting with "../" makes fileDownload return false, and nothing is written in
        // the parent folder.
        assertFalse(CommonUtilities.fileDownload(activity, "https://backend.example/rtotal/files/logo.png", "../escaped.png"));
        assertFalse(new File(communications().getParentFile(), "escaped.png").exists());
    }
}
