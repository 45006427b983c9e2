/*
 * Streams each zip entry in order into targetLocation and reports the outcome as a string instead
 * of throwing. Every error, including a missing zip file or a refused entry name, ends in "FAIL"
 * with a log line.
 */
package com.welrozo.android.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts a zip file into a folder.
 */
public class RTFileUnzipUtility {

    private static final String TAG = "RTFileUnzipUtility";

    /**
     * Extracts every entry of zipFilePath into targetLocation, creating folders as needed.
     *
     * @return "SUCCESS", or "FAIL" when the zip can't be read or written out, or when an entry
     * would land outside targetLocation (entries before it stay extracted)
     */
    public static String unzip(String zipFilePath, String targetLocation) {
        File targetDir = new File(targetLocation);
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFilePath)))) {
            // The canonical base ends with a separator, so a sibling folder such as target2 beside
            // target does not pass the prefix test.
            String base = targetDir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            // One 1 KB copy buffer is reused for every entry.
            byte[] data = new byte[1024];
            while ((entry = zin.getNextEntry()) != null) {
                File outFile = new File(targetDir, entry.getName());
                // As in CommonUtilities.fileDownload: names such as "../x" that resolve outside
                // the folder are refused.
                if (!outFile.getCanonicalPath().startsWith(base)) {
                    Log.e(TAG, "Invalid zip entry " + entry.getName());
                    return "FAIL";
                }
                if (entry.isDirectory()) {
                    outFile.mkdirs();
                    continue;
                }
                // A file entry can arrive without an earlier directory entry for its folder, so
                // the parent folders are created for every file.
                outFile.getParentFile().mkdirs();
                try (OutputStream output = new FileOutputStream(outFile)) {
                    int count;
                    // read on ZipInputStream stops at the end of the current entry, so each loop
                    // copies exactly one file; an existing file with the same name is overwritten.
                    while ((count = zin.read(data)) != -1) {
                        output.write(data, 0, count);
                    }
                }
            }
            return "SUCCESS";
        } catch (Exception e) {
            Log.e(TAG, "Error while unzipping " + zipFilePath, e);
            return "FAIL";
        }
    }
}
