/*
 * Wraps one private SharedPreferences file for the parent side: fixed keys hold the login values,
 * and prefixed keys hold per-student counters and per-group logo names. Every getter reads the
 * file's current values on each call, while writes use apply, so they show in memory at once and
 * reach disk later. The per-type push counters accumulate through addCount, whereas
 * setNotificationCount replaces its value, so the two kinds of count follow different rules.
 */
package com.welrozo.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Parent-side session, kept in the SharedPreferences file PREF_NAME. The login values (student,
 * organization, parent, user name, ...) are written under the KEY_* constants by whoever signs
 * in; the getters give 0 or "" when a value is absent, never null. Keys that end with "_" are
 * prefixes: the student id or group code is appended, for example KEY_NOTIFICATION_COUNT + "7".
 */
public class SessionManager {

    /**
     * Changing this name switches every value to a new, empty file, so all getters would return
     * their defaults.
     */
    public static final String PREF_NAME = "ParentConnectSession";

    public static final String KEY_STUDENT_ID = "studentId";
    public static final String KEY_STUDENT_NAME = "studentName";
    public static final String KEY_ORGANIZATION_ID = "organizationId";
    public static final String KEY_ORGANIZATION_NAME = "organizationName";
    public static final String KEY_PARENT_ID = "parentId";
    public static final String KEY_STUDENT_ADMIT_ID = "studentAdmitId";
    public static final String KEY_LOGGED_IN_USER_NAME = "loggedInUserName";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_RESELLER_NAME = "resellerName";
    /**
     * This class reads nothing under this key; it only removes it, in clearScreenTime.
     */
    public static final String KEY_SCREEN_TIME = "screenTime";

    /** Prefix; the student id is appended. */
    public static final String KEY_NOTIFICATION_COUNT = "notificationCount_";
    /** Prefix; the group code is appended. */
    public static final String KEY_GROUP_APP_LOGO = "groupAppLogo_";
    /** Prefixes of the push notification counts per type; the student id is appended. */
    public static final String KEY_NOTICE_PUSH_COUNT = "noticePushCount_";
    public static final String KEY_EVENT_PUSH_COUNT = "eventPushCount_";
    public static final String KEY_MEDIA_PUSH_COUNT = "mediaPushCount_";
    public static final String KEY_HOMEWORK_PUSH_COUNT = "homeworkPushCount_";
    public static final String KEY_CONSENT_PUSH_COUNT = "consentPushCount_";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public int getStudentId() {
        // Gives 0 when no student is stored, so a caller such as SyncData sends 0 instead of
        // failing.
        return pref.getInt(KEY_STUDENT_ID, 0);
    }

    public String getStudentName() {
        return pref.getString(KEY_STUDENT_NAME, "");
    }

    public int getOrganizationId() {
        return pref.getInt(KEY_ORGANIZATION_ID, 0);
    }

    public String getOrganizationName() {
        return pref.getString(KEY_ORGANIZATION_NAME, "");
    }

    public int getParentId() {
        return pref.getInt(KEY_PARENT_ID, 0);
    }

    public int getStudentAdmitId() {
        return pref.getInt(KEY_STUDENT_ADMIT_ID, 0);
    }

    public String getLoggedInUserName() {
        return pref.getString(KEY_LOGGED_IN_USER_NAME, "");
    }

    public String getPassword() {
        return pref.getString(KEY_PASSWORD, "");
    }

    public String getResellerName() {
        return pref.getString(KEY_RESELLER_NAME, "");
    }

    /**
     * Takes any key, so it can write flags outside the KEY_* constants; reading a key back with a
     * getter of the wrong type makes SharedPreferences throw ClassCastException.
     */
    public void putBooleanValue(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    public void putIntValue(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }

    /**
     * The student id arrives as text and is appended unchanged, so "7" and "07" are separate
     * counters.
     */
    public int getNotificationCount(String studentId) {
        return pref.getInt(KEY_NOTIFICATION_COUNT + studentId, 0);
    }

    public void setNotificationCount(String studentId, int count) {
        pref.edit().putInt(KEY_NOTIFICATION_COUNT + studentId, count).apply();
    }

    public String getGroupAppLogo(String groupCode) {
        return pref.getString(KEY_GROUP_APP_LOGO + groupCode, "");
    }

    public void setGroupAppLogo(String groupCode, String logoName) {
        pref.edit().putString(KEY_GROUP_APP_LOGO + groupCode, logoName).apply();
    }

    public void setNoticePushNotificationCount(int count, String studentId) {
        // Adds count to the stored total instead of replacing it, so passing 1 per push builds a
        // running tally and a negative count lowers it.
        addCount(KEY_NOTICE_PUSH_COUNT + studentId, count);
    }

    public void setEventPushNotificationCount(int count, String studentId) {
        addCount(KEY_EVENT_PUSH_COUNT + studentId, count);
    }

    public void setMediaPushNotificationCount(int count, String studentId) {
        addCount(KEY_MEDIA_PUSH_COUNT + studentId, count);
    }

    public void setHomeworkPushNotificationCount(int count, String studentId) {
        addCount(KEY_HOMEWORK_PUSH_COUNT + studentId, count);
    }

    public void setConsentPushNotificationCount(int count, String studentId) {
        addCount(KEY_CONSENT_PUSH_COUNT + studentId, count);
    }

    /**
     * Removes the stored screen-time list once it has been uploaded.
     */
    public void clearScreenTime() {
        // Removing the key, instead of writing an empty value, makes any later read fall back to
        // its default.
        pref.edit().remove(KEY_SCREEN_TIME).apply();
    }

    // Adds count to the value stored under key (0 when absent).
    private void addCount(String key, int count) {
        // Example: with 2 stored under noticePushCount_7, addCount("noticePushCount_7", 3) writes
        // 5; the read sees the in-memory value, which already includes earlier apply calls.
        pref.edit().putInt(key, pref.getInt(key, 0) + count).apply();
    }
}
