/*
 * Tests three helpers of Utilities under Robolectric: avatar choice, image compression and
 * byte-count formatting. Setup installs a recording Picasso as the process-wide singleton. Its
 * request transformer appends each request's resourceId to requestedResources, so the avatar test
 * can check which drawables were asked for and in what order. Teardown removes that Picasso again,
 * so the next test can install its own.
 */
package com.welrozo.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.system.Os;
import android.widget.ImageView;

import com.learningroots.R;
import com.squareup.picasso.Picasso;
import com.welrozo.android.dao.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Avatars by gender, image compression and byte counts.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> requestedResources = new ArrayList<>();
    private Picasso picasso;

    @Before
    public void recordPicassoRequests() throws Exception {
        // Utilities loads through Picasso.get(): install one that records each request's resource.
        setPicassoSingleton(null);
        // setSingletonInstance throws if a singleton is already set, hence the reflective clear
        // above; the transformer returns each request unchanged, so loading itself is not altered.
        picasso = new Picasso.Builder(context).requestTransformer(request -> {
            requestedResources.add(request.resourceId);
            return request;
        }).build();
        Picasso.setSingletonInstance(picasso);
    }

    @After
    public void dropPicasso() throws Exception {
        setPicassoSingleton(null);
        // Picasso.shutdown throws for the instance currently held as singleton, so the field is
        // emptied first.
        picasso.shutdown();
    }

    private static void setPicassoSingleton(Picasso picasso) throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, picasso);
    }

    private void exec(String sql, Object... args) {
        // Runs raw SQL on the app's writable Room database with args bound to the ? placeholders,
        // so rows go in without the DAOs.
        AppDatabase.getInstance(context).getOpenHelper().getWritableDatabase().execSQL(sql, args);
    }

    @Test
    public void avatarsFollowGender() {
        exec("INSERT INTO Parent (parentId, username, password, gender) VALUES (?, ?, ?, ?)", 2, "ravi", "pw", "Female");
        exec("INSERT INTO Student (studentId, firstName, gender) VALUES (?, ?, ?)", 7, "Diya", "Female");
        exec("INSERT INTO Student (studentId, firstName, gender) VALUES (?, ?, ?)", 8, "Kabir", "Male");
        // The session username and password equal parent 2's, and commit writes synchronously, so
        // they are stored before setParentImage runs.
        context.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(SessionManager.KEY_LOGGED_IN_USER_NAME, "ravi")
                .putString(SessionManager.KEY_PASSWORD, "pw").commit();
        ImageView view = new ImageView(context);

        Utilities.setParentImage(context, view);
        Utilities.setStudentImage(context, 7, view);
        Utilities.setStudentImage(context, 8, view);

        // The order follows the three calls: the parent (Female), student 7 (Female), then student
        // 8 (Male); the shared ImageView is only a target.
        List<Integer> expected = new ArrayList<>();
        expected.add(R.drawable.user_female);
        expected.add(R.drawable.user_female);
        expected.add(R.drawable.user_male);
        assertEquals(expected, requestedResources);
    }

    /**
     * Robolectric leaves the native Os.dup empty (it returns null), which ExifInterface(fd) needs.
     * ExifInterface closes its duplicate again, so handing back the same descriptor is enough.
     */
    @Implements(Os.class)
    public static class ShadowOsDup {
        @Implementation
        protected static FileDescriptor dup(FileDescriptor fd) {
            return fd;
        }
    }

    @Test
    @Config(shadows = ShadowOsDup.class)
    public void compressImageWritesJpegWithinLimit() throws Exception {
        File source = new File(context.getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(3000, 2000, BufferedImage.TYPE_INT_RGB), "jpg", source);

        String path = Utilities.compressImage(Uri.fromFile(source).toString(), "upload.jpg", context);

        File written = new File(path);
        assertEquals(new File(context.getExternalFilesDir(null), ".ParentConnect/Files/UploadImages/upload.jpg"), written);
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(written)) {
            assertEquals(2, in.read(head));
        }
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        BufferedImage image = ImageIO.read(written);
        // The source's longer side, the 3000-pixel width, is expected at 1280; the height is only
        // bounded, so keeping the 3:2 ratio (about 853) is not required.
        assertEquals(1280, image.getWidth());
        assertTrue(image.getHeight() <= 1280);
    }

    @Test
    public void byteCountsInSiAndBinaryUnits() {
        // SI divides by 1000 (kB, MB) and binary by 1024 (KiB): 999 stays in bytes, 1500000 /
        // 1000000 = 1.5 MB, 1536 / 1024 = 1.5 KiB, 1024 in SI is 1.024 and shows as 1.0 kB, and
        // 1000 is below 1024, so in binary it stays 1000 B.
        assertEquals("999 B", Utilities.getHumanReadableByteCount(999, true));
        assertEquals("1.5 MB", Utilities.getHumanReadableByteCount(1500000, true));
        assertEquals("1.5 KiB", Utilities.getHumanReadableByteCount(1536, false));
        assertEquals("1.0 kB", Utilities.getHumanReadableByteCount(1024, true));
        assertEquals("1000 B", Utilities.getHumanReadableByteCount(1000, false));
    }
}
