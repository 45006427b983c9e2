/*
 * Checks the online-class attendance screen, which fills its board, class and division spinners
 * from the local Room tables, filtered by the organization id in the RT session prefs. On submit
 * it asks for date, board, class and division in that order, then lists the stub's attendance rows
 * for that choice. Tests write the prefs and tables through SQL before building the activity,
 * because the spinners are filled at setup. Choosing another board or class asks again for the
 * choices below it.
 */
package com.welrozo.android.activity;

import static com.welrozo.android.activity.ScreenTestSupport.app;
import static com.welrozo.android.activity.ScreenTestSupport.await;
import static com.welrozo.android.activity.ScreenTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.welrozo.android.dao.AppDatabase;
import com.welrozo.android.util.RTSessionManager;
import com.welrozo.stub.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnlineClassAttendanceDetailsTest {

    @Before
    public void startBackend() {
        BackendStub.ensureStarted();
        BackendStub.reset();
    }

    /**
     * setSelection without animation, then idling, so the selection listener and any work it
     * posts, such as filling the next spinner, finish before the caller continues.
     */
    private static void choose(Spinner spinner, int position) {
        spinner.setSelection(position, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void asksForEachMissingChoiceInOrderThenListsTheStubsRowsWithAUrl() {
        // Organization 5 is the one whose boards are shown; board 2 belongs to organization 6 and
        // must be left out.
        app().getSharedPreferences(RTSessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putInt(RTSessionManager.KEY_ORGANIZATION_ID, 5).commit();
        SupportSQLiteDatabase db = AppDatabase.getInstance(app()).getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO Board (schoolBoardId, organizationId, boardName) VALUES (?, ?, ?)", new Object[] {1, 5, "CBSE"});
        db.execSQL("INSERT INTO Board (schoolBoardId, organizationId, boardName) VALUES (?, ?, ?)", new Object[] {2, 6, "Other school's board"});
        db.execSQL("INSERT INTO ClassModel (classId, boardId, organizationId, className) VALUES (?, ?, ?, ?)", new Object[] {1, 1, 5, "Class 1"});
        db.execSQL("INSERT INTO Division (divisionId, classId, divisionName) VALUES (?, ?, ?)", new Object[] {1, 1, "A"});

        OnlineClassAttendanceDetails activity = Robolectric.buildActivity(OnlineClassAttendanceDetails.class).setup().get();
        Spinner boards = activity.findViewById(R.id.board_spinnar);
        // Two entries with only one matching board; since submit still asks for a board until
        // position 1 is chosen, position 0 counts as no choice.
        assertEquals(2, boards.getAdapter().getCount());
        List<String> toasts = new ArrayList<>();
        // Records the latest toast after each submit, so the whole order of prompts is checked at
        // once.
        Runnable submit = () -> {
            activity.findViewById(R.id.submit).performClick();
            toasts.add(ShadowToast.getTextOfLatestToast());
        };

        submit.run();
        EditText date = activity.findViewById(R.id.txt_date);
        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so 11 is December, and the field then shows
        // "2026-12-14".
        picker.updateDate(2026, 11, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2026-12-14", date.getText().toString());
        submit.run();
        choose(boards, 1);
        submit.run();
        choose(activity.findViewById(R.id.class_spinnar), 1);
        submit.run();
        // Each prompt appears only after the fields before it are set, so the checks run date,
        // board, class, division.
        assertEquals(List.of("Please Select date", "Please Select board", "Please Select Class", "Please Select division"), toasts);

        choose(activity.findViewById(R.id.divSpinnar), 1);
        activity.findViewById(R.id.submit).performClick();
        ExpandableListView list = activity.findViewById(R.id.expandableList);
        // The rows arrive from the stub asynchronously, so the test waits until the adapter has
        // groups.
        await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Of the stub's three rows for that date, class and division, the one without a URL is left out.
        assertEquals(2, adapter.getGroupCount());
        assertTrue(texts(adapter.getGroupView(0, false, null, list))
                .containsAll(List.of("Mathematics - Fractions", "2026-12-14", "10.30 AM")));
        assertTrue(texts(adapter.getGroupView(1, false, null, list))
                .containsAll(List.of("Science - Parts of a Plant", "11.45 AM")));
        // The first class has three attendance children; only the first two are checked by name.
        assertEquals(3, adapter.getChildrenCount(0));
        assertTrue(texts(adapter.getChildView(0, 0, false, null, list))
                .containsAll(List.of("Aarav Sharma", "PRESENT", "2026-12-14", "10.30 AM")));
        assertTrue(texts(adapter.getChildView(0, 1, false, null, list)).containsAll(List.of("Diya Patel", "ABSENT")));
    }

    /**
     * Selects the entry whose shown text equals name; an AssertionError naming the missing label
     * points to a wrong seed.
     */
    private static void choose(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (name.equals(spinner.getAdapter().getItem(i))) {
                choose(spinner, i);
                return;
            }
        }
        throw new AssertionError(name);
    }

    /** Another board or class asks for the later choices again; a null row view is taken. */
    @Test
    public void anotherBoardOrClassAsksAgainForTheChoicesBelowIt() {
        app().getSharedPreferences(RTSessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putInt(RTSessionManager.KEY_ORGANIZATION_ID, 5).commit();
        SupportSQLiteDatabase db = AppDatabase.getInstance(app()).getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO Board (schoolBoardId, organizationId, boardName) VALUES (1, 5, 'CBSE'), (3, 5, 'ICSE')");
        db.execSQL("INSERT INTO ClassModel (classId, boardId, organizationId, className) VALUES "
                + "(1, 1, 5, 'Class 1'), (2, 1, 5, 'Class 2'), (3, 3, 5, 'Class 3')");
        db.execSQL("INSERT INTO Division (divisionId, classId, divisionName) VALUES (1, 1, 'A'), (2, 2, 'B')");

        OnlineClassAttendanceDetails activity = Robolectric.buildActivity(OnlineClassAttendanceDetails.class).setup().get();
        // Sets the date directly, so the date dialog is not needed here.
        activity.setDate("2026-12-14");
        Spinner boards = activity.findViewById(R.id.board_spinnar);
        choose(boards, "CBSE");
        choose(activity.findViewById(R.id.class_spinnar), "Class 1");
        choose(activity.findViewById(R.id.divSpinnar), "A");
        // Changing the class after a division was chosen clears the division, so submit asks for
        // it again.
        choose(activity.findViewById(R.id.class_spinnar), "Class 2");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("Please Select division", ShadowToast.getTextOfLatestToast());

        choose(activity.findViewById(R.id.divSpinnar), "B");
        // Changing the board clears the class below it as well.
        choose(boards, "ICSE");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("Please Select Class", ShadowToast.getTextOfLatestToast());

        // Calls the listener directly with a null view; position 1 of organization 5's boards is
        // CBSE, so the board id becomes 1.
        boards.getOnItemSelectedListener().onItemSelected(boards, null, 1, 1);
        assertEquals(1, activity.getBoardID());
    }
}
