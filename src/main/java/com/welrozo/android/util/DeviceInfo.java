/*
 * Reads device and app details on demand from the Context given at construction, with nothing
 * cached. The operator and version getters turn a missing service or package into "" or 0 instead
 * of throwing.
 */
package com.welrozo.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device and app details sent with recommendations and the benefits page.
 */
public class DeviceInfo {

    private static final String TAG = "DeviceInfo";
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * @return the ANDROID_ID of the device (may be null)
     */
    public String getDeviceID() {
        // Reading ANDROID_ID needs no permission; the value is tied to the device, and on newer
        // Android versions also to the app's signing key.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getModelName() {
        return Build.MODEL;
    }

    /**
     * @return the name of the current network operator, "" without telephony
     */
    public String getNetworkOperatorName() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The name comes from the network the phone is currently registered on, so it can be empty
        // when there is no signal or SIM.
        return tm != null ? tm.getNetworkOperatorName() : "";
    }

    /**
     * @return the app's versionName, "" when the package can't be read
     */
    public String getVersionName() {
        PackageInfo packageInfo = getPackageInfo();
        return packageInfo != null ? packageInfo.versionName : "";
    }

    /**
     * @return the app's versionCode, 0 when the package can't be read
     */
    @SuppressWarnings("deprecation")
    public int getVersionCode() {
        PackageInfo packageInfo = getPackageInfo();
        return packageInfo != null ? packageInfo.versionCode : 0;
    }

    private PackageInfo getPackageInfo() {
        try {
            // Flags 0 asks only for the basic package record, which already holds versionName and
            // versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Package not found", e);
            return null;
        }
    }
}
