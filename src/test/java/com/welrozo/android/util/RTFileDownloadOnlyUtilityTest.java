/*
 * Checks RTFileDownloadOnlyUtility.startDownload against the backend stub and against a local
 * server that breaks off its reply. The download runs on the paused executor, so a test can first
 * see that it was queued and then run it. The file is saved as the docId plus ".png" in the app's
 * external files folder, whatever the source type. A second request for the same docId queues
 * nothing, two queued requests keep their own names, and a cut-off transfer leaves no file.
 */
package com.welrozo.android.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.welrozo.stub.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/** RTFileDownloadOnlyUtility: the document is saved once as <docId>.png in the app's external files folder. */
@RunWith(RobolectricTestRunner.class)
public class RTFileDownloadOnlyUtilityTest {

    private PausedAsyncTasks background;

    @Before
    public void setUp() {
        BackendStub.ensureStarted();
        BackendStub.reset();
        background = new PausedAsyncTasks();
    }

    @Test
    public void documentIsDownloadedOnceAsDocIdPng() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RTFileDownloadOnlyUtility utility = new RTFileDownloadOnlyUtility(app);
        // startDownload appends "&Source=mobile", so the document URL already carries a query.
        String docUrl = "https://backend.example/rtotal/files/logo.png?docId=7";

        utility.startDownload(docUrl, "7");
        // The task waits on the paused executor until the test runs it.
        assertTrue(background.executor.hasQueuedTasks());
        background.executor.runAll();
        // Idling the main looper runs whatever the finished task posted back.
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(Files.readAllBytes(Paths.get(BackendStub.FILES_DIR, "logo.png")),
                Files.readAllBytes(new File(app.getExternalFilesDir(null), "7.png").toPath()));

        // 7.png now exists, so the same request queues no second download.
        utility.startDownload(docUrl, "7");
        assertFalse(background.executor.hasQueuedTasks());
    }

    @Test
    public void twoQuickDownloadsKeepEachDocumentUnderItsOwnName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RTFileDownloadOnlyUtility utility = new RTFileDownloadOnlyUtility(app);
        // Both are queued before either runs, so the saved files show that each task used the
        // docId of its own call.
        utility.startDownload("https://backend.example/rtotal/files/logo.png?docId=7", "7");
        utility.startDownload("https://backend.example/rtotal/files/notice.pdf?docId=8", "8");
        // Only the executor is run. The files are checked as soon as the background work finishes.
        background.executor.runAll();

        assertArrayEquals(Files.readAllBytes(Paths.get(BackendStub.FILES_DIR, "logo.png")),
                Files.readAllBytes(new File(app.getExternalFilesDir(null), "7.png").toPath()));
        assertArrayEquals(Files.readAllBytes(Paths.get(BackendStub.FILES_DIR, "notice.pdf")),
                Files.readAllBytes(new File(app.getExternalFilesDir(null), "8.png").toPath()));
    }

    @Test
    public void aDownloadCutOffMidwayLeavesNoFileBehind() throws Exception {
        // A server that sends the first kilobyte of the document and then drops the connection.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of 0 makes HttpServer send a chunked body with no declared size. The
            // exception then ends the exchange before the final chunk, so the client gets a broken
            // stream, not a short file.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[1024]);
            exchange.getResponseBody().flush();
            throw new IOException("connection dropped");
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            new RTFileDownloadOnlyUtility(app).startDownload(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/doc?docId=9", "9");
            background.executor.runAll();

            // Not even a partial 9.png may remain after the failed transfer.
            assertFalse(new File(app.getExternalFilesDir(null), "9.png").exists());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
