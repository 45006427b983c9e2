/*
 * Drives the FirebaseMessagingService FCMNotification under Robolectric. It checks that a new
 * token is stored and is no longer returned once the app's versionCode changes, and that incoming
 * messages become notifications. setUp builds the service, takes the shadow notification manager
 * and the session preferences the service writes, and seeds student 7 named Asha. seedParent adds
 * the parent row that posting tests call first. message() builds a RemoteMessage as FCM would
 * deliver it, and title()/bigText() read a posted notification's extras. A posted notification's
 * id is a per-type base plus the student id, and each posted message raises that student's count
 * in the session.
 */
package com.welrozo.android.android_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.learningroots.R;
import com.welrozo.android.activity.DashboardActivity;
import com.welrozo.android.dao.AppDatabase;
import com.welrozo.android.model.Student;
import com.welrozo.android.util.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * FCMNotification is the registered FirebaseMessagingService: it stores the token (FCMIdService)
 * and turns data + notification messages into notifications for the parent's students.
 */
@RunWith(RobolectricTestRunner.class)
public class FCMNotificationTest {

    private FCMNotification service;
    private ShadowNotificationManager notifications;
    /**
     * Same preference file as SessionManager.PREF_NAME, so the token status flag and the
     * per-student notification counts written by the service are read back here.
     */
    private SharedPreferences session;

    @Before
    public void setUp() {
        service = Robolectric.buildService(FCMNotification.class).create().get();
        notifications = Shadows.shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
        session = service.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE);
        // Student 7 is the only known student: messages for other ids such as 99 post nothing, and
        // the due report title takes its first name from this row.
        AppDatabase db = AppDatabase.getInstance(service);
        Student student = new Student();
        student.setStudentId(7);
        student.setFirstName("Asha");
        db.parentDao().insertStudent(student);
    }

    /**
     * Writes the Parent row with raw SQL; the test without it shows that even a known student's
     * message is then neither posted nor counted.
     */
    private void seedParent() {
        AppDatabase.getInstance(service).getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO Parent (parentId, username, password) VALUES (?, ?, ?)", new Object[]{5, "parent", "secret"});
    }

    /**
     * The gcm.n.e flag and the gcm.notification.* keys give the message a notification payload, as
     * a notification message from FCM has, while type, studentId and tags travel as data keys.
     */
    private static RemoteMessage message(String type, String studentId, String tags, String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.title", title);
        bundle.putString("gcm.notification.body", body);
        bundle.putString("type", type);
        bundle.putString("studentId", studentId);
        // A null tags argument leaves the key absent, which is the non-popup case; only "popup" is
        // passed to select the popup notification.
        if (tags != null) {
            bundle.putString("tags", tags);
        }
        return new RemoteMessage(bundle);
    }

    /**
     * String.valueOf turns a missing extra into the text "null", so a failed lookup shows up as an
     * assertion mismatch rather than an exception.
     */
    private static String title(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String bigText(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT));
    }

    @Test
    public void newTokenIsStoredAndRejectedAfterAnAppUpdate() {
        service.onNewToken("token-1");
        assertEquals("token-1", service.getRegistrationId(service));
        // The default here is true, so this passes only if the service explicitly wrote false when
        // it stored the token.
        assertFalse(session.getBoolean("FCM_TOKEN_REGISTRATION_STATUS", true));

        // Raising the installed versionCode to 2 through the shadow package manager makes the
        // stored token read back as an empty string.
        Shadows.shadowOf(service.getPackageManager()).getInternalMutablePackageInfo(service.getPackageName()).versionCode = 2;
        assertEquals("", service.getRegistrationId(service));
    }

    @Test
    public void messagesOfAKnownStudentPostTheirNotifications() {
        seedParent();

        service.onMessageReceived(message("ATTENDANCE", "7", null, "Absent", "on Monday"));
        // Attendance uses base 101, so student 7 gives id 108; the other types below use 102 and
        // 104.
        Notification attendance = notifications.getNotification(101 + 7);
        assertEquals("Absent", title(attendance));
        // The attendance big text is dear_parent, a space, the title, a space and the body, giving
        // "... Absent on Monday".
        assertEquals(service.getString(R.string.dear_parent) + " Absent on Monday", bigText(attendance));
        assertEquals(service.getString(R.string.default_notification_channel_id), attendance.getChannelId());
        // Tapping opens DashboardActivity with the student id, as the string "7", in the SID
        // extra.
        Intent tap = Shadows.shadowOf(attendance.contentIntent).getSavedIntent();
        assertEquals(DashboardActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("7", tap.getStringExtra("SID"));

        service.onMessageReceived(message("DUE_REPORT", "7", null, "Term fee", "due on 10th"));
        Notification due = notifications.getNotification(102 + 7);
        // The due report title is fee_reminder_for plus the student's first name from the
        // database, and its big text joins title and body with " - ".
        assertEquals(service.getString(R.string.fee_reminder_for) + " Asha", title(due));
        assertEquals("Term fee - due on 10th", bigText(due));

        // The "popup" tag selects base 104 and shows the message title and body unchanged.
        service.onMessageReceived(message("NOTICE", "7", "popup", "Sports day", "Friday 9 am"));
        Notification popup = notifications.getNotification(104 + 7);
        assertEquals("Sports day", title(popup));
        assertEquals("Friday 9 am", bigText(popup));

        // The three types use distinct ids, so three notifications remain, and every posted
        // message adds one to student 7's count.
        assertEquals(3, notifications.size());
        assertEquals(3, session.getInt(SessionManager.KEY_NOTIFICATION_COUNT + "7", 0));
    }

    @Test
    public void nothingIsPostedOrCountedForAnUnknownStudentOrWithoutAParent() {
        // No parent has signed in yet: even the known student's message is dropped.
        service.onMessageReceived(message("ATTENDANCE", "7", null, "Absent", "on Monday"));
        assertEquals(0, notifications.size());
        assertEquals(0, session.getInt(SessionManager.KEY_NOTIFICATION_COUNT + "7", 0));

        seedParent();
        // Student 99 has no row, so even with a parent present nothing is posted or counted.
        service.onMessageReceived(message("ATTENDANCE", "99", null, "Absent", "on Monday"));
        assertEquals(0, notifications.size());
        assertEquals(0, session.getInt(SessionManager.KEY_NOTIFICATION_COUNT + "99", 0));
    }

    @Test
    public void publicMessagePostsThePublicTitleAndCountsIt() {
        seedParent();
        // Student id "0" is the public case, posted under id 0.
        service.onMessageReceived(message("NOTICE", "0", null, "Holiday", "School closed tomorrow"));
        service.onMessageReceived(message("NOTICE", "0", null, "Reopening", "School opens Monday"));

        // Both public messages share id 0, so the second replaces the first. The title is the
        // public count, 2, prepended to new_public_updates, and the big text is the latest title
        // and body joined by a space.
        Notification publicNotice = notifications.getNotification(0);
        assertEquals("2" + service.getString(R.string.new_public_updates), title(publicNotice));
        assertEquals("Reopening School opens Monday", bigText(publicNotice));
        assertEquals(1, notifications.size());
        assertEquals(2, session.getInt(SessionManager.KEY_NOTIFICATION_COUNT + "0", 0));
    }

    /** A public promo or popup whose student id is empty or not a number is still posted. */
    @Test
    public void publicPromoAndPopupWithoutANumericStudentIdArePosted() {
        seedParent();
        // An empty student id still posts the promo, under base 103 with no student offset.
        service.onMessageReceived(message("TP_PROMO", "", null, "Offer", "Half price"));
        assertEquals("Half price", bigText(notifications.getNotification(103)));
        // A non-numeric id with the popup tag lands on base 104 alone.
        service.onMessageReceived(message("NOTICE", "abc", "popup", "Sports day", "Friday 9 am"));
        assertEquals("Sports day", title(notifications.getNotification(104)));
    }

    /** A message without a type, after an earlier one, is still posted. */
    @Test
    public void aMessageWithoutATypeAfterAnotherIsPosted() {
        seedParent();
        service.onMessageReceived(message("NOTICE", "7", null, "Holiday", "School closed tomorrow"));
        // The type key is stored with a null value; the count reaching 2 shows both messages were
        // handled.
        service.onMessageReceived(message(null, "7", null, "Reminder", "Bring your kit"));
        assertEquals(2, session.getInt(SessionManager.KEY_NOTIFICATION_COUNT + "7", 0));
    }
}
