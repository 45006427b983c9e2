/*
 * Room entity for a school's profile. It covers identity and registration, address and contact
 * details, region and map position, validity dates, the group the school belongs to, and who
 * created and last updated the row. Every numeric column uses Integer rather than int, so any of
 * them can be null when the value was never given. Each row gets a generated scId, separate from
 * schoolId, so nothing here stops two rows from describing the same school.
 */
package com.welrozo.android.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class SchoolInfoModel {

    /**
     * With an Integer key, Room generates a value when scId is null on insert. A new object starts
     * with null, so unless setScId is called first, the insert gets a fresh id.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer scId;
    /**
     * status and notes are free text, and this class gives no meaning to their values.
     */
    private String status;
    private String notes;
    /**
     * createdBy and updatedBy are Integer ids that stay null until set. createdDate and
     * updatedDate are text with no format enforced.
     */
    private Integer createdBy;
    private String createdDate;
    private Integer updatedBy;
    private String updatedDate;
    /**
     * schoolId and groupId are nullable Integers that are independent of the generated scId.
     * Finding a school by schoolId therefore needs its own query on this column.
     */
    private Integer schoolId;
    private Integer groupId;
    /**
     * groupCode is a plain nullable column here, unlike in GroupAppSettingNew and GroupDetailOB,
     * where it is the primary key.
     */
    private String groupCode;
    private String schoolPromoter;
    private String schoolRegno;
    private String schoolName;
    /**
     * schoolLogo is text only; no image data is stored in this table.
     */
    private String schoolLogo;
    private String schoolType;
    /**
     * The address is split over three text columns plus city, state, country and locality, and any
     * of them may be null.
     */
    private String schoolAddress1;
    private String schoolAddress2;
    private String schoolAddress3;
    private String city;
    private String state;
    private String country;
    /**
     * pincode is numeric and nullable, while the fax and contact numbers are kept as text.
     */
    private Integer pincode;
    private String emailId;
    private String fax;
    private String contactNo1;
    private String contactNo2;
    /**
     * school_inception_date and valid_upto keep their underscore names, and Room uses the same
     * names for the columns.
     */
    private String school_inception_date;
    private String valid_upto;
    /**
     * remark and affiliatedNo are free text with no checks.
     */
    private String remark;
    private String affiliatedNo;
    /**
     * dailyEmailId is a separate text column from emailId, and this class does not link or check
     * the two.
     */
    private String dailyEmailId;
    /**
     * region, subRegionCity and subRegionArea are free text. countryId and stateId are nullable
     * Integer ids stored beside the country and state names, with no check that the ids and names
     * match.
     */
    private String region;
    private String subRegionCity;
    private String subRegionArea;
    private Integer countryId;
    private Integer stateId;
    /**
     * Latitude and longitude are text, so any numeric use must parse them first, and a null or
     * malformed value reaches that parse unchanged.
     */
    private String schoolLat;
    private String schoolLng;
    private String locality;
    /**
     * groupName sits alongside groupId and groupCode, and all three are stored as given.
     */
    private String groupName;

    public Integer getScId() {
        return scId;
    }

    public void setScId(Integer scId) {
        this.scId = scId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Integer updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getSchoolPromoter() {
        return schoolPromoter;
    }

    public void setSchoolPromoter(String schoolPromoter) {
        this.schoolPromoter = schoolPromoter;
    }

    public String getSchoolRegno() {
        return schoolRegno;
    }

    public void setSchoolRegno(String schoolRegno) {
        this.schoolRegno = schoolRegno;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolLogo() {
        return schoolLogo;
    }

    public void setSchoolLogo(String schoolLogo) {
        this.schoolLogo = schoolLogo;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }

    public String getSchoolAddress1() {
        return schoolAddress1;
    }

    public void setSchoolAddress1(String schoolAddress1) {
        this.schoolAddress1 = schoolAddress1;
    }

    public String getSchoolAddress2() {
        return schoolAddress2;
    }

    public void setSchoolAddress2(String schoolAddress2) {
        this.schoolAddress2 = schoolAddress2;
    }

    public String getSchoolAddress3() {
        return schoolAddress3;
    }

    public void setSchoolAddress3(String schoolAddress3) {
        this.schoolAddress3 = schoolAddress3;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Integer getPincode() {
        return pincode;
    }

    public void setPincode(Integer pincode) {
        this.pincode = pincode;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getContactNo1() {
        return contactNo1;
    }

    public void setContactNo1(String contactNo1) {
        this.contactNo1 = contactNo1;
    }

    public String getContactNo2() {
        return contactNo2;
    }

    public void setContactNo2(String contactNo2) {
        this.contactNo2 = contactNo2;
    }

    public String getSchool_inception_date() {
        return school_inception_date;
    }

    public void setSchool_inception_date(String school_inception_date) {
        this.school_inception_date = school_inception_date;
    }

    public String getValid_upto() {
        return valid_upto;
    }

    public void setValid_upto(String valid_upto) {
        this.valid_upto = valid_upto;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAffiliatedNo() {
        return affiliatedNo;
    }

    public void setAffiliatedNo(String affiliatedNo) {
        this.affiliatedNo = affiliatedNo;
    }

    public String getDailyEmailId() {
        return dailyEmailId;
    }

    public void setDailyEmailId(String dailyEmailId) {
        this.dailyEmailId = dailyEmailId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSubRegionCity() {
        return subRegionCity;
    }

    public void setSubRegionCity(String subRegionCity) {
        this.subRegionCity = subRegionCity;
    }

    public String getSubRegionArea() {
        return subRegionArea;
    }

    public void setSubRegionArea(String subRegionArea) {
        this.subRegionArea = subRegionArea;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public Integer getStateId() {
        return stateId;
    }

    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

    public String getSchoolLat() {
        return schoolLat;
    }

    public void setSchoolLat(String schoolLat) {
        this.schoolLat = schoolLat;
    }

    public String getSchoolLng() {
        return schoolLng;
    }

    public void setSchoolLng(String schoolLng) {
        this.schoolLng = schoolLng;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
