/*
 * Turns Firebase Cloud Messaging data messages into system notifications for a student, a school
 * or the public. Because it extends FCMIdService, it also stores refreshed tokens.
 * onMessageReceived passes any message with a data payload to handleNow. handleNow pulls out the
 * type, student, promo url, tags and school fields, and calls sendNotification only when a
 * notification payload is also present. sendNotification looks up the domain setting, the student
 * and the parent records through CentralDelegate, chooses the target activity, notification id and
 * texts by type and tags, then posts the notification and saves a per-student counter held in
 * SessionManager.
 */
package com.welrozo.android.android_service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.learningroots.R;
import com.welrozo.android.activity.DashboardActivity;
import com.welrozo.android.activity.MainAppActivity;
import com.welrozo.android.activity.SplashActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.Student;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.util.SessionManager;
import com.welrozo.android.util.Utilities;

import java.io.File;
import java.util.Map;

/**
 * Handles received FCM messages.
 */
public class FCMNotification extends FCMIdService {

    private static final String TAG = "FCMNotification";
    private CentralDelegate centralDelegate;
    private NotificationManager mNotificationManager;
    private SessionManager sessionManager;
    /**
     * Base ids for notifications. Each is added to a student or school id, so one type per student
     * or school keeps its own slot; e.g. attendance for student 7 uses 101 + 7 = 108.
     */
    private static final int NOTIFICATION_ATTENDANCE = 101;
    private static final int NOTIFICATION_DUE_REPORT = 102;
    private static final int NOTIFICATION_TP_PROMO = 103;
    private static final int NOTIFICATION_TAGS = 104;
    private static final int NOTIFICATION_SHARE_ENQUIRY = 105;
    /**
     * These are matched case-insensitively against the payload's type field, except
     * TYPE_SHARE_ENQUIRY, which is searched for inside the tags field.
     */
    public static final String TYPE_ATTENDANCE = "ATTENDANCE";
    public static final String TYPE_DUE_REPORT = "DUE_REPORT";
    public static final String TYPE_TP_PROMO = "TP_PROMO";
    public static final String TYPE_SHARE_ENQUIRY = "share enquiry";


    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // Only messages with data reach the notification builder; a message carrying just a
            // notification payload is only logged below.
            handleNow(remoteMessage);
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

        }
    }


    private void scheduleJob() {
    }

    /**
     * Reads the data payload and shows a notification if the message carries one.
     */
    private void handleNow(RemoteMessage remoteMessage) {
        // The notification payload supplies the title and body; without it nothing is posted, even
        // when data fields are present.
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        String title = null;
        String body = null;
        String messageType = null;
        String studentId = null;
        String tpUrl = null;
        String tags = null;
        String schoolId = null;

        // Keys missing from the payload leave their values null.
        Map<String, String> data = remoteMessage.getData();
        if (data != null) {
            messageType = data.get("type");
            studentId = data.get("studentId");
            tpUrl = data.get("tpurl");
            tags = data.get("tags");
            schoolId = data.get("schoolId");
            Log.d(TAG, " schoolId" + schoolId);
            Log.d(TAG, "tags  " + tags);
        }
        if (notification != null) {
            title = notification.getTitle();
            body = notification.getBody();

            sendNotification(messageType, title, body, studentId, tpUrl, tags, schoolId);
        }
    }

    /**
     * Create and show a notification for the received FCM message.
     *
     * @param messageType     message type from the data payload.
     * @param title           notification title.
     * @param body            notification body.
     * @param studentId       student the message is meant for.
     * @param tpUrl           promotion url.
     * @param tags            message tags.
     * @param schoolId        school the message comes from.
     */

    private void sendNotification(String messageType, String title, String body, String studentId, String tpUrl, String tags, String schoolId) {
        Bitmap icon;
        File appFilesPath;

        // From Android 10 the group logo is looked for under the app's own external files
        // directory; before that, under the shared external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appFilesPath = getApplicationContext().getExternalFilesDir(null);
        } else {
            appFilesPath = Environment.getExternalStorageDirectory();
        }

        int flag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }


        Log.d(TAG, "sendNotification - TYPE:" + messageType + " | TITLE: " + title + " | DETAILS: "
                + body + " | STUDENTID: " + studentId + " | TPURL: " +
                tpUrl + " | TAGS: " + tags + " | schoolId " + schoolId);

        // A student id and a title are both required, so a public message must still carry a
        // studentId key (empty or non-numeric) to be shown.
        if (studentId == null || title == null) {
            return;
        }

        // This runs before any lookup or suppression, so it records every message that passed the
        // check above, including ones that are later not shown.
        Utilities.setPushnotificationCountInPref(messageType, studentId, sessionManager);

        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        if (centralDelegate == null) {
            centralDelegate = new CentralDelegate(FCMNotification.this);
        }

        sessionManager = new SessionManager(getApplicationContext());

        // The counter is incremented here but saved only after a notification is posted; e.g. a
        // stored 2 shows as 3, while a suppressed message leaves 2 stored.
        int notificationCount = sessionManager.getNotificationCount(studentId);
        notificationCount = notificationCount + 1;

        // The bundled icon is the fallback large-icon bitmap; it is replaced only when a group
        // logo file is found.
        icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification_icon);
        CentralDelegate delegate = new CentralDelegate(getApplicationContext());
        AppSettingModel appSettingModel = null;
        int sid = 0;
        boolean showNotification = true;
        Student student = null;

        try {
            // The Domain Url setting gates everything below: if it is null, nothing is shown. Its
            // file name is used later as the group code for the logo.
            appSettingModel = delegate.getAppSettingModelBySettingName("Domain Url");
            // An empty or non-numeric id becomes 0, which marks a public message; e.g. "abc" gives
            // sid 0.
            if (!studentId.equals("")) {
                try {
                    sid = Integer.parseInt(studentId);
                } catch (NumberFormatException ex) {
                    sid = 0;
                }
            } else {
                sid = 0;
            }
            student = delegate.getStudentDetailsByStudentId(sid);

        } catch (BusinessException e) {
            // A lookup failure is only logged. The student stays null, and the branches below then
            // decide by sid alone.
            Log.e("GCMNotification", "Error during getting student with id = " + sid, e);
        }

        if (appSettingModel != null) {

            try {
                // Without parent records nothing is posted; an exception here is only printed, and
                // the method carries on as if records exist.
                if (!delegate.checkRecordsInParent()) {
                    return;
                }

            } catch (BusinessException e) {
                e.printStackTrace();
            }

            Intent intent;
            PendingIntent pIntent = null;
            // Request code and notification id default to the student id unless the type sets its own
            int studentServiceId = sid;
            String notificationText = "";
            String notificationTitle = title;

            // A student stored on this device gets a notification that opens DashboardActivity
            // when a type is set; the literal string "null" counts as no type.
            if (student != null) {
                if (messageType != null && !messageType.equals("") && !messageType.equals("null")) {
                    intent = new Intent(this, DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("GCM", messageType);
                    intent.putExtra("SID", studentId);

                    // Share-enquiry tags swap the target to MainAppActivity and key the id by
                    // school, e.g. schoolId 12 gives 117. A type branch below can still overwrite
                    // that id while this intent is kept.
                    if (tags != null && tags.contains(TYPE_SHARE_ENQUIRY)) {
                        intent = new Intent(this, MainAppActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("SCHOOL_ID", schoolId);
                        studentServiceId = NOTIFICATION_SHARE_ENQUIRY + Integer.parseInt(schoolId);
                        intent.putExtra("tags", tags);
                        intent.putExtra("schoolId", schoolId);
                        Log.d(TAG, " organizationId TYPE_SHARE_ENQUIRY " + schoolId);
                        Log.d(TAG, "tags TYPE_SHARE_ENQUIRY " + tags);

                    }

                    // Each type branch sets its own id offset and texts. The popup branch is
                    // reached only for types other than these three.
                    if (messageType.equalsIgnoreCase(TYPE_ATTENDANCE)) {
                        studentServiceId = NOTIFICATION_ATTENDANCE + Integer.parseInt(studentId);
                        notificationText = getString(R.string.dear_parent) + " " + title + " " + body;
                    } else if (messageType.equalsIgnoreCase(TYPE_DUE_REPORT)) {
                        studentServiceId = NOTIFICATION_DUE_REPORT + Integer.parseInt(studentId);
                        notificationTitle = getString(R.string.fee_reminder_for) + " " + student.getFirstName();
                        notificationText = title + " - " + body;
                    } else if (messageType.equalsIgnoreCase(TYPE_TP_PROMO)) {
                        intent.putExtra("tpurl", tpUrl);
                        Log.d(TAG, "tpurl  TYPE_TP_PROMO" + tpUrl);
                        studentServiceId = NOTIFICATION_TP_PROMO + Integer.parseInt(studentId);
                        notificationText = body;
                    } else if (tags != null && tags.contains("popup")) {
                        intent.putExtra("tags", tags);
                        studentServiceId = NOTIFICATION_TAGS + Integer.parseInt(studentId);
                        intent.putExtra("title", title);
                        intent.putExtra("body", body);
                        Log.d(TAG, "title-TAGS  sendNotification" + title);
                        Log.d(TAG, "body-TAGS sendNotification " + body);
                        notificationText = body;
                    } else {
                        // Unknown types show the running count, e.g. a count of 3 starts the title
                        // with 3 followed by the new-updates string and the student's first name.
                        notificationTitle = notificationCount + " " + getString(R.string.new_updates_for) + " " + student.getFirstName();
                        notificationText = title + " - " + body;
                    }
                    // The request code equals the notification id, so with FLAG_UPDATE_CURRENT a
                    // newer message with the same id updates the extras of the earlier pending
                    // intent.
                    pIntent = PendingIntent.getActivity(this, studentServiceId, intent, flag);
                } else {
                    // With no type the title is blanked and pIntent stays null, yet the
                    // notification is still posted, with empty text and no tap action.
                    notificationTitle = "";
                }
                showNotification = true;

            } else {
                // A non-zero id with no local student means the message is dropped, and the
                // counter is not saved.
                if (sid != 0) {
                    showNotification = false;
                } else {
                    // A sid of 0 means a public message. Its default title joins the count and the
                    // string with no space, and its id is 0 unless a type or tag below changes it.
                    intent = new Intent(this, MainAppActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("GCM", messageType);
                    intent.putExtra("SID", studentId);
                    intent.putExtra("SCHOOL_ID", schoolId);
                    String publicTitle = notificationCount + getString(R.string.new_public_updates);
                    notificationText = title + " " + body;

                    // The promo id is 103 + 0 = 103, since sid is 0 here, and the payload title is
                    // shown as it is.
                    if (TYPE_TP_PROMO.equalsIgnoreCase(messageType)) {
                        intent.putExtra("PROMO_URL", tpUrl);
                        studentServiceId = NOTIFICATION_TP_PROMO + sid;
                        publicTitle = title;
                        notificationText = body;
                    }

                    if (tags != null && tags.contains(TYPE_SHARE_ENQUIRY)) {
                        // Share enquiry replaces the whole intent with a SplashActivity one
                        // carrying only schoolId, so the extras put above are dropped.
                        intent = new Intent(this, SplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        studentServiceId = NOTIFICATION_SHARE_ENQUIRY + Integer.parseInt(schoolId);
                        intent.putExtra("schoolId", schoolId);
                    }

                    // Popup keeps the payload title set at the start and shows the body; otherwise
                    // the count-based or promo title is used.
                    if (tags != null && tags.contains("popup")) {
                        intent.putExtra("tags", tags);
                        studentServiceId = NOTIFICATION_TAGS + sid;
                        notificationText = body;
                    } else {
                        notificationTitle = publicTitle;
                    }

                    pIntent = PendingIntent.getActivity(this, studentServiceId, intent, flag);
                    showNotification = true;
                }
            }

            if (showNotification) {
                GroupDetailOB groupDetailOB = delegate.getGroupDetailByGroupCode(appSettingModel.getFileName());

                String logoName = "";
                if (groupDetailOB != null) {
                    logoName = sessionManager.getGroupAppLogo(groupDetailOB.getGroupCode());
                }

                // The logo is looked up as storage root/.ParentConnect/Files/logo name; an empty
                // logo name skips the lookup.
                File logoDirectory = new File(appFilesPath, ".ParentConnect/Files");
                File logoFile = null;

                if (!logoName.equals("")) {
                    logoFile = new File(logoDirectory, logoName);
                }

                if (logoFile != null && logoFile.exists()) {
                    icon = BitmapFactory.decodeFile(logoFile.getAbsolutePath());
                }

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder notificationBuilder;
                // Collapsed content text and the large logo are set only when the logo file
                // exists. Otherwise the text appears only through the expanded big-text style
                // below.
                if (logoFile != null && logoFile.exists()) {
                    notificationBuilder = new NotificationCompat.Builder(this)
                            .setAutoCancel(true)
                            .setSmallIcon(R.drawable.ic_notification_icon)
                            .setContentTitle(notificationTitle)
                            .setLargeIcon(icon)
                            .setContentText(notificationText);
                } else {
                    notificationBuilder = new NotificationCompat.Builder(this)
                            .setAutoCancel(true)
                            .setSmallIcon(R.drawable.ic_notification_icon)
                            .setContentTitle(notificationTitle);
                }

                NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                bigText.bigText(notificationText);
                notificationBuilder.setStyle(bigText);
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                notificationBuilder.setSound(defaultSoundUri);

                notificationBuilder.setContentIntent(pIntent);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String CHANNEL_ID = getString(R.string.default_notification_channel_id);
                    // From Android 8 a notification needs a channel. Creating one with an existing
                    // id is allowed and updates its name, which here is the payload title.
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT);
                    mNotificationManager.createNotificationChannel(notificationChannel);

                    notificationBuilder.setChannelId(CHANNEL_ID);
                }

                NotificationManager mgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                if (mgr != null) {
                    // Posting with an existing id replaces that notification, so messages of one
                    // type for one student stack into a single entry.
                    mgr.notify(studentServiceId, notificationBuilder.build());
                }

                sessionManager.setNotificationCount(studentId, notificationCount);
            }
        }
    }
}
