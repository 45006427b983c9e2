/*
 * Room entity for a division within a class, keyed by its own id, pointing to its class by classId
 * and carrying a name.
 */
package com.welrozo.android.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Division {

    @PrimaryKey
    private int divisionId;
    /**
     * A plain column, so Room does not check that a class with this id exists.
     */
    private int classId;
    private String divisionName;

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }
}
