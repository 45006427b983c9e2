/*
 * Forwards teacher-side queries for boards, classes, divisions, settings and usage counts to the
 * teacher DAO of the shared database. List results are copied into new ArrayLists, and Room
 * runtime failures become BusinessException. Usage counts are filtered by today's date, which
 * getToday formats as yyyy-MM-dd text, so they match only rows whose usageDate is stored in that
 * same form.
 */
package com.welrozo.android.centraldelegate;

import android.content.Context;

import com.welrozo.android.dao.AppDatabase;
import com.welrozo.android.dao.TeacherDao;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSetting;
import com.welrozo.android.model.Board;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.GroupAppSettingNew;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Teacher-side access to the local database. A database failure is reported as BusinessException.
 */
public class RTCentralDelegate {

    /**
     * Passed as the module filter for attendance; it must equal the stored moduleName text
     * exactly, case included.
     */
    private static final String ATTENDANCE_MODULE = "Attendance";

    private TeacherDao teacherDao;

    public RTCentralDelegate(Context context) {
        // Only the DAO is kept, because no method here needs a transaction on the database itself.
        teacherDao = AppDatabase.getInstance(context).teacherDao();
    }

    public ArrayList<Board> getAllBoardListByOrgId(int organizationId) throws BusinessException {
        try {
            // An organization with no boards gives an empty list, not null.
            return new ArrayList<Board>(teacherDao.getBoardsByOrgId(organizationId));
        } catch (RuntimeException e) {
            throw new BusinessException(e.getMessage(), e);
        }
    }

    public ArrayList<ClassModel> getClassByBoardId(int boardId) throws BusinessException {
        try {
            return new ArrayList<ClassModel>(teacherDao.getClassesByBoardId(boardId));
        } catch (RuntimeException e) {
            throw new BusinessException(e.getMessage(), e);
        }
    }

    public ArrayList<ClassModel> getAllClassListByOrgId(int organizationId) throws BusinessException {
        try {
            return new ArrayList<ClassModel>(teacherDao.getClassesByOrgId(organizationId));
        } catch (RuntimeException e) {
            throw new BusinessException(e.getMessage(), e);
        }
    }

    public ArrayList<Division> getDivisionByClassId(int classId) throws BusinessException {
        try {
            return new ArrayList<Division>(teacherDao.getDivisionsByClassId(classId));
        } catch (RuntimeException e) {
            throw new BusinessException(e.getMessage(), e);
        }
    }

    // Usage rows of today (local date) for that organization, teacher and module.
    public int getTodaysUsageCount(int organizationId, int teacherId, String module) {
        // This method has no try/catch, so a Room failure reaches the caller unchecked instead of
        // as BusinessException.
        return teacherDao.getUsageCount(organizationId, teacherId, module, getToday());
    }

    public int getTodaysAttendanceCount(int organizationId, int teacherId) {
        // Attendance is one module of the general usage count, so it follows the same date and
        // exception rules.
        return getTodaysUsageCount(organizationId, teacherId, ATTENDANCE_MODULE);
    }

    public ArrayList<AppSetting> getAppSettingsByKey(String key) throws BusinessException {
        try {
            return new ArrayList<AppSetting>(teacherDao.getAppSettingsByKey(key));
        } catch (RuntimeException e) {
            throw new BusinessException(e.getMessage(), e);
        }
    }

    public GroupAppSettingNew getGroupDetailByGroupCode() throws BusinessException {
        try {
            // The query takes no group code; this returns the first GroupAppSettingNew row found,
            // or null when the table is empty.
            return teacherDao.getGroupAppSetting();
        } catch (RuntimeException e) {
            throw new BusinessException(e.getMessage(), e);
        }
    }

    private String getToday() {
        // Locale.US keeps the digits ASCII whatever the device language, so the text can equal
        // stored dates. The default time zone decides the day, so it changes at local midnight.
        // Month 3, day 5 comes out as -03-05.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
