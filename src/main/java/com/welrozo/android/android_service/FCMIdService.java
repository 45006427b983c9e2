package com.welrozo.android.android_service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.learningroots.R;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

/**
 * Stores the FCM registration token whenever a new one is generated.
 */
public class FCMIdService extends FirebaseMessagingService {

    private static final String TAG = "FCMNotifService";
    SharedPreferences prefs = null;

    /**
     * Called when a new FCM registration token is generated.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "Refreshed token: " + token);
        storeRegistrationId(this, token);
    }

    /**
     * Persist Registration ID
     */
    public void storeRegistrationId(Context context, String regid) {
        // A null token is ignored, so the stored token, its version and the registration flag all
        // stay as they were.
        if (regid == null) {
            return;
        }
        SessionManager sessionManager = new SessionManager(this);
        // Every new token clears the registration status flag, and this happens before the token
        // itself is written.
        sessionManager.putBooleanValue("FCM_TOKEN_REGISTRATION_STATUS", false);
        prefs = this.getSharedPreferences(this.getResources().getString(R.string.SHARED_PREFS_NAME_GCM), Context.MODE_PRIVATE);

        // The app version is saved next to the token so getRegistrationId can reject a token that
        // was stored before an app update.
        int appVersion = getAppVersion(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(context.getResources().getString(R.string.REG_ID), regid);
        editor.putInt(context.getResources().getString(R.string.APP_VERSION), appVersion);
        // commit() writes synchronously, so the token and version are on disk when this method
        // returns.
        editor.commit();
    }

    /**
     * Returns the installed versionCode. Not finding this app's own package is treated as fatal
     * and rethrown unchecked.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            Log.d("RegisterActivity",
                    "I never expected this! Going down, going down!" + e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Check Registration ID
     */
    public String getRegistrationId(Context context) {
        prefs = this.getSharedPreferences(this.getResources().getString(R.string.SHARED_PREFS_NAME_GCM), Context.MODE_PRIVATE);

        String registrationId = prefs.getString(
                context.getResources().getString(R.string.REG_ID), "");
        // An empty string is returned both for a missing token and for a stale one.
        if (registrationId.isEmpty()) {
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with
        // the new app version.
        int registeredVersion = prefs.getInt(context
                .getResources().getString(R.string.APP_VERSION), Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        // A token stored without a version reads back as Integer.MIN_VALUE, so it never matches a
        // real versionCode.
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

}
