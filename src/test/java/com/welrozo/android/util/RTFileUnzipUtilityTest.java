/*
 * Builds small zips in a JUnit TemporaryFolder and checks the "SUCCESS" or "FAIL" result of
 * RTFileUnzipUtility.unzip together with its effect on disk.
 */
package com.welrozo.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * unzip extracts a zip's entries into the folder and refuses an entry that would land outside it.
 */
@RunWith(RobolectricTestRunner.class)
public class RTFileUnzipUtilityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Arguments alternate between an entry name and its UTF-8 content, so ("a.txt", "alpha") makes
     * one entry. An odd count would fail at i + 1.
     */
    private File zip(String... namesAndContents) throws Exception {
        File zip = tmp.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndContents[i]));
                out.write(namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return zip;
    }

    @Test
    public void extractsEntriesIntoTheFolder() throws Exception {
        File zip = zip("a.txt", "alpha", "sub/b.txt", "beta");
        // The target folder does not exist yet, so unzip has to create it, and the sub folder for
        // "sub/b.txt" as well.
        File target = new File(tmp.getRoot(), "out");

        assertEquals("SUCCESS", RTFileUnzipUtility.unzip(zip.getPath(), target.getPath()));
        assertEquals("alpha", new String(Files.readAllBytes(new File(target, "a.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("beta", new String(Files.readAllBytes(new File(target, "sub/b.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void refusesEntryOutsideTheFolderAndUnreadableZip() throws Exception {
        // The name "../evil.txt" resolves to the temporary root, a sibling of the target folder.
        File zip = zip("../evil.txt", "x");
        File target = new File(tmp.getRoot(), "out");

        assertEquals("FAIL", RTFileUnzipUtility.unzip(zip.getPath(), target.getPath()));
        // The check looks where the escaping entry would have landed, to show that nothing was
        // written there.
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
        // A zip that does not exist also gives "FAIL" rather than an exception.
        assertEquals("FAIL", RTFileUnzipUtility.unzip(new File(tmp.getRoot(), "missing.zip").getPath(), target.getPath()));
    }
}
