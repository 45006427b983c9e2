/*
 * A plain holder, not a Room entity, for one appointment from the backend's appointments call. It
 * links a parent id to a teacher name, a date and a status.
 */
package com.welrozo.android.model.appointment;

public class Appointment {

    /**
     * appointmentId is the same kind of int that cancelAppointment takes as its query value.
     */
    private int appointmentId;
    private int parentId;
    private String teacherName;
    private String appointmentDate;
    /**
     * status is plain text, and a cancel call through the service does not update this object.
     */
    private String status;

    public int getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(int appointmentId) {
        this.appointmentId = appointmentId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
