/*
 * Declares the Room queries behind CentralDelegate. Single-row lookups use LIMIT 1 and return null
 * when nothing matches, and list queries return empty lists. UPDATE methods return the number of
 * rows changed. Inserts use REPLACE, so a row with an existing primary key is overwritten. The
 * delete and insert pairs for events and timetable run together inside saveSyncData's transaction.
 */
package com.welrozo.android.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.model.CompositeResourceModel;
import com.welrozo.android.model.Event;
import com.welrozo.android.model.NewUserModel;
import com.welrozo.android.model.Parent;
import com.welrozo.android.model.Student;
import com.welrozo.android.outputbean.GroupDetailOB;

import java.util.List;

@Dao
public interface ParentDao {

    /**
     * appSettingName is the primary key, so at most one row can match and LIMIT 1 never hides a
     * second.
     */
    @Query("SELECT * FROM AppSettingModel WHERE appSettingName = :name LIMIT 1")
    AppSettingModel getAppSettingByName(String name);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAppSetting(AppSettingModel appSettingModel);

    @Query("SELECT * FROM Event WHERE studentId = :studentId")
    List<Event> getEventsByStudentId(int studentId);

    /**
     * Both ids must match, so marking a read event for the wrong student changes nothing and
     * returns 0.
     */
    @Query("UPDATE Event SET isRead = :isRead WHERE eventId = :eventId AND studentId = :studentId")
    int updateEventReadFlag(int eventId, int studentId, String isRead);

    @Query("SELECT * FROM Student WHERE studentId = :studentId LIMIT 1")
    Student getStudentById(int studentId);

    @Query("SELECT COUNT(*) FROM Parent")
    int getParentCount();

    @Query("SELECT * FROM GroupDetailOB WHERE groupCode = :groupCode LIMIT 1")
    GroupDetailOB getGroupDetailByGroupCode(String groupCode);

    @Query("SELECT * FROM GroupDetailOB")
    List<GroupDetailOB> getAllGroupDetail();

    @Query("SELECT COUNT(*) FROM RecommendFeatureDetail WHERE organizationId = :organizationId AND studentId = :studentId")
    int getShareAppCount(int organizationId, int studentId);

    /**
     * Sorting by classTimeTableId gives one day's entries a stable order between calls.
     */
    @Query("SELECT * FROM ClassTimeTable WHERE studentId = :studentId AND dayId = :dayId ORDER BY classTimeTableId")
    List<ClassTimeTable> getClassTimeTable(int studentId, int dayId);

    @Query("UPDATE CompositeMediaModel SET isFileDownloaded = :isFileDownloaded, localFileName = :localFileName WHERE mediaId = :mediaId")
    int updateMediaFileDownloadStatus(int mediaId, String isFileDownloaded, String localFileName);

    @Query("SELECT * FROM Parent")
    List<Parent> getAllParents();

    @Query("SELECT * FROM Parent WHERE username = :userName AND password = :password LIMIT 1")
    Parent getParentByUserNameAndPassword(String userName, String password);

    @Query("SELECT * FROM CompositeResourceModel WHERE resourceId = :resourceId LIMIT 1")
    CompositeResourceModel getCompositeResourceById(int resourceId);

    /**
     * No ORDER BY, so with several rows the query does not define which one comes back.
     */
    @Query("SELECT * FROM NewUserModel LIMIT 1")
    NewUserModel getNewUser();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertStudent(Student student);

    @Query("DELETE FROM Event WHERE studentId = :studentId")
    void deleteEventsByStudentId(int studentId);

    /**
     * On a key clash REPLACE deletes the old row and inserts the new one, so columns missing from
     * the new object are not merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEvents(List<Event> events);

    @Query("DELETE FROM ClassTimeTable WHERE studentId = :studentId")
    void deleteClassTimeTableByStudentId(int studentId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertClassTimeTable(List<ClassTimeTable> classTimeTable);
}
