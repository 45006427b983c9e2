/*
 * Room entity holding one feature key and its value under an integer id the caller supplies.
 * TeacherDao reads these rows by featureKey, which can match several rows because only
 * appSettingId is the key.
 */
package com.welrozo.android.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class AppSetting {

    @PrimaryKey
    private int appSettingId;
    private String featureKey;
    private String featureValue;

    public int getAppSettingId() {
        return appSettingId;
    }

    public void setAppSettingId(int appSettingId) {
        this.appSettingId = appSettingId;
    }

    public String getFeatureKey() {
        return featureKey;
    }

    public void setFeatureKey(String featureKey) {
        this.featureKey = featureKey;
    }

    public String getFeatureValue() {
        return featureValue;
    }

    public void setFeatureValue(String featureValue) {
        this.featureValue = featureValue;
    }
}
