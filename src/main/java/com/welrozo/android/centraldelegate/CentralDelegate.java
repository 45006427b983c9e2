/*
 * Forwards the parent-side DAO calls of the shared Room database. Each method runs one query or
 * update, copies list results into a new ArrayList and turns Room's unchecked exceptions into
 * checked ones, so callers must handle them. The constructor fetches the database and DAO once,
 * and every later call on this delegate reuses them. If getInstance rebuilds the database for
 * another application context, an existing delegate keeps its old handle. saveSyncData is the only
 * multi-step write and groups its deletes and inserts in one transaction.
 */
package com.welrozo.android.centraldelegate;

import android.content.Context;

import com.welrozo.android.dao.AppDatabase;
import com.welrozo.android.dao.ParentDao;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.model.CompositeResourceModel;
import com.welrozo.android.model.Event;
import com.welrozo.android.model.NewUserModel;
import com.welrozo.android.model.Parent;
import com.welrozo.android.model.Student;
import com.welrozo.android.outputbean.GroupDetailOB;

import java.util.ArrayList;
import java.util.List;

/**
 * Parent-side access to the local database. A database failure is reported as BusinessException
 * (DbException for getNewUser and getCommunicationResourcesById).
 */
public class CentralDelegate {

    /**
     * Written into Event.isRead when an event is marked read; code that reads that column has to
     * compare against this exact text.
     */
    private static final String EVENT_READ = "Y";
    /**
     * Written into CompositeMediaModel.isFileDownloaded together with the local file name once a
     * download is recorded.
     */
    private static final String FILE_DOWNLOADED = "YES";

    private AppDatabase appDatabase;
    private ParentDao parentDao;

    public CentralDelegate(Context context) {
        // The database is built with allowMainThreadQueries, so every method here runs
        // synchronously on whichever thread calls it.
        appDatabase = AppDatabase.getInstance(context);
        parentDao = appDatabase.parentDao();
    }

    // A missing setting gives a blank model whose name is "", never null.
    public AppSettingModel getAppSettingModelBySettingName(String name) throws BusinessException {
        try {
            AppSettingModel appSettingModel = parentDao.getAppSettingByName(name);
            // Null comes from the LIMIT 1 query when no row has that name.
            if (appSettingModel == null) {
                appSettingModel = new AppSettingModel();
                // The empty name lets callers test the name rather than the model for null.
                appSettingModel.setAppSettingName("");
            }
            return appSettingModel;
        } catch (RuntimeException e) {
            // Both the message and the original exception are kept, so the Room error stays
            // reachable through getCause.
            throw new BusinessException(e.getMessage(), e);
        }
    }

    public void addAppSettingDetails(AppSettingModel appSettingModel) throws BusinessException {
        try {
            // The DAO inserts with REPLACE, so saving a setting whose name already exists
            // overwrites that row.
            parentDao.insertAppSetting(appSettingModel);
        } catch (RuntimeException e) {
            throw new BusinessException(e.getMessage(), e);
        }
    }

    public ArrayList<Event> getAllEventDetailsByStudentId(int studentId) throws BusinessException {
        try {
            // A student with no events gives an empty list, not null.
            return new ArrayList<Event>(parentDao.getEventsByStudentId(studentId));
        } catch (RuntimeException e) {
            throw new BusinessException(e.getMessage(), e);
        }
    }

    public void updateEventDetailsByEventId(int eventId, int studentId) throws BusinessException {
        try {
            // The row count returned by the update is not used, so an eventId and studentId pair
            // with no row is not reported.
            parentDao.updateEventReadFlag(eventId, studentId, EVENT_READ);
        } catch (RuntimeException e) {
            throw new BusinessException(e.getMessage(), e);
        }
    }

    public Student getStudentDetailsByStudentId(int studentId) throws BusinessException {
        try {
            // Null when no student has that id.
            return parentDao.getStudentById(studentId);
        } catch (RuntimeException e) {
            throw new BusinessException(e.getMessage(), e);
        }
    }

    public boolean checkRecordsInParent() throws BusinessException {
        try {
            // True as soon as a single parent row exists; an empty table gives false.
            return parentDao.getParentCount() > 0;
        } catch (RuntimeException e) {
            throw new BusinessException(e.getMessage(), e);
        }
    }

    /**
     * This method, getShareAppCount and getAllGroupDetail have no catch, so a Room failure reaches
     * the caller as an unchecked exception instead of BusinessException.
     */
    public GroupDetailOB getGroupDetailByGroupCode(String groupCode) {
        return parentDao.getGroupDetailByGroupCode(groupCode);
    }

    /**
     * Counts RecommendFeatureDetail rows for that organization and student pair; zero when there
     * are none.
     */
    public int getShareAppCount(int organizationId, int studentId) {
        return parentDao.getShareAppCount(organizationId, studentId);
    }

    public ArrayList<ClassTimeTable> getClassTimeTableDetailsByStudentIdAndDayId(int studentId, int dayId) throws BusinessException {
        try {
            // The rows arrive ordered by classTimeTableId, as the DAO query sorts them.
            return new ArrayList<ClassTimeTable>(parentDao.getClassTimeTable(studentId, dayId));
        } catch (RuntimeException e) {
            throw new BusinessException(e.getMessage(), e);
        }
    }

    public ArrayList<GroupDetailOB> getAllGroupDetail() {
        return new ArrayList<GroupDetailOB>(parentDao.getAllGroupDetail());
    }

    // True when a media row with that id was changed.
    public boolean updateMediaFileDownloadStatus(int mediaId, String localFileName) throws BusinessException {
        try {
            // The DAO returns the number of updated rows, and mediaId is the only filter, so 0
            // means no such media row and any positive count gives true.
            return parentDao.updateMediaFileDownloadStatus(mediaId, FILE_DOWNLOADED, localFileName) > 0;
        } catch (RuntimeException e) {
            throw new BusinessException(e.getMessage(), e);
        }
    }

    public ArrayList<Parent> getAllParentDetails() throws BusinessException {
        try {
            return new ArrayList<Parent>(parentDao.getAllParents());
        } catch (RuntimeException e) {
            throw new BusinessException(e.getMessage(), e);
        }
    }

    public Parent getMemberDetailsByUserNameAndPassword(String userName, String password) throws BusinessException {
        try {
            // Username and password must both equal the stored values; null when no row matches
            // both.
            return parentDao.getParentByUserNameAndPassword(userName, password);
        } catch (RuntimeException e) {
            throw new BusinessException(e.getMessage(), e);
        }
    }

    public CompositeResourceModel getCommunicationResourcesById(int resourceId) throws DbException {
        try {
            // Null when no resource has that id.
            return parentDao.getCompositeResourceById(resourceId);
        } catch (RuntimeException e) {
            throw new DbException(e.getMessage(), e);
        }
    }

    public NewUserModel getNewUser() throws DbException {
        try {
            // The query has no ORDER BY, so with several rows the one returned is not fixed; null
            // when the table is empty.
            return parentDao.getNewUser();
        } catch (RuntimeException e) {
            throw new DbException(e.getMessage(), e);
        }
    }

    // Replaces the student, that student's events and timetable in one transaction.
    public void saveSyncData(final Student student, final List<Event> events, final List<ClassTimeTable> classTimeTable) throws BusinessException {
        try {
            // If any step throws, Room rolls back the whole transaction, so the student never
            // keeps a half-replaced set of events or timetable rows.
            appDatabase.runInTransaction(new Runnable() {
                @Override
                public void run() {
                    // REPLACE overwrites an existing student row with the same primary key.
                    parentDao.insertStudent(student);
                    // Deleting first drops events that are absent from the new list; REPLACE alone
                    // would only update and add rows.
                    parentDao.deleteEventsByStudentId(student.getStudentId());
                    // The list is inserted as given; rows in it that belong to another student are
                    // not covered by the delete above.
                    parentDao.insertEvents(events);
                    // Same delete-then-insert step as for events, so the stored timetable ends up
                    // exactly the given list.
                    parentDao.deleteClassTimeTableByStudentId(student.getStudentId());
                    parentDao.insertClassTimeTable(classTimeTable);
                }
            });
        } catch (RuntimeException e) {
            throw new BusinessException(e.getMessage(), e);
        }
    }
}
