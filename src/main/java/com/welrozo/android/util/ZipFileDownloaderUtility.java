/*
 * Downloads a zip from a URL into a hidden folder on external storage, always saving it as
 * images.zip, and unpacks it there through RTFileUnzipUtility. The constructor fixes the context
 * and paths, and startZipDownload must run before startUnZip because the unzip reads the file the
 * download wrote. Both return result strings, "SUCCESS" or "FAIL" for the download. Network state
 * comes from RTNetworkStatus, and every offline attempt shows a toast and fails.
 */
package com.welrozo.android.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ZipFileDownloaderUtility {


    private static final String TAG = "ZipFileDownloaderUtility";
    /**
     * Set from the URL's last segment; it is used only to check for an existing file, while the
     * download itself is always written to images.zip.
     */
    String fileName = "";
    String fileExtension = "";
    Context appContext = null;
    RTNetworkStatus ntwrkSt = null;
    String zipFileNameStr = "images";
    String zipFileNameWithLocation;
    String unzipLocation;

    public ZipFileDownloaderUtility(Context ctx) {
        File baseStorage;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 and Above
            baseStorage =
                    ctx.getExternalFilesDir(null);
        } else {
            // Android 9 and below
            baseStorage =
                    Environment.getExternalStorageDirectory();
        }
        appContext = ctx;
        zipFileNameStr = getLocalZipfileName();
        // Both paths sit in the same hidden folder, so unzipping extracts next to the archive.
        zipFileNameWithLocation = baseStorage + "/.TeacherAppZipFileFolder/" + zipFileNameStr;
        unzipLocation = baseStorage + "//.TeacherAppZipFileFolder//";
    }

    public String startZipDownload(String url) {

        ntwrkSt = new RTNetworkStatus(appContext);
        // e.g. ".../pack/data.zip" gives fileName "data.zip" and extension "zip". A URL without
        // "/" or "." yields the whole string, because lastIndexOf returns -1.
        fileName = url.substring(url.lastIndexOf("/") + 1);
        fileExtension =
                url.substring(url.lastIndexOf(".") + 1);

        return downloadFile(url);

    }

    public String startUnZip() {
        return unzipFile(zipFileNameWithLocation, unzipLocation);
    }

    /**
     * Synchronized, so one instance runs one download at a time over its shared fields.
     */
    private synchronized String downloadFile(final String URL) {
        File baseStorage;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 and Above
            baseStorage =
                    appContext.getExternalFilesDir(null);
        } else {
            // Android 9 and below
            baseStorage =
                    Environment.getExternalStorageDirectory();
        }

        Log.d(TAG, "In downloadFile downloading - " + URL);

        String retValue = "FAIL";
        File exportDir = new File(baseStorage, "/.TeacherAppZipFileFolder/");
        File file = new File(exportDir, fileName);

        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }
        // check network status
        if (!ntwrkSt.isNetworkEnabled()) {
            // offline with a file already present: report failure
            if (file.exists()) {
                showToast();
                return retValue;
            }
        }
        InputStream input = null;
        OutputStream output = null;

        try {
            if (ntwrkSt.isNetworkEnabled()) {
                URL url = new URL(URL);
                url.openConnection().connect();

                // download
                input = new BufferedInputStream(url.openStream());
                // Each download overwrites the previous images.zip, whatever name the URL carries.
                output = new FileOutputStream(baseStorage + "/.TeacherAppZipFileFolder/" + getLocalZipfileName());
                byte data[] = new byte[1024];
                int count = 0;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);

                }
                output.flush();
                retValue = "SUCCESS";
            } else {

                showToast();
                retValue = "FAIL";
            }
        } catch (MalformedURLException mue) {
            Log.e(TAG, "MalformedURLException", mue);
            retValue = "FAIL";
        } catch (FileNotFoundException fnfe) {
            Log.e(TAG, "FileNotFoundException", fnfe);
            retValue = "FAIL";
        } catch (IOException e) {
            Log.e(TAG, "IOException", e);
            retValue = "FAIL";
        } catch (Exception e) {
            Log.e(TAG, "Error ", e);

            retValue = "FAIL";
        } finally {
            // When offline the streams are still null, so close throws inside these try blocks and
            // the exception is ignored.
            try {
                output.close();
            } catch (Exception e) {
            }
            try {
                input.close();
            } catch (Exception ignored) {
            }
        }
        return retValue;
    }

    private String unzipFile(String filename, String location) {
        return RTFileUnzipUtility.unzip(filename, location);
    }

    private void showToast() {
        Toast.makeText(appContext, "network unreachable", Toast.LENGTH_SHORT).show();
    }

    private String getLocalZipfileName() {
        final String LOCAL_EXTENSION_ZIP = "zip";
        return "images" + "." + LOCAL_EXTENSION_ZIP;
    }
}
