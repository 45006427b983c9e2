/*
 * Builds and posts a notification from the type, title, details and studentId extras of an Intent
 * handed to this IntentService. It follows the same steps as the Firebase handler: it looks up the
 * Domain Url setting, the student and the parent records through CentralDelegate, then chooses the
 * target activity, id and texts by type. It attaches the group logo when its file exists and saves
 * the incremented per-student counter. Only attendance, due-report and general types are told
 * apart; no notification channel is set, and the app name is added as summary text.
 */
package com.welrozo.android.android_service;

import android.app.IntentService;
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

import androidx.core.app.NotificationCompat;

import com.learningroots.R;
import com.welrozo.android.activity.DashboardActivity;
import com.welrozo.android.activity.MainAppActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.Student;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.io.File;

/**
 * IntentService handles each Intent in turn on one background worker thread, so the fields
 * reassigned in sendNotification are not touched by two messages at once.
 */
public class GCMNotificationIntentService extends IntentService {
    public static final String TAG = "GCMNotificationIntentService";
    private final static String TYPE_ATTENDANCE = "ATTENDANCE";
    private final static String TYPE_DUE_REPORT = "DUE_REPORT";
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;
    SessionManager sessionManager = null;
    private boolean checkRecordStatus;
    /**
     * These are the same base ids as in the Firebase handler, so an attendance or due-report
     * notification for one student from either path replaces the other's.
     */
    private static final int NOTIFICATION_ATTENDANCE = 101;
    private static final int NOTIFICATION_DUE_REPORT = 102;
    private CentralDelegate centralDelegate;

    public GCMNotificationIntentService() {
        // The name passed to the superclass names the worker thread.
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Missing extras arrive as null; a null or empty studentId is treated as the public id 0.
        sendNotification(intent.getStringExtra("type"), intent.getStringExtra("title"),
                intent.getStringExtra("details"), intent.getStringExtra("studentId"));
    }

    private void sendNotification(String type, String title, String details, String studentId) {
        // FLAG_IMMUTABLE exists from API 23; Android 12 and later require it (or FLAG_MUTABLE).
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        if (centralDelegate == null) {
            centralDelegate = new CentralDelegate(this);
        }

        sessionManager = new SessionManager(getApplicationContext());

        // The counter is computed now and saved only once a notification is posted; e.g. a stored
        // 4 shows as 5.
        int notificationCount = sessionManager.getNotificationCount(studentId);
        notificationCount = notificationCount + 1;

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification_icon);
        CentralDelegate delegate = new CentralDelegate(getApplicationContext());
        AppSettingModel appSettingModel = null;
        int sid = 0;
        boolean showNotification = true;
        Student student = null;

        try {
            appSettingModel = delegate.getAppSettingModelBySettingName("Domain Url");
            // A null studentId is accepted here and, like empty or non-numeric text, becomes sid
            // 0.
            if (studentId != null && !studentId.equals("")) {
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
            Log.e("GCMNotification", "Error during getting student with id = " + sid, e);
        }

        // A null setting means nothing is posted.
        if (appSettingModel != null) {

            try {
                // The result is also kept in checkRecordStatus. False ends the method, while an
                // exception is only printed and processing goes on.
                if (!(checkRecordStatus = delegate.checkRecordsInParent())) {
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
            String notificationTitle = "";

            // Student found and type set: the notification opens DashboardActivity with the type
            // and id. With no type, pIntent stays null and the title and text stay empty.
            if (student != null) {
                if (type != null && !type.equals("") && !type.equals("null")) {
                    intent = new Intent(this, DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("GCM", type);
                    intent.putExtra("SID", studentId);

                    // Attendance uses id 101 + student id, e.g. student 7 gives 108. Both texts
                    // are built from the first name, the "was" string and the title, and the text
                    // adds the today-in-school string and the details.
                    if (type.equalsIgnoreCase(TYPE_ATTENDANCE)) {
                        studentServiceId = NOTIFICATION_ATTENDANCE + Integer.parseInt(studentId);
                        notificationTitle = student.getFirstName() + " " + getString(R.string.was) + " " + title;
                        notificationText = getString(R.string.dear_parent) + " " + student.getFirstName() + " " + getString(R.string.was) + " " + title + " "
                                + getString(R.string.today_in_school) + details;
                    } else if (type.equalsIgnoreCase(TYPE_DUE_REPORT)) {
                        studentServiceId = NOTIFICATION_DUE_REPORT + Integer.parseInt(studentId);
                        notificationTitle = getString(R.string.fee_reminder_for) + " " + student.getFirstName();
                        notificationText = title + " - " + details;
                    } else {
                        // Other types show the running count in the title, e.g. a count of 5
                        // starts the title with 5.
                        notificationTitle = notificationCount + " " + getString(R.string.new_updates_for) + " " + student.getFirstName();
                        notificationText = title + " - " + details;
                    }
                    pIntent = PendingIntent.getActivity(this, studentServiceId, intent, flag);
                }
                showNotification = true;

            } else {
                // A non-zero id with no local student means the message is dropped, and the
                // counter is not saved.
                if (sid != 0) {
                    showNotification = false;
                } else {
                    // Public messages (sid 0) open MainAppActivity and use id 0, so each public
                    // message replaces the previous one.
                    intent = new Intent(this, MainAppActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("GCM", type);
                    intent.putExtra("SID", studentId);
                    pIntent = PendingIntent.getActivity(this, studentServiceId, intent, flag);
                    notificationTitle = notificationCount + getString(R.string.new_public_updates);
                    notificationText = title + " " + details;
                    showNotification = true;
                }
            }

            if (showNotification) {
                GroupDetailOB groupDetailOB = delegate.getGroupDetailByGroupCode(appSettingModel.getFileName());

                String logoName = "";
                if (groupDetailOB != null) {
                    logoName = sessionManager.getGroupAppLogo(groupDetailOB.getGroupCode());
                }
                File appFilesPath;
                // The storage root matches the Firebase handler: the app's external files
                // directory from Android 10, the shared external storage root before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    appFilesPath = getApplicationContext().getExternalFilesDir(null);
                } else {
                    appFilesPath = Environment.getExternalStorageDirectory();
                }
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
                // The large logo and collapsed text are set only when the logo file exists; the
                // big-text style below always carries the text.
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
                // The summary text shows the app name under the expanded text.
                bigText.setSummaryText(getResources().getString(R.string.app_name));
                notificationBuilder.setStyle(bigText);
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                notificationBuilder.setSound(defaultSoundUri);

                notificationBuilder.setContentIntent(pIntent);

                NotificationManager mgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                // Reusing an id replaces the earlier notification for that type and student.
                mgr.notify(studentServiceId, notificationBuilder.build());

                sessionManager.setNotificationCount(studentId, notificationCount);
            }
        }
    }
}
