/*
 * Covers the four in-app reminder alarms. CommonUtilities schedules them, and the broadcast of
 * each one posts a reminder, sets a flag and reschedules or cancels itself. setUp stores student
 * 7, organization 3 named Green School and parent 5 in the session, and the flags are suffixed
 * with these ids. seedShares adds share rows for that organization and student. alarm() finds a
 * scheduled alarm by the SHARE_KEY extra of its PendingIntent, and fire() runs it and drains the
 * main looper so the broadcast reaches the receiver. The weekly share reminder stops once three
 * shares exist.
 */
package com.welrozo.android.broadcast_receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.learningroots.R;
import com.welrozo.android.dao.AppDatabase;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;

/**
 * The parent's in-app reminders: CommonUtilities schedules InAppAlarmReceiver with SHARE_KEY 1-4;
 * the alarm's broadcast posts the reminder, sets its flag and schedules or cancels the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppAlarmReceiverTest {

    private Application context;
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;
    private SharedPreferences session;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        alarms = Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        notifications = Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        session = context.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE);
        session.edit().putInt(SessionManager.KEY_STUDENT_ID, 7).putInt(SessionManager.KEY_ORGANIZATION_ID, 3)
                .putInt(SessionManager.KEY_PARENT_ID, 5).putString(SessionManager.KEY_ORGANIZATION_NAME, "Green School").commit();
    }

    /**
     * Each row gets contactId 100 + i for organization 3 and student 7, so seedShares(2) followed
     * by seedShares(1) gives three rows in all.
     */
    private void seedShares(int count) {
        for (int i = 0; i < count; i++) {
            AppDatabase.getInstance(context).getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO RecommendFeatureDetail (contactId, organizationId, studentId, appVersionCode) VALUES (?, ?, ?, ?)",
                    new Object[]{100 + i, 3, 7, 1});
        }
    }

    /**
     * getIntExtra defaults to 0, so an alarm without the extra never matches keys 1 to 4; null is
     * returned when no alarm carries the key.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(int shareKey) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (Shadows.shadowOf(a.operation).getSavedIntent().getIntExtra(InAppAlarmReceiver.SHARE_KEY, 0) == shareKey) {
                return a;
            }
        }
        return null;
    }

    private void fire(int shareKey) {
        alarms.fireAlarm(alarm(shareKey));
        // The fired broadcast is delivered through the main looper, so the receiver's work is done
        // only after this idle.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private String title(int id) {
        return String.valueOf(notifications.getNotification(id).extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    /**
     * Adding Calendar.DATE keeps the wall-clock time across a daylight-saving change, so the
     * result can differ from days times 86_400_000 ms.
     */
    private static long daysAhead(long from, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(from);
        cal.add(Calendar.DATE, days);
        return cal.getTimeInMillis();
    }

    @Test
    public void eachAlarmPostsItsReminderAndSetsItsFlag() {
        CommonUtilities.scheduleInAppAlarm(context);
        fire(1);
        // The share reminder title is share_app_title formatted with app_name, and its flag is
        // suffixed with student 7.
        assertEquals(context.getString(R.string.share_app_title, context.getString(R.string.app_name)), title(1));
        assertTrue(session.getBoolean("SHOW_IN_APP_NOTIFICATION7", false));

        CommonUtilities.scheduleShareEnquiryInAppAlarm(context);
        fire(2);
        assertEquals(context.getString(R.string.share_enquiry_title, "Green School"), title(2));
        // The share enquiry flag is suffixed with parent 5, not the student.
        assertTrue(session.getBoolean("SHOW_IN_APP_SHARE_ENQUIRY_NOTIFICATION5", false));
        // After firing, alarm 2 is still scheduled at least 15 days ahead; the 60_000 ms slack
        // covers the time between the receiver scheduling it and this read.
        assertTrue(alarm(2).getTriggerAtMs() >= daysAhead(System.currentTimeMillis(), 15) - 60_000);

        CommonUtilities.schedulePledgeInAppAlarm(context);
        CommonUtilities.scheduleWelcomeMessageInAppAlarm(context);
        fire(3);
        assertEquals(context.getString(R.string.title_pledge), title(3));
        // The pledge and welcome flags are ints set to 1 and suffixed with parent 5.
        assertEquals(1, session.getInt("SHOW_IN_APP_PLEDGE_NOTIFICATION5", 0));
        fire(4);
        assertEquals(context.getString(R.string.title_Welcome_Message, "Green School"), title(4));
        assertEquals(context.getString(R.string.welcome_Message_dialog_content, "Green School"),
                String.valueOf(notifications.getNotification(4).extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(1, session.getInt("SHOW_IN_APP_WELCOME_MESSAGE_NOTIFICATION5", 0));
        // Reminders are posted on the inapp_notification_channel_id channel.
        assertEquals(context.getString(R.string.inapp_notification_channel_id), notifications.getNotification(4).getChannelId());
    }

    @Test
    public void shareAppRepeatsWeeklyBelowThreeSharesAndStopsAtThree() {
        // With two shares, below three, the share reminder is still posted.
        seedShares(2);
        CommonUtilities.scheduleInAppAlarm(context);
        fire(1);
        assertEquals(1, notifications.size());
        ShadowAlarmManager.ScheduledAlarm next = alarm(1);
        // The rescheduled share alarm lies at least seven days ahead, less one minute of slack.
        assertTrue(next.getTriggerAtMs() >= daysAhead(System.currentTimeMillis(), 7) - 60_000);

        // The third share: the pending weekly alarm's broadcast cancels it and clears the flag.
        seedShares(1);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Sending the saved intent directly, instead of firing it, leaves the alarm registered
        // with the shadow manager, so its absence afterwards shows the receiver cancelled it.
        context.sendBroadcast(Shadows.shadowOf(next.operation).getSavedIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(alarm(1));
        assertEquals(0, alarms.getScheduledAlarms().size());
        // The default is true, so this passes only if the receiver wrote false.
        assertFalse(session.getBoolean("SHOW_IN_APP_NOTIFICATION7", true));
        // notifications were cleared just before, so zero means this broadcast posted nothing.
        assertEquals(0, notifications.size());
    }

    @Test
    public void pledgeAndWelcomeAlarmsAreOneAndTwoDaysAhead() {
        long before = System.currentTimeMillis();
        CommonUtilities.schedulePledgeInAppAlarm(context);
        CommonUtilities.scheduleWelcomeMessageInAppAlarm(context);
        long after = System.currentTimeMillis();

        // before and after bracket the scheduling calls, so each trigger must lie between one and
        // two days after each bound, respectively.
        long pledge = alarm(3).getTriggerAtMs();
        long welcome = alarm(4).getTriggerAtMs();
        assertTrue(pledge >= daysAhead(before, 1) && pledge <= daysAhead(after, 1));
        assertTrue(welcome >= daysAhead(before, 2) && welcome <= daysAhead(after, 2));
        // The pledge alarm uses RTC, which does not wake the device.
        assertEquals(AlarmManager.RTC, alarm(3).getType());
    }
}
