/*
 * Drives the app from the launcher. LaunchActivity must start DashboardActivity and finish, and
 * the dashboard's list must hold 18 entries, from dashboard_events to dashboard_about. The intent
 * the launcher started is taken from its shadow and reused to build the dashboard, so the
 * dashboard gets the same extras. Clicking the first entry must start EventActivity.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.welrozo.stub.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: the launcher opens the home screen, which lists the app's screens. The README's start
 * command runs this test, with the backend stub running, and prints what the home screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Before
    public void startBackend() {
        // Starts the stub if needed; unlike the other screen tests, its data is not reset here.
        BackendStub.ensureStarted();
    }

    @Test
    public void launcherOpensDashboardListingTheScreens() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Takes the launcher's queued intent; the later call on the dashboard reads the
        // dashboard's own queue.
        Intent next = Shadows.shadowOf(launch).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class, next).setup();
        DashboardActivity dashboard = controller.get();
        ListView list = dashboard.findViewById(R.id.dashboardList);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            entries.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        // This printed line is the home-screen listing the start command shows.
        System.out.println("Home screen lists: " + String.join(" | ", entries));
        assertEquals(18, entries.size());
        assertEquals(dashboard.getString(R.string.dashboard_events), entries.get(0));
        assertEquals(dashboard.getString(R.string.dashboard_about), entries.get(17));

        // Clicking position 0, the events entry, should queue an intent for EventActivity.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent events = Shadows.shadowOf(dashboard).getNextStartedActivity();
        assertEquals(EventActivity.class.getName(), events.getComponent().getClassName());
    }
}
