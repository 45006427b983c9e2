/*
 * Room entity for a group's details: an app logo name and two document addresses, keyed by group
 * code.
 */
package com.welrozo.android.outputbean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class GroupDetailOB {

    /**
     * Room requires a non-null primary key, and a String key is never generated. So groupCode must
     * be set before insert, and a repeated code conflicts with the stored row.
     */
    @PrimaryKey
    @NonNull
    private String groupCode;
    private String appLogoName;
    private String documentUrl;
    /**
     * downloadDocumentUrl is stored apart from documentUrl, and neither is derived from the other.
     */
    private String downloadDocumentUrl;

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getAppLogoName() {
        return appLogoName;
    }

    public void setAppLogoName(String appLogoName) {
        this.appLogoName = appLogoName;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public String getDownloadDocumentUrl() {
        return downloadDocumentUrl;
    }

    public void setDownloadDocumentUrl(String downloadDocumentUrl) {
        this.downloadDocumentUrl = downloadDocumentUrl;
    }
}
