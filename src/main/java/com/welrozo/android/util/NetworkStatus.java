/*
 * Queries the connectivity service on every call. Unlike RTNetworkStatus, a missing service is
 * raised as NoNetworkException, so callers must catch it even though a missing connection simply
 * returns false.
 */
package com.welrozo.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welrozo.android.exceptions.NoNetworkException;

/**
 * Tells whether the device has a connected active network.
 */
public class NetworkStatus {

    private final Context context;

    public NetworkStatus(Context context) {
        this.context = context;
    }

    /**
     * @return true when the active network is connected, false when there is none
     * @throws NoNetworkException when the connectivity service can't be read
     */
    public boolean isNetworkEnabled() throws NoNetworkException {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            throw new NoNetworkException("Connectivity service unavailable");
        }
        // This is null when the device has no default network, for example in airplane mode, and
        // that case gives false rather than an exception.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
