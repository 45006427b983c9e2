/*
 * Room entity for one class, tied by plain int ids to a board and an organization, with a display
 * name.
 */
package com.welrozo.android.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ClassModel {

    /**
     * The caller supplies classId and Room does not generate it, so inserting an id that is
     * already stored conflicts.
     */
    @PrimaryKey
    private int classId;
    /**
     * boardId and organizationId are plain columns with no foreign key, so Room does not check
     * that the board exists.
     */
    private int boardId;
    private int organizationId;
    private String className;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getBoardId() {
        return boardId;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
