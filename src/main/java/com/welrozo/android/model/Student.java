/*
 * Room entity for a student keyed by studentId, holding a first name, a gender and a local image
 * URI.
 */
package com.welrozo.android.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Student {

    /**
     * The caller supplies this id; Room does not generate it. It has the same name and type as the
     * studentId columns in ClassTimeTable and Event, but no foreign key ties them together.
     */
    @PrimaryKey
    private int studentId;
    private String firstName;
    private String gender;
    private String localImageURI;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLocalImageURI() {
        return localImageURI;
    }

    public void setLocalImageURI(String localImageURI) {
        this.localImageURI = localImageURI;
    }
}
