/*
 * Room entity for an event as one student sees it: its title, date, description and a read marker,
 * all stored as text.
 */
package com.welrozo.android.model;

import androidx.room.Entity;

/**
 * The composite key lets one eventId appear once per student. For example, event 5 for students 1
 * and 2 is two rows, while a second insert of (5, 1) conflicts.
 */
@Entity(primaryKeys = {"eventId", "studentId"})
public class Event {

    private int eventId;
    private int studentId;
    private String eventTitle;
    private String eventDate;
    private String eventDescription;
    // isRead is a String rather than a boolean, and its values are set outside this class.
    private String isRead;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
