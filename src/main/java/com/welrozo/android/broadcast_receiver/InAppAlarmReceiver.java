/*
 * Handles alarm broadcasts that post reminder notifications, with the int SHARE_KEY extra choosing
 * which reminder. For the two share reminders it reads a share count from CentralDelegate. While
 * the count is under a limit it posts the notification and asks CommonUtilities to schedule the
 * next alarm; at the limit it cancels the alarm and clears a per-user SessionManager flag. The
 * pledge and welcome reminders post, store an int marker and cancel the alarm. Each send method
 * builds a tap PendingIntent, creates the notification channel on Android O and later, and posts
 * under the id equal to its constant.
 */
package com.welrozo.android.broadcast_receiver;

import android.app.AlarmManager;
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
import com.welrozo.android.activity.DashboardActivity;
import com.welrozo.android.activity.SplashActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.SessionManager;

public class InAppAlarmReceiver extends BroadcastReceiver {

    /**
     * Replaced with a fresh SessionManager at the start of every onReceive, so nothing read from
     * it carries over from an earlier broadcast.
     */
    SessionManager sessionManager = null;
    /**
     * Intent extra name whose int value selects the case in onReceive; the four constants below
     * are its handled values.
     */
    public static final String SHARE_KEY = "SHARE_KEY";
    /**
     * Each id is both a SHARE_KEY value and the id passed to notify, so a later alarm of the same
     * kind replaces the shown notification instead of adding another.
     */
    public static final int SHARE_APP_NOTIFICATION_ID = 1;
    public static final int SHARE_ENQUIRY_NOTIFICATION_ID = 2;
    public static final int PLEDGE_NOTIFICATION_ID = 3;
    public static final int WELCOME_MESSAGE_NOTIFICATION_ID = 4;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("InAppAlarmReceiver  " , "onReceive    +++++++++++++++++++++++++++");
        sessionManager = new SessionManager(context);
        CentralDelegate centralDelegate = new CentralDelegate(context);
        // A missing extra yields 0, which matches no case, so such a broadcast only creates the
        // two helpers and does nothing else.
        int shareValue = intent.getIntExtra(SHARE_KEY , 0);
        // FLAG_IMMUTABLE exists only from API 23, hence the version check; below it
        // FLAG_UPDATE_CURRENT is used alone. This flag is used to rebuild the alarm PendingIntent
        // for cancelling.
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }

        switch (shareValue)
        {
            case SHARE_APP_NOTIFICATION_ID:
                // The per-student flag is set true before the count check and set back to false
                // only when the limit is reached, so it stays true while reminders continue.
                sessionManager.putBooleanValue("SHOW_IN_APP_NOTIFICATION"+sessionManager.getStudentId() , true);
                // Limit of 3: with a count of 2 the notification is posted and the next alarm
                // requested; at 3 or more the else branch cancels instead.
                if(centralDelegate.getShareAppCount(sessionManager.getOrganizationId(), sessionManager.getStudentId()) < 3 )
                {
                    sendInAppNotification(context , sessionManager);
                    // The next alarm is requested only on this branch, so once the count reaches 3
                    // no further one is scheduled from here.
                    CommonUtilities.scheduleInAppAlarm(context);
                }
                else
                {

                    Log.d("InAppAlarmReceiver    " , "  Cancel Alarm  And SHOW_IN_APP_NOTIFICATION Flag will be false ++++++++++++");
                    AlarmManager scheduler = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    Intent alarmIntent = new Intent(context, InAppAlarmReceiver.class);
                    // Alarm cancellation matches a PendingIntent by request code and by the
                    // Intent's filter fields, ignoring extras, so this extra-less Intent for this
                    // receiver with request code 1 matches an alarm registered that way whatever
                    // its SHARE_KEY value.
                    PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context,  SHARE_APP_NOTIFICATION_ID, alarmIntent, flag);
                    if(scheduler != null)
                        scheduler.cancel(alarmPendingIntent);
                    sessionManager.putBooleanValue("SHOW_IN_APP_NOTIFICATION"+sessionManager.getStudentId() , false);
                }
                break;

            case SHARE_ENQUIRY_NOTIFICATION_ID:
                // This flag is keyed by parent id, while the share-app flag is keyed by student
                // id.
                sessionManager.putBooleanValue("SHOW_IN_APP_SHARE_ENQUIRY_NOTIFICATION"+sessionManager.getParentId() , true);
                // Uses the same getShareAppCount as the share-app case but with a limit of 20; a
                // count of 19 posts and reschedules, 20 cancels.
                if(centralDelegate.getShareAppCount(sessionManager.getOrganizationId() , sessionManager.getStudentId()) < 20 )
                {
                    sendShareEnquiryInAppNotification(context , sessionManager);
                    CommonUtilities.scheduleShareEnquiryInAppAlarm(context);
                }
                else
                {
                    Log.d("InAppAlarmReceiver    " , "  Cancel Alarm  And SHOW_IN_APP_NOTIFICATION Flag will be false ++++++++++++");
                    AlarmManager scheduler = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    Intent alarmIntent = new Intent(context, InAppAlarmReceiver.class);
                    // Built with request code SHARE_APP_NOTIFICATION_ID, as in the share-app case,
                    // so both cases cancel the same matching alarm.
                    PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, SHARE_APP_NOTIFICATION_ID, alarmIntent,flag );
                    if(scheduler != null)
                        scheduler.cancel(alarmPendingIntent);
                    sessionManager.putBooleanValue("SHOW_IN_APP_SHARE_ENQUIRY_NOTIFICATION"+sessionManager.getParentId() , false);
                }
                break;

            case PLEDGE_NOTIFICATION_ID:
                Log.d("InAppAlarmReceiver    " , "PLEDGE_NOTIFICATION_ID    ++++++++++++++++++++++");
                // Stores an int marker of 1 keyed by parent id; no count is checked, so every
                // pledge broadcast posts the notification.
                sessionManager.putIntValue("SHOW_IN_APP_PLEDGE_NOTIFICATION"+sessionManager.getParentId(), 1);
                sendPledgeNotification(context);
                // Declared inside this case but in the switch's single block scope, so the welcome
                // case below reuses these locals by assignment; moving or removing these
                // declarations would stop that case compiling.
                AlarmManager scheduler = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent alarmIntent = new Intent(context, InAppAlarmReceiver.class);
                // After posting, the alarm matching request code 1 for this receiver is cancelled.
                PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, SHARE_APP_NOTIFICATION_ID, alarmIntent, flag);
                if(scheduler != null)
                    scheduler.cancel(alarmPendingIntent);
                Log.d("InAppAlarmReceiver    " , "PLEDGE_NOTIFICATION_ID    1");
                break;
            case WELCOME_MESSAGE_NOTIFICATION_ID:
                Log.d("InAppAlarmReceiver    " , "WELCOME_MESSAGE_NOTIFICATION_ID    ++++++++++++++++++++++");
                // Same sequence as the pledge case: mark with 1 under the parent id, post, then
                // cancel the request-code-1 alarm.
                sessionManager.putIntValue("SHOW_IN_APP_WELCOME_MESSAGE_NOTIFICATION"+sessionManager.getParentId(), 1);
                sendWelcomeMessageNotification(context , sessionManager);
                scheduler = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmIntent = new Intent(context, InAppAlarmReceiver.class);
                alarmPendingIntent = PendingIntent.getBroadcast(context, SHARE_APP_NOTIFICATION_ID, alarmIntent, flag);
                if(scheduler != null)
                    scheduler.cancel(alarmPendingIntent);
                Log.d("InAppAlarmReceiver    " , "WELCOME_MESSAGE_NOTIFICATION_ID 1 ");
                break;

        }
    }

    /**
     * Builds the share-app reminder, which opens DashboardActivity with the student id as a string
     * SID extra, and posts it under id 1.
     */
    private void sendInAppNotification(Context context, SessionManager sessionManager) {
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }

        Log.d("InAppAlarmReceiver    " , "openInAppNotification    ++++++++++++++++++++++");
        Intent notificationIntent = new Intent(context, DashboardActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationIntent.putExtra("SID" , ""+sessionManager.getStudentId());
        // Request code 0 with FLAG_UPDATE_CURRENT means that if a matching PendingIntent already
        // exists its extras are replaced, so SID holds the student id from this call.
        PendingIntent inAppNotificationIntent = PendingIntent.getActivity(context, 0, notificationIntent, flag);

        // This constructor takes no channel id; on O and later the id is attached below with
        // setChannelId.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        // The format string receives the app name; the same title also becomes the channel's
        // user-visible name below.
        String title = String.format(context.getString(R.string.share_app_title), context.getString(R.string.app_name));
        String desc = context.getString(R.string.share_app_dialog_content);
        // The second setDefaults call replaces the DEFAULT_ALL value, so the notification gets
        // default sound and lights but not default vibration.
        builder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.app_logo)
                .setContentTitle(title)
                .setContentText(desc)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(inAppNotificationIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(desc));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels are required from API 26; creating one with an id that already exists adds no
        // second channel, so this runs on every post without piling up channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Add channels here
            String channelID = context.getString(R.string.inapp_notification_channel_id);
            NotificationChannel channel = new NotificationChannel(channelID, title, NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(channel);
            // The builder must name the created channel, otherwise on API 26 and later the system
            // does not show the notification.
            builder.setChannelId(channelID);
        }


        if (notificationManager != null) {
            notificationManager.notify(SHARE_APP_NOTIFICATION_ID, builder.build());
        }

    }

    /**
     * Builds the share-enquiry reminder titled with the organization name; tapping it opens
     * SplashActivity with no extras.
     */
    private void sendShareEnquiryInAppNotification(Context context, SessionManager sessionManager) {
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }

        Log.d("InAppAlarmReceiver    " , "openInAppNotification    ++++++++++++++++++++++");
        Intent notificationIntent = new Intent(context, SplashActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 and an extra-less SplashActivity Intent make this the same PendingIntent
        // the pledge and welcome reminders use; FLAG_UPDATE_CURRENT just refreshes it.
        PendingIntent inAppNotificationIntent = PendingIntent.getActivity(context, 0, notificationIntent, flag);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        String title = String.format(context.getString(R.string.share_enquiry_title), sessionManager.getOrganizationName());
        String desc = context.getString(R.string.share_enquiry_dialog_content);
        builder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.app_logo)
                .setContentTitle(title)
                .setContentText(desc)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(inAppNotificationIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(desc));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Add channels here
            String channelID = context.getString(R.string.inapp_notification_channel_id);
            NotificationChannel channel = new NotificationChannel(channelID, title, NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelID);
        }


        if (notificationManager != null) {
            // Posted under id 2, distinct from the share-app id, so both reminders can be on
            // screen at once.
            notificationManager.notify(SHARE_ENQUIRY_NOTIFICATION_ID, builder.build());
        }

    }

    /**
     * Builds the welcome reminder; both the title and the body format strings receive the
     * organization name.
     */
    private void sendWelcomeMessageNotification(Context context, SessionManager sessionManager) {
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }

        Log.d("InAppAlarmReceiver    " , "openInAppNotification    ++++++++++++++++++++++");
        Intent notificationIntent = new Intent(context, SplashActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent inAppNotificationIntent = PendingIntent.getActivity(context, 0, notificationIntent, flag);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        String title = String.format(context.getString(R.string.title_Welcome_Message), sessionManager.getOrganizationName());
        String desc = String.format(context.getString(R.string.welcome_Message_dialog_content) , sessionManager.getOrganizationName()) ;
        builder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.app_logo)
                .setContentTitle(title)
                .setContentText(desc)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(inAppNotificationIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(desc));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Add channels here
            String channelID = context.getString(R.string.inapp_notification_channel_id);
            NotificationChannel channel = new NotificationChannel(channelID, title, NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelID);
        }


        if (notificationManager != null) {
            notificationManager.notify(WELCOME_MESSAGE_NOTIFICATION_ID, builder.build());
        }

    }

    /**
     * Builds the pledge reminder from fixed string resources only, so it needs no session data and
     * takes no SessionManager.
     */
    private void sendPledgeNotification(Context context) {
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        Intent notificationIntent = new Intent(context, SplashActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent inAppNotificationIntent = PendingIntent.getActivity(context, 0, notificationIntent, flag);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        String title = context.getString(R.string.title_pledge);
        String desc = context.getString(R.string.pledge_dialog_content);
        builder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.app_logo)
                .setContentTitle(title)
                .setContentText(desc)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(inAppNotificationIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(desc));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Add channels here
            String channelID = context.getString(R.string.inapp_notification_channel_id);
            NotificationChannel channel = new NotificationChannel(channelID, title, NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelID);
        }


        if (notificationManager != null) {
            notificationManager.notify(PLEDGE_NOTIFICATION_ID, builder.build());
        }

    }

}
