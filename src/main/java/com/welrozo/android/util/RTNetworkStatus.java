/*
 * Performs the same check as NetworkStatus without a checked exception: a missing connectivity
 * service, no active network and a network that is not yet connected all return false.
 */
package com.welrozo.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Teacher-side twin of NetworkStatus: a connectivity service that can't be read counts as no
 * network.
 */
public class RTNetworkStatus {

    private final Context context;

    public RTNetworkStatus(Context context) {
        this.context = context;
    }

    /**
     * @return true when the active network is connected, false otherwise
     */
    public boolean isNetworkEnabled() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // isConnected is false while a network is still connecting, so a link that is being set up
        // counts as no network.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
