/*
 * Checks RTInAppAlarmReceiver's teacher nudges by broadcasting to it directly with a notification
 * key, after storing organization 3 and teacher 9 in the RT session. setUp turns Homework, Notice
 * and Attendance on as AppSetting rows. usage() records one UsageDetail row for that organization
 * and teacher with a yyyy-MM-dd date. receive() clears posted notifications, sends the broadcast
 * and drains the main looper, so each check sees only that broadcast's output. Homework and notice
 * nudges use ids 301 and 302, and the attendance nudge uses id 2 on the "default" channel.
 */
package com.welrozo.android.broadcast_receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.learningroots.R;
import com.welrozo.android.dao.AppDatabase;
import com.welrozo.android.util.RTSessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The teacher's usage nudges: RTInAppAlarmReceiver, by INAPP_NOTIF_KEY, posts the homework/notice
 * nudge when nothing was recorded today and the feature setting is "Yes", and the attendance nudge
 * below 20 attendance records today.
 */
@RunWith(RobolectricTestRunner.class)
public class RTInAppAlarmReceiverTest {

    private Application context;
    private NotificationManager manager;
    private ShadowNotificationManager notifications;
    private SupportSQLiteDatabase db;
    /**
     * Formatted with Locale.US so the date text has plain ASCII digits in the same form the usage
     * rows store.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = Shadows.shadowOf(manager);
        context.getSharedPreferences(RTSessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putInt(RTSessionManager.KEY_ORGANIZATION_ID, 3).putInt(RTSessionManager.KEY_TEACHER_ID, 9).commit();
        db = AppDatabase.getInstance(context).getOpenHelper().getWritableDatabase();
        setting(1, "Homework", "Yes");
        setting(2, "Notice", "Yes");
        setting(3, "Attendance", "Yes");
    }

    /**
     * INSERT OR REPLACE keyed by appSettingId lets a later call with the same id overwrite the
     * value; this is how homework is switched off.
     */
    private void setting(int id, String key, String value) {
        db.execSQL("INSERT OR REPLACE INTO AppSetting (appSettingId, featureKey, featureValue) VALUES (?, ?, ?)",
                new Object[]{id, key, value});
    }

    private void usage(String module, String date) {
        db.execSQL("INSERT INTO UsageDetail (organizationId, teacherId, moduleName, usageDate) VALUES (?, ?, ?, ?)",
                new Object[]{3, 9, module, date});
    }

    private void receive(int key) {
        manager.cancelAll();
        context.sendBroadcast(new Intent(context, RTInAppAlarmReceiver.class).putExtra(RTInAppAlarmReceiver.ACTIVITY_INAPP_KEY, key));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private String title(int id) {
        return String.valueOf(notifications.getNotification(id).extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    @Test
    public void homeworkAndNoticeNudgesOnlyWithoutUsageTodayAndWhenEnabled() {
        // Notice has usage today and homework has none, so only the homework nudge, 301, is
        // posted.
        usage("Notice", today);
        receive(RTInAppAlarmReceiver.APP_ACTIVITY_NOTIFICATION_ID);
        assertEquals(context.getString(R.string.homework_inapp_notif_title), title(301));
        assertNull(notifications.getNotification(302));

        // Yesterday's notice does not count; homework switched off.
        db.execSQL("UPDATE UsageDetail SET usageDate = ? WHERE moduleName = ?", new Object[]{"2000-01-01", "Notice"});
        setting(1, "Homework", "No");
        receive(RTInAppAlarmReceiver.APP_ACTIVITY_NOTIFICATION_ID);
        assertNull(notifications.getNotification(301));
        assertEquals(context.getString(R.string.notif_inapp_notif_title), title(302));
        assertEquals(1, notifications.size());
    }

    @Test
    public void attendanceNudgeBelowTwentyIsPostedOnItsChannel() {
        // Nineteen attendance rows today is below 20, so the nudge is posted.
        for (int i = 0; i < 19; i++) {
            usage("Attendance", today);
        }
        receive(RTInAppAlarmReceiver.ATTENDANCE_INAPP_NOTIFICATION_ID);
        assertEquals(context.getString(R.string.attendance_inapp_notif_title), title(2));
        assertEquals("default", notifications.getNotification(2).getChannelId());
        // The receiver creates the "default" channel the nudge is posted on.
        assertNotNull(manager.getNotificationChannel("default"));

        // The twentieth row reaches the limit, and no nudge is posted.
        usage("Attendance", today);
        receive(RTInAppAlarmReceiver.ATTENDANCE_INAPP_NOTIFICATION_ID);
        assertEquals(0, notifications.size());
    }
}
