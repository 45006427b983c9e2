/*
 * Exercises the class-detail, parent-download and school-info DAOs against the database from
 * AppDatabase.getInstance. The first two tests insert rows through the DAOs and check joins and
 * date-bounded counts with worked dates. The last two follow an RxJava stream of the school list,
 * a multi-field search and a raw query. Room delivers emissions asynchronously, so awaitLast idles
 * the main looper and polls until the latest emitted list matches.
 */
package com.welrozo.android.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.sqlite.db.SimpleSQLiteQuery;
import org.robolectric.RuntimeEnvironment;

import com.welrozo.android.entity.ClassDetail;
import com.welrozo.android.entity.ParentDownloadClassDetail;
import com.welrozo.android.model.SchoolInfoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;
import java.util.function.Predicate;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;

/** The three Room DAO implementations, through the database AppDatabase builds. */
@RunWith(RobolectricTestRunner.class)
public class DaoImplTest {

    private AppDatabase db;

    @Before
    public void openDatabase() {
        // Every test takes the database from the Robolectric application instead of building its
        // own.
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void teacherDetailJoinsOnTeacherAndFiltersByTheDownloadRowsClass() {
        ClassDetailDao dao = db.classDetailDao();
        // Both teachers get placeholder class, division and board 99. The lookup below still finds
        // Asha, so it matches through the download row and ignores these ids.
        dao.insertClassDetail(classDetail(7, "Asha", "9000000007"));
        dao.insertClassDetail(classDetail(8, "Binu", "9000000008"));
        // The download row has class 3, division 2, board 1 and teacher 7, which ties it to Asha.
        db.parentDownloadClassDetailDao().insertParentDownloadClassDetail(download(3, 2, 1, 7, "2024-01-10", "2024-01-01"));
        // Both inserted with id 0: each gets its own generated id instead of the second replacing the first.
        assertEquals(2, dao.getClassDetail().size());

        // The arguments are class, division and board, in the download row's order. (3, 2, 1)
        // leads to teacher 7.
        ClassDetail teacher = dao.getTeacherDetail(3, 2, 1);
        assertEquals("Asha", teacher.getTeacherName());
        assertEquals("9000000007", teacher.getPrimaryMobileNo());
        // A different board (5) or a different division (9) finds no download row, and the result
        // is null.
        assertNull(dao.getTeacherDetail(3, 2, 5));
        assertNull(dao.getTeacherDetail(3, 9, 1));

        dao.deleteClassDetail();
        assertTrue(dao.getClassDetail().isEmpty());
        // The download row still exists, but the join has no teacher detail left to return.
        assertNull(dao.getTeacherDetail(3, 2, 1));
    }

    @Test
    public void downloadAndStrengthCountsByDateRangeBoardAndClass() {
        ParentDownloadClassDetailDao dao = db.parentDownloadClassDetailDao();
        // Rows are written as (class, division, board, teacher, last sync, created). Board 1 has
        // syncs on 01-10, 02-15 and 02-20, created 01-05, 02-01 and 02-02. Board 2 has one row
        // synced 01-12, created 01-01.
        dao.insertParentDownloadClassDetail(download(3, 1, 1, 7, "2024-01-10", "2024-01-05"));
        dao.insertParentDownloadClassDetail(download(3, 1, 1, 7, "2024-02-15", "2024-02-01"));
        ParentDownloadClassDetail divisionB = download(3, 2, 1, 7, "2024-02-20", "2024-02-02");
        divisionB.setDivisionName("B");
        dao.insertParentDownloadClassDetail(divisionB);
        dao.insertParentDownloadClassDetail(download(4, 1, 2, 8, "2024-01-12", "2024-01-01"));
        assertEquals(4, dao.getParentDownloadClassDetail().size());

        // Board-wide: last sync up to a date (inclusive), within a range, created up to a date.
        assertEquals(2, dao.getDownloadCount("2024-02-15", 1));
        // In February, board 1 has the 02-15 and 02-20 rows, giving 2. In January, board 2 has its
        // single row.
        assertEquals(2, dao.getDownloadCountMonthWise("2024-02-01", "2024-02-29", 1));
        assertEquals(1, dao.getDownloadCountMonthWise("2024-01-01", "2024-01-31", 2));
        // Created on or before 02-01 on board 1 matches the 01-05 and 02-01 rows. The 02-02 row
        // falls outside, which shows the bound is inclusive.
        assertEquals(2, dao.getStrengthCountDetail("2024-02-01", 1));

        // Class-wise: the last argument is matched against the board.
        assertEquals(2, dao.getStrengthCountClassWiseDetail("2024-02-01", 3, 1, 1));
        // Division 2's only row was created 02-02, after the date, so it counts 0.
        assertEquals(0, dao.getStrengthCountClassWiseDetail("2024-02-01", 3, 2, 1));
        // By 01-31 only the 01-10 sync has happened. By 02-15 the 02-15 sync is included as well.
        assertEquals(1, dao.getDownloadClassCount("2024-01-31", 3, 1, 1));
        assertEquals(2, dao.getDownloadClassCount("2024-02-15", 3, 1, 1));
        assertEquals(1, dao.getDownloadCountMonthClassWise("2024-02-01", "2024-02-29", 3, 1, 1));
        // Class 4's only row was synced in January, so a February range counts nothing.
        assertEquals(0, dao.getDownloadCountMonthClassWise("2024-02-01", "2024-02-29", 4, 1, 2));
        assertEquals("B", dao.getClassName(3, 2, 1).getDivisionName());
        // Class 4, division 1 exists only on board 2, so asking with board 1 returns null.
        assertNull(dao.getClassName(4, 1, 1));

        dao.deleteParentDownloadClassDetail();
        // Once the table is cleared, even a far-future date counts zero.
        assertEquals(0, dao.getDownloadCount("2099-01-01", 1));
    }

    @Test
    public void schoolListObservableEmitsAfterInsertAndDelete() {
        SchoolInfoDao dao = db.schoolInfoDao();
        // test() subscribes right away. The observer collects one list per emission, starting with
        // the table's current contents.
        TestObserver<List<SchoolInfoModel>> all = dao.getAllSchoolList().test();
        awaitLast(all, List::isEmpty);

        dao.insertSchoolInfoModel(school(1, "Alpha", "Pune", "Maharashtra"));
        // A second insert with scId 1 takes the replace path instead of adding a row.
        dao.insertSchoolInfoModel(school(1, "Alpha Public", "Pune", "Maharashtra"));
        // The same scId replaces the row: one school, with the newer name.
        awaitLast(all, list -> list.size() == 1 && "Alpha Public".equals(list.get(0).getSchoolName()));
        assertEquals(1, dao.getCountSchool());

        dao.deleteSchoolInfoModel();
        awaitLast(all, List::isEmpty);
        assertEquals(0, dao.getCountSchool());
        // Ends the subscription so the stream stops following table changes after the test.
        all.dispose();
    }

    @Test
    public void searchMatchesAnyFieldAndRawQueryReadsSelectedColumns() {
        SchoolInfoDao dao = db.schoolInfoDao();
        // A null scId leaves each row its own generated key, so all three schools are kept.
        dao.insertSchoolInfoModel(school(null, "Alpha", "Pune", "Maharashtra"));
        dao.insertSchoolInfoModel(school(null, "Beta", "Nagpur", "Maharashtra"));
        dao.insertSchoolInfoModel(school(null, "Gamma", "Kochi", "Kerala"));

        // Name "Alpha" matches one row and city "Nagpur" another, which gives 2. The null state
        // and country do not narrow the search.
        List<SchoolInfoModel> found = dao.searchSchool("Alpha", "Nagpur", null, null)
                .timeout(10, TimeUnit.SECONDS).blockingFirst();
        assertEquals(2, found.size());
        // Lowercase "kerala" together with "India" finds no row, although one school's state is
        // stored as "Kerala".
        assertEquals(0, dao.searchSchool(null, null, "kerala", "India")
                .timeout(10, TimeUnit.SECONDS).blockingFirst().size());

        // Only schoolName and city are selected, so the other fields of the mapped models stay
        // unset.
        List<SchoolInfoModel> rows = dao.getSchools(new SimpleSQLiteQuery(
                "SELECT schoolName, city FROM SchoolInfoModel WHERE state = ?", new Object[]{"Kerala"}));
        assertEquals(1, rows.size());
        assertEquals("Gamma", rows.get(0).getSchoolName());
        assertEquals("Kochi", rows.get(0).getCity());
        // scId was not selected, so it is null on the returned model.
        assertNull(rows.get(0).getScId());
    }

    /**
     * Polls for up to 10 seconds. It returns as soon as the most recent emission satisfies the
     * predicate, so earlier intermediate lists do not fail the test.
     */
    private static void awaitLast(TestObserver<List<SchoolInfoModel>> observer, Predicate<List<SchoolInfoModel>> expected) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Runs the work posted to the main looper, where the emissions are delivered in this
            // test environment.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (observer.valueCount() > 0 && expected.test(last(observer))) {
                return;
            }
            // Gives the database's background threads a turn between polls.
            Thread.yield();
        }
        // On timeout, an error in the stream is reported first. Only then comes the generic
        // failure listing every emitted list.
        observer.assertNoErrors();
        throw new AssertionError("no expected list emitted: " + observer.values());
    }

    private static List<SchoolInfoModel> last(TestObserver<List<SchoolInfoModel>> observer) {
        // The latest emission is the last one in values().
        return observer.values().get(observer.valueCount() - 1);
    }

    private static ClassDetail classDetail(int teacherId, String teacherName, String mobile) {
        ClassDetail detail = new ClassDetail();
        // Class, division and board are fixed at 99 so that only the teacher fields differ between
        // rows.
        detail.setClassId(99);
        detail.setDivisionId(99);
        detail.setBoardId(99);
        detail.setTeacherId(teacherId);
        detail.setTeacherName(teacherName);
        detail.setPrimaryMobileNo(mobile);
        return detail;
    }

    /**
     * Builds a download row with no division name. The division-B test sets that name afterwards.
     */
    private static ParentDownloadClassDetail download(int classId, int divisionId, int boardId, int teacherId,
                                                      String lastSync, String created) {
        ParentDownloadClassDetail detail = new ParentDownloadClassDetail();
        detail.setClassId(classId);
        detail.setDivisionId(divisionId);
        detail.setBoardId(boardId);
        detail.setTeacherId(teacherId);
        detail.setMin_last_sync(lastSync);
        detail.setCreatedDate(created);
        return detail;
    }

    private static SchoolInfoModel school(Integer scId, String name, String city, String state) {
        SchoolInfoModel school = new SchoolInfoModel();
        school.setScId(scId);
        school.setSchoolName(name);
        school.setCity(city);
        school.setState(state);
        return school;
    }
}
