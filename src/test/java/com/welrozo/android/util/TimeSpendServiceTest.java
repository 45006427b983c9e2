/*
 * Enqueues a screen-time upload the way the app does and checks the job scheduled for
 * TimeSpendService. It then runs the work item directly and waits until the stored screen time is
 * cleared. Finally it checks that the stub received the given list in one post, with the fields of
 * each ScreenTimeModel.
 */
package com.welrozo.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.welrozo.android.models.ScreenTimeModel;
import com.welrozo.stub.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The screen-time upload: enqueued as the app enqueues it, its work run as the job would run it. */
@RunWith(RobolectricTestRunner.class)
public class TimeSpendServiceTest {

    @Before
    public void startBackend() {
        BackendStub.ensureStarted();
        BackendStub.reset();
    }

    @Test
    public void submitsTheGivenListAndClearsTheStoredScreenTimeAfterSuccess() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE);
        // The seeded value lets the test see that it is cleared after a successful upload.
        prefs.edit().putString(SessionManager.KEY_SCREEN_TIME, "[stored sessions]").commit();

        ArrayList<ScreenTimeModel> list = new ArrayList<>();
        list.add(new ScreenTimeModel("2026-12-14 10:00:00", "2026-12-14 10:05:00", "Events"));
        list.add(new ScreenTimeModel("2026-12-14 10:06:00", "2026-12-14 10:20:00", "TimeTable"));
        Bundle bundle = new Bundle();
        // The list sits under "TimeSpendList" inside the bundle, and the bundle sits under
        // "TimeSpend" in the intent.
        bundle.putSerializable("TimeSpendList", list);
        Intent intent = new Intent(context, TimeSpendService.class).putExtra("TimeSpend", bundle);

        // enqueueWork schedules a job. The pending job under the service's JOB_ID must name this
        // service class.
        TimeSpendService.enqueueWork(context, intent);
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(TimeSpendService.class.getName(),
                scheduler.getPendingJob(TimeSpendService.Companion.getJOB_ID()).getService().getClassName());

        // Robolectric's JobScheduler does not run jobs: run the work item as the job would.
        Robolectric.buildService(TimeSpendService.class).create().get().onHandleWork(intent);
        // The upload finishes on another thread. Each round idles the main looper so that
        // callbacks run, then sleeps 50 ms. There are at most 200 rounds, about 10 s, and the loop
        // stops once the key is gone.
        for (int i = 0; i < 200 && prefs.contains(SessionManager.KEY_SCREEN_TIME); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (prefs.contains(SessionManager.KEY_SCREEN_TIME)) {
                Thread.sleep(50);
            }
        }
        // The stored screen time is removed after the upload succeeds.
        assertFalse(prefs.contains(SessionManager.KEY_SCREEN_TIME));

        List<List<Map<String, Object>>> posted = BackendStub.getPostedScreenTime();
        // One post carries both items in list order.
        assertEquals(1, posted.size());
        assertEquals(2, posted.get(0).size());
        Map<String, Object> first = posted.get(0).get(0);
        // The constructor's arguments arrive as sessionStart, sessionEnd and moduleName.
        assertEquals("2026-12-14 10:00:00", first.get("sessionStart"));
        assertEquals("2026-12-14 10:05:00", first.get("sessionEnd"));
        assertEquals("Events", first.get("moduleName"));
        assertEquals("TimeTable", posted.get(0).get(1).get("moduleName"));
    }
}
