/*
 * Plain holder for the sync result. startSync reads it only through store, which hands all three
 * parts to CentralDelegate.saveSyncData together.
 */
package com.welrozo.android.sync;

import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.model.Event;
import com.welrozo.android.model.Student;

import java.util.List;

/**
 * The backend's answer to GET sync?studentId=: the student with its events and timetable.
 */
public class SyncResponse {

    private Student student;
    private List<Event> events;
    private List<ClassTimeTable> classTimeTable;

    /**
     * The empty constructor and the setters let the object be built empty and filled field by
     * field; any field the response lacks stays null.
     */
    public SyncResponse() {
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public List<Event> getEvents() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public List<ClassTimeTable> getClassTimeTable() {
        return classTimeTable;
    }

    public void setClassTimeTable(List<ClassTimeTable> classTimeTable) {
        this.classTimeTable = classTimeTable;
    }
}
