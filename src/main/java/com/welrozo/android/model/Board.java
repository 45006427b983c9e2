/*
 * Room entity holding one school board: its id, the organization it belongs to and its name, each
 * column read and written through its getter and setter.
 */
package com.welrozo.android.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Board {

    /**
     * The id is not generated, so it must be set before insert, and a repeated id conflicts with
     * the stored row.
     */
    @PrimaryKey
    private int schoolBoardId;
    private int organizationId;
    private String boardName;

    public int getSchoolBoardId() {
        return schoolBoardId;
    }

    public void setSchoolBoardId(int schoolBoardId) {
        this.schoolBoardId = schoolBoardId;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }
}
