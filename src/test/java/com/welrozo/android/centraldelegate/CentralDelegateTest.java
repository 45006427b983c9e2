/*
 * Checks CentralDelegate's database rules against AppDatabase under Robolectric, with rows seeded
 * through the delegate or by raw SQL via exec. It covers the blank result for a missing setting
 * and replace-by-name on add, and per-student read marking of events. It also covers share counts
 * per organization and student, the media download update and its boolean result, and parent
 * lookup by user name and password.
 */
package com.welrozo.android.centraldelegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;
import org.robolectric.RuntimeEnvironment;

import com.welrozo.android.dao.AppDatabase;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.model.Event;
import com.welrozo.android.model.Student;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The parent-side delegate rules the screens, receivers and utilities rest on. */
@RunWith(RobolectricTestRunner.class)
public class CentralDelegateTest {

    private Context context;
    private CentralDelegate delegate;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        delegate = new CentralDelegate(context);
    }

    @Test
    public void missingSettingIsBlankAndAddingReplacesByName() throws Exception {
        // A missing setting returns a blank model, not null: its name is "" and its value is null.
        AppSettingModel absent = delegate.getAppSettingModelBySettingName("EVENT");
        assertEquals("", absent.getAppSettingName());
        assertNull(absent.getAppSettingValue());

        delegate.addAppSettingDetails(setting("EVENT", "1"));
        // Adding the same name twice keeps one row, with the later value "2".
        delegate.addAppSettingDetails(setting("EVENT", "2"));
        AppSettingModel stored = delegate.getAppSettingModelBySettingName("EVENT");
        assertEquals("EVENT", stored.getAppSettingName());
        assertEquals("2", stored.getAppSettingValue());
    }

    @Test
    public void eventIsMarkedReadForThatStudentOnly() throws Exception {
        Student student = new Student();
        student.setStudentId(5);
        // Event 1 is saved for both students 5 and 6, so marking it read has to key on both ids.
        delegate.saveSyncData(student, Arrays.asList(event(1, 5), event(2, 5), event(1, 6)),
                new ArrayList<ClassTimeTable>());

        delegate.updateEventDetailsByEventId(1, 5);
        for (Event e : delegate.getAllEventDetailsByStudentId(5)) {
            assertEquals(e.getEventId() == 1 ? "Y" : "N", e.getIsRead());
        }
        // Student 6's copy of event 1 stays unread.
        assertEquals("N", delegate.getAllEventDetailsByStudentId(6).get(0).getIsRead());
    }

    @Test
    public void shareCountIsPerOrganizationAndStudent() {
        String sql = "INSERT INTO RecommendFeatureDetail (contactId, organizationId, studentId, appVersionCode) VALUES (?, ?, ?, ?)";
        // Two rows share contactId 0 for organization 10 and student 5, and both are counted. The
        // totals are (10,5)=2, (11,5)=1 and (11,6)=0.
        exec(sql, 0, 10, 5, 1);
        exec(sql, 0, 10, 5, 1);
        exec(sql, 0, 10, 6, 1);
        exec(sql, 0, 11, 5, 1);
        assertEquals(2, delegate.getShareAppCount(10, 5));
        assertEquals(1, delegate.getShareAppCount(11, 5));
        assertEquals(0, delegate.getShareAppCount(11, 6));
    }

    @Test
    public void mediaDownloadStatusIsSetOnTheMatchingRow() throws Exception {
        exec("INSERT INTO CompositeMediaModel (mediaId, fileName, isFileDownloaded) VALUES (?, ?, ?)", 11, "a.pdf", "NO");

        // true when mediaId 11 matches a row, which then gets "YES" and the local name; false for
        // mediaId 12, which has no row.
        assertTrue(delegate.updateMediaFileDownloadStatus(11, "local-a.pdf"));
        assertFalse(delegate.updateMediaFileDownloadStatus(12, "local-b.pdf"));
        Cursor row = AppDatabase.getInstance(context).query(new SimpleSQLiteQuery(
                "SELECT isFileDownloaded, localFileName FROM CompositeMediaModel WHERE mediaId = ?", new Object[]{11}));
        try {
            assertTrue(row.moveToFirst());
            assertEquals("YES", row.getString(0));
            assertEquals("local-a.pdf", row.getString(1));
        } finally {
            // Closing in finally releases the cursor even when an assertion above fails.
            row.close();
        }
    }

    @Test
    public void memberIsFoundOnlyByBothUserNameAndPassword() throws Exception {
        // With no Parent rows this is false; after the inserts it becomes true.
        assertFalse(delegate.checkRecordsInParent());
        String sql = "INSERT INTO Parent (parentId, username, password) VALUES (?, ?, ?)";
        exec(sql, 1, "ravi", "pw1");
        exec(sql, 2, "meena", "pw2");

        assertTrue(delegate.checkRecordsInParent());
        assertEquals(2, delegate.getMemberDetailsByUserNameAndPassword("meena", "pw2").getParentId());
        // A right name with another member's password, and empty strings, both yield null.
        assertNull(delegate.getMemberDetailsByUserNameAndPassword("ravi", "pw2"));
        assertNull(delegate.getMemberDetailsByUserNameAndPassword("", ""));
    }

    /**
     * The varargs become the bind values for the ? placeholders, in order.
     */
    private void exec(String sql, Object... args) {
        AppDatabase.getInstance(context).getOpenHelper().getWritableDatabase().execSQL(sql, args);
    }

    private static AppSettingModel setting(String name, String value) {
        AppSettingModel setting = new AppSettingModel();
        setting.setAppSettingName(name);
        setting.setAppSettingValue(value);
        return setting;
    }

    private static Event event(int eventId, int studentId) {
        Event event = new Event();
        event.setEventId(eventId);
        event.setStudentId(studentId);
        event.setIsRead("N");
        return event;
    }
}
