/*
 * Runs one TimeSpendService work item whose intent lacks the "TimeSpend" bundle. It then checks
 * that the backend stub received no screen-time post and that the stored screen time is still
 * there.
 */
package com.welrozo.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.welrozo.stub.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A TimeSpendService work item without the "TimeSpend" bundle uploads nothing. */
@RunWith(RobolectricTestRunner.class)
public class TimeSpendServiceNoBundleTest {

    @Before
    public void startBackend() {
        BackendStub.ensureStarted();
        BackendStub.reset();
    }

    @Test
    public void workWithoutTheBundleSendsNothingAndKeepsTheStoredScreenTime() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE);
        // Stored screen time is seeded so that the test can show it survives work that sends
        // nothing.
        prefs.edit().putString(SessionManager.KEY_SCREEN_TIME, "[stored sessions]").commit();

        // Robolectric's JobScheduler does not run jobs: run the work item as the job would.
        Robolectric.buildService(TimeSpendService.class).create().get()
                .onHandleWork(new Intent(context, TimeSpendService.class).putExtra("other", "x"));
        // Idling the main looper lets any posted callback run before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The stub recorded no screen-time request.
        assertEquals(0, BackendStub.getPostedScreenTime().size());
        // With nothing sent, the stored value must still be present.
        assertTrue(prefs.contains(SessionManager.KEY_SCREEN_TIME));
    }
}
