/*
 * Room entity for one timetable slot of a student: the day, the period time, the subject and the
 * teacher, each in its own column under a generated row id.
 */
package com.welrozo.android.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ClassTimeTable {

    @PrimaryKey(autoGenerate = true)
    private int classTimeTableId;
    private int studentId;
    private int dayId;
    /**
     * periodTime is text and is never parsed here, so its format is whatever the writer stores.
     */
    private String periodTime;
    private String subjectName;
    private String teacherName;

    public int getClassTimeTableId() {
        return classTimeTableId;
    }

    public void setClassTimeTableId(int classTimeTableId) {
        this.classTimeTableId = classTimeTableId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getDayId() {
        return dayId;
    }

    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public String getPeriodTime() {
        return periodTime;
    }

    public void setPeriodTime(String periodTime) {
        this.periodTime = periodTime;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
