/*
 * Checks that the teacher-side delegate returns boards, classes and divisions by their parent ids,
 * and counts today's usage rows per organization, teacher and module. Each test writes rows with
 * raw SQL through the same AppDatabase the delegate reads, then asserts what the delegate's
 * lookups return, including the empty cases.
 */
package com.welrozo.android.centraldelegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.welrozo.android.dao.AppDatabase;
import com.welrozo.android.model.ClassModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The teacher-side delegate rules: the attendance screen's pickers and the in-app reminders' counts. */
@RunWith(RobolectricTestRunner.class)
public class RTCentralDelegateTest {

    private Context context;
    private RTCentralDelegate delegate;

    @Before
    public void setUp() {
        // The delegate and exec both take this application context, and the assertions rely on
        // exec's rows being visible to the delegate.
        context = RuntimeEnvironment.getApplication();
        delegate = new RTCentralDelegate(context);
    }

    @Test
    public void boardsClassesAndDivisionsFollowTheirParent() throws Exception {
        // Board 1 belongs to organization 10 and board 2 to organization 20. Classes 100 and 102
        // sit on board 1 and class 101 on board 2. Only classes 100 and 102 get a division.
        exec("INSERT INTO Board (schoolBoardId, organizationId, boardName) VALUES (?, ?, ?)", 1, 10, "CBSE");
        exec("INSERT INTO Board (schoolBoardId, organizationId, boardName) VALUES (?, ?, ?)", 2, 20, "ICSE");
        String cls = "INSERT INTO ClassModel (classId, boardId, organizationId, className) VALUES (?, ?, ?, ?)";
        exec(cls, 100, 1, 10, "I");
        exec(cls, 101, 2, 20, "II");
        exec(cls, 102, 1, 10, "III");
        String div = "INSERT INTO Division (divisionId, classId, divisionName) VALUES (?, ?, ?)";
        exec(div, 1000, 100, "A");
        exec(div, 1001, 102, "B");

        // Organization 10 owns only board 1, so exactly one board comes back.
        assertEquals("CBSE", single(delegate.getAllBoardListByOrgId(10)).getBoardName());
        // Board 1 has classes 100 and 102, so there are two. The name check below does not depend
        // on their order.
        assertEquals(2, delegate.getClassByBoardId(1).size());
        List<String> names = new ArrayList<>();
        for (ClassModel c : delegate.getClassByBoardId(1)) {
            names.add(c.getClassName());
        }
        assertTrue(names.contains("I") && names.contains("III"));
        assertEquals("II", single(delegate.getAllClassListByOrgId(20)).getClassName());
        assertEquals("A", single(delegate.getDivisionByClassId(100)).getDivisionName());
        // Class 101 has no division, and the delegate answers with an empty list rather than null.
        assertTrue(delegate.getDivisionByClassId(101).isEmpty());
        // Organization 30 has no board at all and also gets an empty list.
        assertTrue(delegate.getAllBoardListByOrgId(30).isEmpty());
    }

    @Test
    public void todaysCountsLeaveOutYesterdayOtherModulesAndTeachers() {
        // The yyyy-MM-dd text with Locale.US is the form the usageDate column is written in, so
        // "today" matches the delegate's notion of the day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar day = Calendar.getInstance();
        String today = format.format(day.getTime());
        // Calendar.add rolls over month and year boundaries, so on the 1st the date falls back
        // into the previous month.
        day.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = format.format(day.getTime());
        String sql = "INSERT INTO UsageDetail (organizationId, teacherId, moduleName, usageDate) VALUES (?, ?, ?, ?)";
        // Organization 1, teacher 2 gets two Attendance rows today, one yesterday and one Homework
        // row today. Teacher 3 gets one Attendance row, and organization 9 gets a Notice row.
        exec(sql, 1, 2, "Attendance", today);
        exec(sql, 1, 2, "Attendance", today);
        exec(sql, 1, 2, "Attendance", yesterday);
        exec(sql, 1, 2, "Homework", today);
        exec(sql, 1, 3, "Attendance", today);
        exec(sql, 9, 2, "Notice", today);

        // Only the two rows for today count. Yesterday's row, the Homework row and teacher 3's row
        // are all left out.
        assertEquals(2, delegate.getTodaysAttendanceCount(1, 2));
        assertEquals(1, delegate.getTodaysUsageCount(1, 2, "Homework"));
        // The only Notice row is under organization 9, so organization 1 counts zero.
        assertEquals(0, delegate.getTodaysUsageCount(1, 2, "Notice"));
        assertEquals(1, delegate.getTodaysAttendanceCount(1, 3));
    }

    /**
     * Writes straight to the writable database and skips the DAOs, so a test can insert tables the
     * delegate only reads.
     */
    private void exec(String sql, Object... args) {
        AppDatabase.getInstance(context).getOpenHelper().getWritableDatabase().execSQL(sql, args);
    }

    /**
     * Fails unless the list holds exactly one element, then returns that element.
     */
    private static <T> T single(List<T> list) {
        assertEquals(1, list.size());
        return list.get(0);
    }
}
