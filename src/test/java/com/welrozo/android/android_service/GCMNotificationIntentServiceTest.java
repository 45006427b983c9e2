/*
 * Exercises GCMNotificationIntentService under Robolectric by starting it with an intent carrying
 * type, studentId, title and details, then reading back the notification it posts. setUp seeds
 * student 7 (Asha), a "Domain Url" setting whose fileName is GRP1 (the same code used by the logo
 * preference key and the GroupDetailOB row), and a parent row. start() creates and starts the
 * service, then spins the main looper until the worker thread stops the service. Tests check the
 * title, the text, the large icon, the tap target, PendingIntent immutability and the per-student
 * count.
 */
package com.welrozo.android.android_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import com.learningroots.R;
import com.welrozo.android.activity.MainAppActivity;
import com.welrozo.android.dao.AppDatabase;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.Student;
import com.welrozo.android.util.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * GCMNotificationIntentService, started with the extras "type", "title", "details" and "studentId",
 * posts the student's or the public notification.
 */
@RunWith(RobolectricTestRunner.class)
public class GCMNotificationIntentServiceTest {

    private Application context;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        notifications = Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        AppDatabase db = AppDatabase.getInstance(context);
        Student student = new Student();
        student.setStudentId(7);
        student.setFirstName("Asha");
        db.parentDao().insertStudent(student);
        // GRP1 here matches the group code used for the logo preference key and the GroupDetailOB
        // row in the attendance test.
        AppSettingModel domain = new AppSettingModel();
        domain.setAppSettingName("Domain Url");
        domain.setFileName("GRP1");
        db.parentDao().insertAppSetting(domain);
        db.getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO Parent (parentId, username, password) VALUES (?, ?, ?)", new Object[]{5, "parent", "secret"});
    }

    /**
     * id is the notification id to fetch afterwards; the result is null if nothing was posted
     * under it before the wait ended.
     */
    private Notification start(String type, String studentId, String title, String details, int id) {
        Intent intent = new Intent(context, GCMNotificationIntentService.class)
                .putExtra("type", type).putExtra("studentId", studentId)
                .putExtra("title", title).putExtra("details", details);
        // startCommand(0, 1) gives start id 1, which is the value the loop below waits for from
        // getStopSelfId.
        GCMNotificationIntentService service = Robolectric.buildService(GCMNotificationIntentService.class, intent)
                .create().startCommand(0, 1).get();
        // onHandleIntent runs on the service's worker thread, which stops the service when done.
        long end = System.nanoTime() + 10_000_000_000L;
        while (Shadows.shadowOf(service).getStopSelfId() != 1 && System.nanoTime() < end) {
            // Idling the main looper runs any work the service posts there, while yield gives the
            // worker thread a chance to progress.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return notifications.getNotification(id);
    }

    @Test
    public void attendanceOfAKnownStudentPostsNameWasTitleWithTheGroupLogo() throws Exception {
        // The group logo, where the downloads put it on Android 10+.
        context.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(SessionManager.KEY_GROUP_APP_LOGO + "GRP1", "logo.png").commit();
        // This GroupDetailOB row ties group code GRP1 to logo.png, the file name the preference
        // above also holds.
        AppDatabase.getInstance(context).getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO GroupDetailOB (groupCode, appLogoName) VALUES (?, ?)", new Object[]{"GRP1", "logo.png"});
        File logoDir = new File(context.getExternalFilesDir(null), ".ParentConnect/Files");
        logoDir.mkdirs();
        // The source path is relative to the JVM working directory, and without REPLACE_EXISTING
        // Files.copy throws if the target file already exists.
        Files.copy(Paths.get("stubs/files/logo.png"), new File(logoDir, "logo.png").toPath());

        Notification n = start("ATTENDANCE", "7", "absent", "Please call the school.", 101 + 7);
        assertNotNull(n);
        String was = context.getString(R.string.was);
        // The attendance title is the first name, the was string and the passed title: "Asha was
        // absent".
        assertEquals("Asha " + was + " absent", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The collapsed text and the large icon are set only when the logo is found.
        assertEquals(context.getString(R.string.dear_parent) + " Asha " + was + " absent "
                        + context.getString(R.string.today_in_school) + "Please call the school.",
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertNotNull(n.getLargeIcon());
        assertTrue(Shadows.shadowOf(n.contentIntent).isImmutable());
        // One attendance message leaves student 7's count at 1.
        assertEquals(1, context.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE)
                .getInt(SessionManager.KEY_NOTIFICATION_COUNT + "7", 0));
    }

    @Test
    public void publicMessagePostsThePublicTitle() {
        // Student id "0" is the public case, fetched under id 0.
        Notification n = start("NOTICE", "0", "Holiday", "tomorrow", 0);
        assertNotNull(n);
        assertEquals("1" + context.getString(R.string.new_public_updates),
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The public big text is the title and details joined by a space.
        assertEquals("Holiday tomorrow", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)));
        assertEquals(MainAppActivity.class.getName(),
                Shadows.shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // Android 12+ rejects a PendingIntent that does not say whether it is mutable.
        assertTrue(Shadows.shadowOf(n.contentIntent).isImmutable());
    }
}
