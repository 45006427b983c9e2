/*
 * Room entity for one feature recommendation record. It holds who made it (contact, student,
 * organization, group), the device and app build it came from, the feature, feedback and rating,
 * and a sync status. Each record gets its own generated id, so repeated recommendations of one
 * feature become separate rows. Dates and status are free text; nothing here parses or checks
 * them.
 */
package com.welrozo.android.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class RecommendFeatureDetail {

    @PrimaryKey(autoGenerate = true)
    private int recommendFeatureDetailId;
    /**
     * The int ids default to 0 when never set and become NOT NULL columns. The String columns,
     * unlike them, can hold null.
     */
    private int contactId;
    /**
     * deviceUniqueNumber and groupId are Strings, while the other ids in this record are ints.
     */
    private String deviceUniqueNumber;
    private int organizationId;
    private int studentId;
    /**
     * previousSyncDate and lastSyncDate are text, so comparing them as dates depends on a format
     * this class does not enforce.
     */
    private String previousSyncDate;
    private String groupId;
    private String deviceModelName;
    private String deviceActivationDate;
    private String notes;
    private String operatorName;
    private String appVersionName;
    /**
     * appVersionCode is an int column and appVersionName is text. The two are stored separately,
     * and nothing here ties one to the other.
     */
    private int appVersionCode;
    private String androidAppId;
    private String deviceOS;
    private String featureName;
    private String lastSyncDate;
    /**
     * field1 to field4 are generic text columns, and this class fixes no meaning for them.
     */
    private String field1;
    private String field2;
    private String field3;
    private String field4;
    /**
     * recommendDateTime is stored as text, like the other date columns.
     */
    private String recommendDateTime;
    private String feedback;
    /**
     * rating is text, not a number, so sorting by it in SQL orders by characters: "10" comes
     * before "9".
     */
    private String rating;
    /**
     * syncStatus is text, and the values it takes are written outside this class.
     */
    private String syncStatus;

    public int getRecommendFeatureDetailId() {
        return recommendFeatureDetailId;
    }

    public void setRecommendFeatureDetailId(int recommendFeatureDetailId) {
        this.recommendFeatureDetailId = recommendFeatureDetailId;
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getDeviceUniqueNumber() {
        return deviceUniqueNumber;
    }

    public void setDeviceUniqueNumber(String deviceUniqueNumber) {
        this.deviceUniqueNumber = deviceUniqueNumber;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getPreviousSyncDate() {
        return previousSyncDate;
    }

    public void setPreviousSyncDate(String previousSyncDate) {
        this.previousSyncDate = previousSyncDate;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public String getDeviceActivationDate() {
        return deviceActivationDate;
    }

    public void setDeviceActivationDate(String deviceActivationDate) {
        this.deviceActivationDate = deviceActivationDate;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAndroidAppId() {
        return androidAppId;
    }

    public void setAndroidAppId(String androidAppId) {
        this.androidAppId = androidAppId;
    }

    public String getDeviceOS() {
        return deviceOS;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public String getField1() {
        return field1;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public String getField2() {
        return field2;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public String getField3() {
        return field3;
    }

    public void setField3(String field3) {
        this.field3 = field3;
    }

    public String getField4() {
        return field4;
    }

    public void setField4(String field4) {
        this.field4 = field4;
    }

    public String getRecommendDateTime() {
        return recommendDateTime;
    }

    public void setRecommendDateTime(String recommendDateTime) {
        this.recommendDateTime = recommendDateTime;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }
}
