/*
 * Switches the shadow ConnectivityManager's active network between connected, disconnected and
 * absent. After each switch it checks that NetworkStatus and RTNetworkStatus, built fresh from the
 * same context, agree on the result.
 */
package com.welrozo.android.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Both network checks say true only for a connected active network.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStatusTest {

    @Test
    public void trueOnlyWithAConnectedActiveNetwork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Both checkers read this shared shadow, so a change made here is seen by every instance
        // built afterwards.
        ShadowConnectivityManager cm = Shadows.shadowOf(
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));

        // The arguments are detailed state, type Wi-Fi, subtype 0, isAvailable true and state.
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(new NetworkStatus(context).isNetworkEnabled());
        assertTrue(new RTNetworkStatus(context).isNetworkEnabled());

        // The network is still marked available here, so a false result shows that both checks
        // test connectedness, not availability.
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(new NetworkStatus(context).isNetworkEnabled());
        assertFalse(new RTNetworkStatus(context).isNetworkEnabled());

        // With no active network at all, both must return false rather than fail.
        cm.setActiveNetworkInfo(null);
        assertFalse(new NetworkStatus(context).isNetworkEnabled());
        assertFalse(new RTNetworkStatus(context).isNetworkEnabled());
    }
}
