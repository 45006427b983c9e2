/*
 * Tests that ZipFileDownloaderUtility fetches images.zip from the backend stub, byte for byte,
 * into the app's .TeacherAppZipFileFolder and then extracts every entry there. It also tests that
 * an unknown file name gives FAIL and leaves no file behind. The stub is started once per JVM, and
 * its data is reloaded before each test.
 */
package com.welrozo.android.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.welrozo.stub.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** ZipFileDownloaderUtility: images.zip is downloaded into .TeacherAppZipFileFolder and unzipped there. */
@RunWith(RobolectricTestRunner.class)
public class ZipFileDownloaderUtilityTest {

    private Application app;
    private File folder;

    @Before
    public void setUp() {
        BackendStub.ensureStarted();
        BackendStub.reset();
        app = RuntimeEnvironment.getApplication();
        folder = new File(app.getExternalFilesDir(null), ".TeacherAppZipFileFolder");
    }

    @Test
    public void zipIsDownloadedThenExtracted() throws Exception {
        ZipFileDownloaderUtility utility = new ZipFileDownloaderUtility(app);
        assertEquals("SUCCESS", utility.startZipDownload("https://backend.example/rtotal/files/images.zip"));
        assertArrayEquals(Files.readAllBytes(Paths.get(BackendStub.FILES_DIR, "images.zip")),
                Files.readAllBytes(new File(folder, "images.zip").toPath()));

        // startUnZip takes no arguments; the test calls it on the same instance, and only after
        // the download has put images.zip in the folder.
        assertEquals("SUCCESS", utility.startUnZip());
        try (ZipFile zip = new ZipFile(new File(BackendStub.FILES_DIR, "images.zip"))) {
            // Each entry, read from the stub's own copy, must match the extracted file of the same
            // name; the entry name serves as the failure message.
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                assertArrayEquals(entry.getName(), zip.getInputStream(entry).readAllBytes(),
                        Files.readAllBytes(new File(folder, entry.getName()).toPath()));
            }
        }
    }

    @Test
    public void unknownUrlFails() {
        assertEquals("FAIL", new ZipFileDownloaderUtility(app)
                .startZipDownload("https://backend.example/rtotal/files/missing.zip"));
        assertFalse(new File(folder, "images.zip").exists());
    }
}
