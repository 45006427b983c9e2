/*
 * Room entity for a group's settings: a logo, a document address and a school name, with one row
 * per group code.
 */
package com.welrozo.android.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class GroupAppSettingNew {

    /**
     * Room needs a non-null primary key, so groupCode must be set before insert, and a second row
     * with the same code conflicts.
     */
    @PrimaryKey
    @NonNull
    private String groupCode;
    /**
     * Stored as text only; nothing here loads or checks the logo or the URL.
     */
    private String groupLogo;
    private String documentUrl;
    private String schoolName;

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    public void setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
