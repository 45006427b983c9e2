/*
 * Stores a timetable for student 7 through CentralDelegate.saveSyncData, then opens the time table
 * screen from dashboard position 2 and checks that only today's periods and today's date are
 * shown. It then switches the session to student 8, who has no stored periods, and opens the
 * screen again; this time the list must be hidden and time_table_error_msg shown instead.
 */
package com.welrozo.android.Fragment;

import static com.welrozo.android.Fragment.AboutFragmentTest.openFromDashboard;
import static com.welrozo.android.activity.ScreenTestSupport.app;
import static com.welrozo.android.activity.ScreenTestSupport.session;
import static com.welrozo.android.activity.ScreenTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.learningroots.R;
import com.welrozo.android.activity.DashboardActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.model.Student;
import com.welrozo.android.util.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClassTimeTableFragmentTest {

    /**
     * Every period belongs to student 7, which is the id the first half of the test puts in the
     * session.
     */
    private static ClassTimeTable period(int dayId, String time, String subject, String teacher) {
        ClassTimeTable period = new ClassTimeTable();
        period.setStudentId(7);
        period.setDayId(dayId);
        period.setPeriodTime(time);
        period.setSubjectName(subject);
        period.setTeacherName(teacher);
        return period;
    }

    @Test
    public void showsTheDaysPeriodsAndTheErrorTextWhenThereAreNone() throws Exception {
        // getValue counts Monday = 1 to Sunday = 7, the same dayId numbering that
        // DateUtility.getDateStr uses.
        int today = LocalDate.now().getDayOfWeek().getValue();
        Student student = new Student();
        student.setStudentId(7);
        // today % 7 + 1 is tomorrow, wrapping Sunday (7) to Monday (1); that period must not be
        // shown, which proves the screen filters by day and not only by student.
        new CentralDelegate(app()).saveSyncData(student, new ArrayList<>(), List.of(
                period(today, "09:00 - 09:45", "Mathematics", "Mrs. Anita Rao"),
                period(today, "09:45 - 10:30", "English", "Ms. Priya Menon"),
                period(today % 7 + 1, "09:00 - 09:45", "Tomorrow's Art", "Ms. Kavya Pillai")));
        session().putInt(SessionManager.KEY_STUDENT_ID, 7).commit();

        DashboardActivity dashboard = openFromDashboard(2);
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                ((TextView) dashboard.findViewById(R.id.txtDateText)).getText().toString());
        RecyclerView periods = dashboard.findViewById(R.id.recyclerview_timetable_list);
        // There are two periods today; the texts of both rows are gathered and checked as a set,
        // since row order is not asserted.
        assertEquals(2, periods.getAdapter().getItemCount());
        List<String> shown = texts(periods);
        assertTrue(shown.toString(), shown.containsAll(List.of("09:00 - 09:45", "Mathematics", "Mrs. Anita Rao", "English")));
        assertFalse(shown.contains("Tomorrow's Art"));
        assertEquals(View.GONE, dashboard.findViewById(R.id.txtErrorMessage).getVisibility());

        session().putInt(SessionManager.KEY_STUDENT_ID, 8).commit();
        // A new dashboard is built so that the screen reads the changed student id.
        dashboard = openFromDashboard(2);
        TextView error = dashboard.findViewById(R.id.txtErrorMessage);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(dashboard.getString(R.string.time_table_error_msg), error.getText().toString());
        assertEquals(View.GONE, dashboard.findViewById(R.id.recyclerview_timetable_list).getVisibility());
    }
}
