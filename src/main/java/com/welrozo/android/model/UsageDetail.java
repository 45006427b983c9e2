/*
 * Room entity that logs one use of a module by a teacher in an organization on a given date.
 */
package com.welrozo.android.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class UsageDetail {

    @PrimaryKey(autoGenerate = true)
    private int usageDetailId;
    private int organizationId;
    private int teacherId;
    private String moduleName;
    /**
     * usageDate is text, and no date format is enforced here.
     */
    private String usageDate;

    public int getUsageDetailId() {
        return usageDetailId;
    }

    public void setUsageDetailId(int usageDetailId) {
        this.usageDetailId = usageDetailId;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getUsageDate() {
        return usageDate;
    }

    public void setUsageDate(String usageDate) {
        this.usageDate = usageDate;
    }
}
