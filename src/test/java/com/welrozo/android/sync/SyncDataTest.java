/*
 * Drives a full sync from a started EventActivity against the backend stub and watches the status
 * callbacks the sync reports. syncAs stores the student id in the session preferences, starts the
 * sync, and idles the main looper until a second status arrives. The tests then read the stored
 * student, events, timetable and "Last Sync" setting through CentralDelegate. One test checks that
 * fresh data replaces stale local rows. The other checks that an HTTP 500 leaves nothing stored.
 */
package com.welrozo.android.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.welrozo.android.activity.EventActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.model.Event;
import com.welrozo.android.model.Student;
import com.welrozo.android.util.SessionManager;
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

/** BaseActivity.startSync (through SyncData) on a started screen, against the backend stub. */
@RunWith(RobolectricTestRunner.class)
public class SyncDataTest {

    /** EventActivity, recording what the sync reports to it. */
    public static class RecordingEventActivity extends EventActivity {
        /**
         * Status codes and messages are appended in step, so index 1 of each describes the final
         * report.
         */
        final List<Integer> statuses = new ArrayList<>();
        final List<String> messages = new ArrayList<>();

        @Override
        public void onSyncProgressStatus(int statusCode, String statusMessage, int percentage) {
            statuses.add(statusCode);
            messages.add(statusMessage);
        }
    }

    private Context context;
    private CentralDelegate centralDelegate;

    @Before
    public void setUp() {
        BackendStub.ensureStarted();
        BackendStub.reset();
        context = RuntimeEnvironment.getApplication();
        centralDelegate = new CentralDelegate(context);
    }

    /**
     * commit() writes the student id synchronously, so the activity built next already sees it
     * when startSync runs.
     */
    private RecordingEventActivity syncAs(int studentId) throws InterruptedException {
        context.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putInt(SessionManager.KEY_STUDENT_ID, studentId).commit();
        RecordingEventActivity activity = Robolectric.buildActivity(RecordingEventActivity.class).setup().get();
        activity.startSync();
        // SYNC_STARTED is reported before any looper idling, so it arrives synchronously from
        // startSync.
        assertEquals(List.of(SyncData.SYNC_STARTED), activity.statuses);
        // Waits at most 200 rounds of 50 ms, about 10 seconds, for the finishing status. Each
        // round first runs whatever the sync has posted to the main looper.
        for (int i = 0; i < 200 && activity.statuses.size() < 2; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (activity.statuses.size() < 2) {
                Thread.sleep(50);
            }
        }
        // Exactly two reports are expected: the start and one final status.
        assertEquals(2, activity.statuses.size());
        return activity;
    }

    private static List<String> subjects(List<ClassTimeTable> rows) {
        List<String> names = new ArrayList<>();
        for (ClassTimeTable row : rows) {
            names.add(row.getSubjectName());
        }
        return names;
    }

    @Test
    public void syncReplacesTheStudentsDataAndSavesLastSync() throws Exception {
        // Stale local data of the same student: the sync must replace it, not add to it.
        Student old = new Student();
        old.setStudentId(1);
        old.setFirstName("Old name");
        Event oldEvent = new Event();
        oldEvent.setEventId(999);
        oldEvent.setStudentId(1);
        oldEvent.setEventTitle("Old event");
        ClassTimeTable oldPeriod = new ClassTimeTable();
        oldPeriod.setStudentId(1);
        oldPeriod.setDayId(1);
        oldPeriod.setSubjectName("Old subject");
        // Stores stale data for student 1: an old name, event 999 and an old period on day 1.
        centralDelegate.saveSyncData(old, List.of(oldEvent), List.of(oldPeriod));

        assertEquals(List.of(SyncData.SYNC_STARTED, SyncData.SYNC_COMPLETED), syncAs(1).statuses);

        // The stub's first name for student 1 replaces "Old name".
        assertEquals("Aarav", centralDelegate.getStudentDetailsByStudentId(1).getFirstName());
        List<Integer> eventIds = new ArrayList<>();
        for (Event event : centralDelegate.getAllEventDetailsByStudentId(1)) {
            eventIds.add(event.getEventId());
        }
        // Sorting removes any dependence on the order the events were stored in. Event 999 must be
        // gone, leaving 301 to 303.
        eventIds.sort(null);
        assertEquals(List.of(301, 302, 303), eventIds);
        // The old day-1 period is gone, and the stub's periods come back in this order.
        assertEquals(List.of("Mathematics", "English"),
                subjects(centralDelegate.getClassTimeTableDetailsByStudentIdAndDayId(1, 1)));
        assertEquals(List.of("Library Hour"),
                subjects(centralDelegate.getClassTimeTableDetailsByStudentIdAndDayId(1, 7)));
        String lastSync = centralDelegate.getAppSettingModelBySettingName("Last Sync").getAppSettingValue();
        // Only the shape of the stored time is checked, two-digit day, month, hour and minute,
        // because its value depends on the clock.
        assertTrue(lastSync, lastSync.matches("\\d{2}/\\d{2}/\\d{4} \\d{2}:\\d{2}"));
    }

    @Test
    public void syncReportsFailureWhenTheBackendAnswersAnErrorAndStoresNothing() throws Exception {
        // The stub has no data for student 99 and answers HTTP 500.
        RecordingEventActivity activity = syncAs(99);
        assertEquals(List.of(SyncData.SYNC_STARTED, SyncData.SYNC_FAILED), activity.statuses);
        // The failure message passed to the screen includes the HTTP status code.
        assertTrue(activity.messages.get(1), activity.messages.get(1).contains("500"));
        assertNull(centralDelegate.getStudentDetailsByStudentId(99));
        // When no "Last Sync" was ever stored, the lookup gives a model whose name is empty rather
        // than null.
        assertEquals("", centralDelegate.getAppSettingModelBySettingName("Last Sync").getAppSettingName());
    }
}
