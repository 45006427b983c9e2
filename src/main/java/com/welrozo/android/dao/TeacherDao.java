/*
 * Declares the Room queries behind RTCentralDelegate: list reads of boards, classes, divisions and
 * settings that return empty lists when nothing matches, a usage count and one group-setting row.
 */
package com.welrozo.android.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.welrozo.android.model.AppSetting;
import com.welrozo.android.model.Board;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.GroupAppSettingNew;

import java.util.List;

@Dao
public interface TeacherDao {

    @Query("SELECT * FROM Board WHERE organizationId = :organizationId")
    List<Board> getBoardsByOrgId(int organizationId);

    @Query("SELECT * FROM ClassModel WHERE boardId = :boardId")
    List<ClassModel> getClassesByBoardId(int boardId);

    @Query("SELECT * FROM ClassModel WHERE organizationId = :organizationId")
    List<ClassModel> getClassesByOrgId(int organizationId);

    @Query("SELECT * FROM Division WHERE classId = :classId")
    List<Division> getDivisionsByClassId(int classId);

    /**
     * usageDate is matched as exact text, so the caller's date string must use the stored format.
     */
    @Query("SELECT COUNT(*) FROM UsageDetail WHERE organizationId = :organizationId AND teacherId = :teacherId AND moduleName = :moduleName AND usageDate = :usageDate")
    int getUsageCount(int organizationId, int teacherId, String moduleName, String usageDate);

    @Query("SELECT * FROM AppSetting WHERE featureKey = :featureKey")
    List<AppSetting> getAppSettingsByKey(String featureKey);

    /**
     * Null when the table is empty.
     */
    @Query("SELECT * FROM GroupAppSettingNew LIMIT 1")
    GroupAppSettingNew getGroupAppSetting();
}
