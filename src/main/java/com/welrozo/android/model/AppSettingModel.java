/*
 * Room entity for a named app setting with a value, a file name and a school name. The name is the
 * primary key, so ParentDao's REPLACE insert overwrites any stored setting with the same name.
 */
package com.welrozo.android.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class AppSettingModel {

    @PrimaryKey
    @NonNull
    private String appSettingName;
    private String appSettingValue;
    private String fileName;
    private String schoolName;

    public String getAppSettingName() {
        return appSettingName;
    }

    public void setAppSettingName(String appSettingName) {
        this.appSettingName = appSettingName;
    }

    public String getAppSettingValue() {
        return appSettingValue;
    }

    public void setAppSettingValue(String appSettingValue) {
        this.appSettingValue = appSettingValue;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
