/*
 * Handles teacher-side alarm broadcasts that prompt the user when a feature has little use today,
 * with the int ACTIVITY_INAPP_KEY extra choosing between a Homework/Notice check and an Attendance
 * check. For each feature it reads today's usage count from RTCentralDelegate. If the count is
 * under a threshold it looks up the feature's AppSetting, and it posts a notification only when
 * that setting's value is "Yes". Notifications go through a "default" channel that initChannels
 * creates on Android O and later before each post, and tapping one opens
 * ApplicationLoadingActivity.
 */
package com.welrozo.android.broadcast_receiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.learningroots.R;
import com.welrozo.android.activity.ApplicationLoadingActivity;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSetting;
import com.welrozo.android.util.RTSessionManager;

import java.util.ArrayList;

public class RTInAppAlarmReceiver extends BroadcastReceiver {
    private static final String TAG = "RTInAppAlarmReceiver";
    RTSessionManager sessionManager = null;
    /**
     * Extra name read by onReceive; values other than the two ids below, including the default 0
     * when the extra is absent, match no case and do nothing.
     */
    public static final String ACTIVITY_INAPP_KEY = "INAPP_NOTIF_KEY";
    /**
     * These ids select the onReceive case; only ATTENDANCE_INAPP_NOTIFICATION_ID is also passed to
     * notify, while Homework and Notice post under 301 and 302.
     */
    public static final int APP_ACTIVITY_NOTIFICATION_ID = 1;
    public static final int ATTENDANCE_INAPP_NOTIFICATION_ID = 2;
    private ArrayList<AppSetting> mAppSettings;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("RTInAppAlarmReceiver  " , "onReceive    +++++++++++++++++++++++++++");
        // Replaced with a fresh RTSessionManager on each broadcast, so no session data is kept
        // between calls.
        sessionManager = new RTSessionManager(context);
        RTCentralDelegate centralDelegate = new RTCentralDelegate(context);
        int shareValue = intent.getIntExtra(ACTIVITY_INAPP_KEY , 0);

        // Starts false and becomes true only from an AppSetting value, so an empty or failed
        // lookup means no notification.
        boolean should_notify = false;

        switch (shareValue)
        {
            case APP_ACTIVITY_NOTIFICATION_ID:
                // The teacher-keyed flag is set true on every activity alarm, whether or not a
                // notification follows.
                sessionManager.putBooleanValue("SHOW_IN_APP_ACTIVITY_NOTIFICATION"+sessionManager.getTeacherId() , true);
                // Both counts are read up front and each feature is then checked on its own, so
                // one broadcast can post both the Homework and the Notice notification.
                int homeworkActivity = centralDelegate.getTodaysUsageCount(sessionManager.getOrgnizationId(), sessionManager.getTeacherId(), "Homework");
                int noticeActivity = centralDelegate.getTodaysUsageCount(sessionManager.getOrgnizationId(), sessionManager.getTeacherId(), "Notice");

                // A count below 1 means no Homework usage has been recorded today.
                if(homeworkActivity < 1 )
                {
                    try{
                        ArrayList<AppSetting> appSettings = centralDelegate.getAppSettingsByKey("Homework");
                        // Only the first returned setting is consulted, and the comparison ignores
                        // case, so "yes" and "YES" also enable the notification.
                        if(appSettings != null && appSettings.size() > 0)
                            should_notify =  appSettings.get(0).getFeatureValue().equalsIgnoreCase("Yes");
                    }catch (BusinessException e)
                    {
                        // A lookup failure is logged and leaves should_notify false, which
                        // suppresses this notification but still lets the Notice check run.
                        Log.e(TAG, "Error fetching appsetting", e);
                    }

                    if(should_notify)
                        sendInAppNotification(context , sessionManager, "Homework");
                }

                if(noticeActivity < 1 )
                {
                    // The reset is needed because the Homework branch may have left it true;
                    // without it Notice would post whenever Homework did, regardless of its own
                    // setting.
                    should_notify = false;
                    try{
                        ArrayList<AppSetting> appSettings = centralDelegate.getAppSettingsByKey("Notice");
                        if(appSettings != null && appSettings.size() > 0)
                            should_notify =  appSettings.get(0).getFeatureValue().equalsIgnoreCase("Yes");
                    }catch (BusinessException e)
                    {
                        Log.e(TAG, "Error fetching appsetting", e);
                    }

                    if(should_notify)
                        sendInAppNotification(context, sessionManager, "Notice");
                }

                break;

            case ATTENDANCE_INAPP_NOTIFICATION_ID:
                sessionManager.putBooleanValue("SHOW_USAGE_NOTIFICATION"+sessionManager.getTeacherId() , true);
                int attendanceCount = centralDelegate.getTodaysAttendanceCount(sessionManager.getOrgnizationId() , sessionManager.getTeacherId());
                // Threshold 20: with 19 attendance records today the reminder can be posted, with
                // 20 it cannot.
                if(attendanceCount < 20 )
                {
                    try{
                        ArrayList<AppSetting> appSettings = centralDelegate.getAppSettingsByKey("Attendance");
                        if(appSettings != null && appSettings.size() > 0)
                            should_notify =  appSettings.get(0).getFeatureValue().equalsIgnoreCase("Yes");
                    }catch (BusinessException e)
                    {
                        Log.e(TAG, "Error fetching appsetting", e);
                    }

                    if(should_notify)
                        sendAttendanceInAppNotification(context , sessionManager);

                }

                break;
        }
    }

    /**
     * Chooses title, body and notification id from key; an unknown key keeps the share-enquiry
     * strings and id 0.
     */
    private void sendInAppNotification(Context context, RTSessionManager sessionManager, String key) {
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        }

        Log.d("RTInAppAlarmReceiver    " , "openInAppNotification    ++++++++++++++++++++++");
        Intent notificationIntent = new Intent(context, ApplicationLoadingActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing request-code-0 PendingIntent for
        // this activity, so TID carries the teacher id from this call.
        notificationIntent.putExtra("TID", ""+sessionManager.getTeacherId());
        PendingIntent inAppNotificationIntent = PendingIntent.getActivity(context, 0, notificationIntent, flag);

        String CHANNEL_ID = "default";// The id of the channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // The channel is created before the notify call below; on API 26 and later a notification
        // posted to a missing channel is not shown.
        initChannels(context);
        String title = context.getString(R.string.share_enquiry_title);
        String desc = context.getString(R.string.share_enquiry_dialog_content);
        int notification_id = 0;
        switch (key)
        {
            case "Homework":
                title = context.getString(R.string.homework_inapp_notif_title);
                desc = context.getString(R.string.homework_inapp_noif_second_line);
                notification_id = 300;
                break;
            case "Notice":
                title = context.getString(R.string.notif_inapp_notif_title);
                desc = context.getString(R.string.notice_inapp_noif_second_line);
                notification_id = 301;
                break;
        }


        // The later setDefaults call overrides DEFAULT_ALL, leaving only default sound and lights.
        builder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(title)
                .setContentText(desc)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(inAppNotificationIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(desc));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // The id is offset by one: Homework posts as 301, Notice as 302 and an unknown key as
            // 1, so Homework and Notice never replace each other.
            notificationManager.notify(notification_id+1, builder.build());
        }

    }

    /**
     * Follows the same steps as sendInAppNotification but uses fixed attendance strings and the
     * app-logo icon, and puts no TID extra on the tap Intent.
     */
    private void sendAttendanceInAppNotification(Context context, RTSessionManager sessionManager) {
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        }

        Log.d("RTInAppAlarmReceiver    " , "sendAttendanceInAppNotification    ++++++++++++++++++++++");
        Intent notificationIntent = new Intent(context, ApplicationLoadingActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent inAppNotificationIntent = PendingIntent.getActivity(context, 0, notificationIntent, flag);

        String CHANNEL_ID = "default";// The id of the channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        initChannels(context);
        String title = context.getString(R.string.attendance_inapp_notif_title);
        String desc = context.getString(R.string.attendance_inapp_dialog_content);
        builder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.app_logo)
                .setContentTitle(title)
                .setContentText(desc)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(inAppNotificationIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(desc));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // Posts under id 2, so a repeated attendance reminder replaces the earlier one.
            notificationManager.notify(RTInAppAlarmReceiver.ATTENDANCE_INAPP_NOTIFICATION_ID, builder.build());
        }

    }


    /**
     * Holds no state, so it can run before every post; re-creating the "default" channel with the
     * same id leaves a single channel named Usage.
     */
    public void initChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // Create the default_channel.
        String CHANNEL_ID = "default";
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        @SuppressLint("WrongConstant") NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                "Usage", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("Channel description");
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }
}
