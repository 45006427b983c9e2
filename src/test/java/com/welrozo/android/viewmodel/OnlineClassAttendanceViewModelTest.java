/*
 * Tests OnlineClassAttendanceViewModel, built through a ViewModelProvider with the RTInjection
 * factory, against the backend stub. Every value its attendance LiveData emits is appended to
 * received. awaitValue pumps the main looper until the n-th value arrives, so each
 * getAttendanceList call is followed by awaiting one more value than before. Rows are identified
 * by communicationId.
 */
package com.welrozo.android.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welrozo.android.activity.RTInjection;
import com.welrozo.android.models.OnlineClassAttendanceModel;
import com.welrozo.stub.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The attendance ViewModel, made as the screen makes it, against the backend stub. */
@RunWith(RobolectricTestRunner.class)
public class OnlineClassAttendanceViewModelTest {

    private final List<List<OnlineClassAttendanceModel>> received = new ArrayList<>();
    private OnlineClassAttendanceViewModel viewModel;

    @Before
    public void setUp() {
        BackendStub.ensureStarted();
        BackendStub.reset();
        // A new ViewModelStore per test gives a fresh ViewModel rather than one kept from an
        // earlier test.
        viewModel = new ViewModelProvider(new ViewModelStore(),
                RTInjection.provideViewModelFactory(RuntimeEnvironment.getApplication()))
                .get(OnlineClassAttendanceViewModel.class);
        // observeForever needs no lifecycle owner, so values reach received as soon as the main
        // looper delivers them.
        viewModel.getOnlinClassAttendancelistLiveDate().observeForever(received::add);
    }

    /** Waits (at most 10 s) until the LiveData has delivered n values, and returns the last. */
    private List<OnlineClassAttendanceModel> awaitValue(int n) throws InterruptedException {
        for (int i = 0; i < 200 && received.size() < n; i++) {
            // Idling runs whatever has been posted to the main looper, where LiveData calls its
            // observers; the sleep gives work off the main thread time to finish.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (received.size() < n) {
                Thread.sleep(50);
            }
        }
        // Fails both when fewer than n values arrived in time and when more did.
        assertEquals(n, received.size());
        return received.get(n - 1);
    }

    private static List<Integer> ids(List<OnlineClassAttendanceModel> rows) {
        List<Integer> ids = new ArrayList<>();
        for (OnlineClassAttendanceModel row : rows) {
            ids.add(row.getCommunicationId());
        }
        return ids;
    }

    @Test
    public void liveDataReceivesTheRowsOfTheDateClassAndDivision() throws Exception {
        // The date as the screen's picker writes it; three communications of class 1, division 1.
        viewModel.getAttendanceList("2026-12-14", 1, 1);
        List<OnlineClassAttendanceModel> rows = awaitValue(1);
        // The stub returns matching rows in its data file's order.
        assertEquals(List.of(101, 102, 105), ids(rows));
        assertEquals("Mathematics - Fractions", rows.get(0).getCommunicationTitle());
        assertEquals(3, rows.get(0).getList().size());
        assertEquals("Aarav", rows.get(0).getList().get(0).getFirstName());
        assertEquals(null, rows.get(2).getUrl());

        // Same date, other division: only its communication; classId and divisionId are not swapped.
        viewModel.getAttendanceList("2026-12-14", 1, 2);
        // Waits for the second emission, since received keeps every value from this test.
        assertEquals(List.of(103), ids(awaitValue(2)));
    }

    @Test
    public void liveDataReceivesAnEmptyListForADateWithoutRows() throws Exception {
        viewModel.getAttendanceList("2026-12-20", 1, 1);
        // A date without rows still yields one emission: an empty list.
        assertTrue(awaitValue(1).isEmpty());
    }

    /** An unmapped key whose value is null is kept and the rows still arrive. */
    @Test
    public void unmappedNullKeysOfARowAndItsEntriesDoNotStopTheParsing() throws Exception {
        Field data = BackendStub.class.getDeclaredField("data");
        data.setAccessible(true);
        // Changes the stub's loaded data in place; the next setUp's reset rereads the file, so the
        // change stays within this test.
        for (JsonNode row : ((JsonNode) data.get(null)).get("onlineClassAttendance")) {
            ((ObjectNode) row).putNull("meetingRoom");
            ((ObjectNode) row.get("list").get(0)).putNull("remarks");
        }
        viewModel.getAttendanceList("2026-12-14", 1, 1);
        List<OnlineClassAttendanceModel> rows = awaitValue(1);
        assertEquals(List.of(101, 102, 105), ids(rows));
        // meetingRoom was added to every row and remarks only to each row's first list entry; both
        // are checked on the first row.
        assertTrue(rows.get(0).getAdditionalProperties().containsKey("meetingRoom"));
        assertTrue(rows.get(0).getList().get(0).getAdditionalProperties().containsKey("remarks"));
    }
}
