/*
 * Room entity for one row tying a student and parent to a class, division, board and school, with
 * sync and creation date strings. Room reads and writes the private fields through the getters and
 * setters. ParentDownloadClassDetailDao counts and lists these rows.
 */
package com.welrozo.android.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ParentDownloadClassDetail {

    /**
     * With autoGenerate, leaving this 0 on insert lets SQLite assign the id; a nonzero value is
     * stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int parentDownloadClassDetailId;
    /**
     * classId, divisionId and schoolId are the three values the DAO's class-wise counts and
     * getClassName take as filters.
     */
    private int classId;
    private int divisionId;
    private int studentId;
    private int parentId;
    private String className;
    private String divisionName;
    private String boardName;
    private String parentName;
    /**
     * Column names follow field names, so min_last_sync and max_last_sync keep their underscores
     * in any SQL that names them.
     */
    private String min_last_sync;
    private String max_last_sync;
    private String studentName;
    private int teacherId;
    private String deviceUniqueNumber;
    private String schoolName;
    private int boardId;
    private int schoolId;
    /**
     * Stored as text rather than as a date type, so any ordering or range test on it compares
     * strings.
     */
    private String createdDate;

    public int getParentDownloadClassDetailId() {
        return parentDownloadClassDetailId;
    }

    public void setParentDownloadClassDetailId(int parentDownloadClassDetailId) {
        this.parentDownloadClassDetailId = parentDownloadClassDetailId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * The getter keeps the underscore so that Room can pair it with the field min_last_sync;
     * renaming only one side breaks the mapping.
     */
    public String getMin_last_sync() {
        return min_last_sync;
    }

    public void setMin_last_sync(String min_last_sync) {
        this.min_last_sync = min_last_sync;
    }

    public String getMax_last_sync() {
        return max_last_sync;
    }

    public void setMax_last_sync(String max_last_sync) {
        this.max_last_sync = max_last_sync;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getDeviceUniqueNumber() {
        return deviceUniqueNumber;
    }

    public void setDeviceUniqueNumber(String deviceUniqueNumber) {
        this.deviceUniqueNumber = deviceUniqueNumber;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getBoardId() {
        return boardId;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
