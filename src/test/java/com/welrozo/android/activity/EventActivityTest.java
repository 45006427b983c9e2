/*
 * Checks that the event list screen shows only the session student's events, as one expandable
 * group per event whose single child is its description. It also checks that the action-bar title
 * comes from the stored session name, and that the title falls back to the app name when that name
 * is empty. seedEvents writes two students through CentralDelegate, and the session prefs then
 * pick student 7. Each buildActivity call reads the stored events and prefs during setup, so they
 * must be written first.
 */
package com.welrozo.android.activity;

import static com.welrozo.android.activity.ScreenTestSupport.app;
import static com.welrozo.android.activity.ScreenTestSupport.session;
import static com.welrozo.android.activity.ScreenTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.Event;
import com.welrozo.android.model.Student;
import com.welrozo.android.util.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {

    /**
     * Builds an unread event ("N") whose description is its title plus " details"; the list test
     * matches each group's child text by that suffix.
     */
    static Event event(int eventId, int studentId, String title) {
        Event event = new Event();
        event.setEventId(eventId);
        event.setStudentId(studentId);
        event.setEventTitle(title);
        event.setEventDate("20/12/2026");
        event.setEventDescription(title + " details");
        event.setIsRead("N");
        return event;
    }

    /** Stores student 7 with two events and student 8 with one. */
    static void seedEvents() throws Exception {
        CentralDelegate delegate = new CentralDelegate(app());
        // Student 8 gets an event so the list test can show filtering: only student 7's two events
        // may appear as groups.
        for (int id : new int[] {7, 8}) {
            Student student = new Student();
            student.setStudentId(id);
            student.setFirstName("Student " + id);
            List<Event> events = id == 7 ? Arrays.asList(event(1, 7, "Sports Day"), event(2, 7, "Science Fair"))
                    : Arrays.asList(event(3, 8, "Other Student's Trip"));
            // Each student is saved in its own call, together with its own event list.
            delegate.saveSyncData(student, events, new ArrayList<>());
        }
    }

    @Test
    public void listsSessionStudentsEventsOneGroupEachTitledWithTheStudentsName() throws Exception {
        seedEvents();
        // The screen reads the student id and name from these prefs at setup, so they are
        // committed before the activity is built.
        session().putInt(SessionManager.KEY_STUDENT_ID, 7).putString(SessionManager.KEY_STUDENT_NAME, "Asha").commit();

        EventActivity activity = Robolectric.buildActivity(EventActivity.class).setup().get();
        assertEquals("Asha", activity.getSupportActionBar().getTitle().toString());
        assertEquals(activity.getString(R.string.event), ((TextView) activity.findViewById(R.id.headerTxtView)).getText().toString());
        ExpandableListView list = activity.findViewById(R.id.eventListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            Event group = (Event) adapter.getGroup(i);
            titles.add(group.getEventTitle());
            // texts flattens every TextView in the group row, so the title only has to appear
            // somewhere in it.
            assertTrue(texts(adapter.getGroupView(i, false, null, list)).contains(group.getEventTitle()));
            assertEquals(1, adapter.getChildrenCount(i));
            assertEquals(Arrays.asList(group.getEventTitle() + " details"), texts(adapter.getChildView(i, 0, true, null, list)));
        }
        // Sorting removes any dependence on group order, which the test does not fix; "Science
        // Fair" sorts before "Sports Day".
        titles.sort(null);
        assertEquals(Arrays.asList("Science Fair", "Sports Day"), titles);

        // Only the name is blanked and id 7 stays, so the second screen differs only in its title,
        // which falls back to app_name.
        session().putString(SessionManager.KEY_STUDENT_NAME, "").commit();
        activity = Robolectric.buildActivity(EventActivity.class).setup().get();
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle().toString());
    }
}
