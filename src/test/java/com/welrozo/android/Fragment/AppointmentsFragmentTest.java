/*
 * Runs AppointmentActivity against BackendStub. The stub's appointments are spread over the
 * pending, approved and cancelled lists, the pending one is opened in AppointmentDetailActivity
 * and cancelled there, and the returned result makes the list screen load again. Rows are read by
 * binding each adapter position into a fresh view holder, so the checks do not depend on what the
 * RecyclerView has laid out. await polls a condition because the lists fill in after the activity
 * is set up.
 */
package com.welrozo.android.Fragment;

import static com.welrozo.android.activity.ScreenTestSupport.await;
import static com.welrozo.android.activity.ScreenTestSupport.session;
import static com.welrozo.android.activity.ScreenTestSupport.texts;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.learningroots.R;
import com.welrozo.android.activity.AppointmentActivity;
import com.welrozo.android.activity.AppointmentDetailActivity;
import com.welrozo.android.util.SessionManager;
import com.welrozo.stub.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppointmentsFragmentTest {

    @Before
    public void startBackend() {
        // ensureStarted is called before every test, and reset then returns the stub to its
        // starting data and records.
        BackendStub.ensureStarted();
        BackendStub.reset();
    }

    /** The list shown in that status's container. */
    private static RecyclerView list(Activity activity, int container) {
        return activity.findViewById(container).findViewById(R.id.recyclerview_appointments);
    }

    /** The rows of that status's list as its adapter shows them, one "teacher | date | status" each. */
    @SuppressWarnings("unchecked")
    private static List<String> shown(Activity activity, int container) {
        RecyclerView list = list(activity, container);
        // A missing list or adapter gives an empty result instead of an exception, which lets
        // await poll before the data has arrived.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list == null ? null : list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // View type 0 is passed for every row, so this assumes the adapter uses a single row
            // layout.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            rows.add(String.join(" | ", texts(row.itemView)));
        }
        return rows;
    }

    @Test
    public void listsTheStubsAppointmentsByStatusAndACancelledOneMovesUnderCancelled() {
        session().putInt(SessionManager.KEY_PARENT_ID, 1).commit();
        AppointmentActivity activity = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        // Waits only on the cancelled list; once it has filled, the three assertions that follow
        // read every list.
        await(() -> !shown(activity, R.id.appointmentsCancelled).isEmpty());
        assertEquals(List.of("Mrs. Anita Rao | 2026-12-16 10:00 | Pending"), shown(activity, R.id.appointmentsPending));
        assertEquals(List.of("Mr. Vikram Nair | 2026-12-17 11:30 | Approved"), shown(activity, R.id.appointmentsApproved));
        assertEquals(List.of("Ms. Priya Menon | 2026-12-10 09:00 | Cancelled"), shown(activity, R.id.appointmentsCancelled));

        // Taps the first row of the pending list; Robolectric records the resulting intent instead
        // of starting the activity, so the detail screen is built from it by hand.
        list(activity, R.id.appointmentsPending).getChildAt(0).performClick();
        Intent detailIntent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AppointmentDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        AppointmentDetailActivity detail = Robolectric.buildActivity(AppointmentDetailActivity.class, detailIntent).setup().get();
        assertEquals("Mrs. Anita Rao", ((TextView) detail.findViewById(R.id.txtTeacherName)).getText().toString());
        detail.findViewById(R.id.btnCancelAppointment).performClick();
        await(detail::isFinishing);
        assertEquals(10001, Shadows.shadowOf(detail).getResultCode());
        assertEquals(List.of(201), BackendStub.getCancelledAppointmentIds());

        // receiveResult hands the detail screen's result back to the list activity, and the next
        // await relies on the lists loading again after this result.
        Shadows.shadowOf(activity).receiveResult(detailIntent, 10001, null);
        await(() -> shown(activity, R.id.appointmentsCancelled).size() == 2);
        // The newly cancelled appointment now comes first in the cancelled list, ahead of the
        // earlier-dated one.
        assertEquals(List.of("Mrs. Anita Rao | 2026-12-16 10:00 | Cancelled", "Ms. Priya Menon | 2026-12-10 09:00 | Cancelled"),
                shown(activity, R.id.appointmentsCancelled));
        assertEquals(List.of(), shown(activity, R.id.appointmentsPending));
    }
}
