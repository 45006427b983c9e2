/*
 * Room entity for one class and division row with its board, school and teacher details. Room
 * reads and writes the private fields through the matching getters and setters.
 */
package com.welrozo.android.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ClassDetail {

    /**
     * With autoGenerate, a value of 0 on insert lets SQLite assign the next id; any nonzero value
     * is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int classDetailId;
    /**
     * ClassDetailDao.getTeacherDetail looks rows up by classId, divisionId and boardId, yet
     * nothing in this entity makes that triple unique.
     */
    private int classId;
    private int divisionId;
    private String className;
    private String divisionName;
    private String boardName;
    private String primaryMobileNo;
    private String emailId;
    private int teacherId;
    private String teacherName;
    private int schoolId;
    private String schoolName;
    private int boardId;

    /**
     * Room maps each private field to its column through a getter and setter pair; removing either
     * breaks the generated mapping.
     */
    public int getClassDetailId() {
        return classDetailId;
    }

    public void setClassDetailId(int classDetailId) {
        this.classDetailId = classDetailId;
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

    public String getPrimaryMobileNo() {
        return primaryMobileNo;
    }

    public void setPrimaryMobileNo(String primaryMobileNo) {
        this.primaryMobileNo = primaryMobileNo;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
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
}
