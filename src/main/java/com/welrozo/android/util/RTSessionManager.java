/*
 * Reads teacher ids and per-group logo names from private SharedPreferences. Its key names match
 * SessionManager's but are stored in a separate file, so the two sessions never overwrite each
 * other.
 */
package com.welrozo.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Teacher-side session, kept in the SharedPreferences file PREF_NAME. The ids are written under
 * the KEY_* constants by whoever signs in; the getters give 0 or "" when a value is absent.
 */
public class RTSessionManager {

    public static final String PREF_NAME = "TeacherAppSession";

    public static final String KEY_ORGANIZATION_ID = "organizationId";
    public static final String KEY_TEACHER_ID = "teacherId";
    /** Prefix; the group code is appended. */
    public static final String KEY_GROUP_APP_LOGO = "groupAppLogo_";

    private final SharedPreferences pref;

    public RTSessionManager(Context context) {
        // MODE_PRIVATE limits the file to this app; every instance opens the same named file, so
        // values written through one instance are seen by the others.
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public int getOrgnizationId() {
        return pref.getInt(KEY_ORGANIZATION_ID, 0);
    }

    public int getTeacherId() {
        return pref.getInt(KEY_TEACHER_ID, 0);
    }

    public void putBooleanValue(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // later read in this process already sees the new value.
        pref.edit().putBoolean(key, value).apply();
    }

    public String getGroupAppLogo(String groupCode) {
        return pref.getString(KEY_GROUP_APP_LOGO + groupCode, "");
    }

    public void setGroupAppLogo(String groupCode, String logoName) {
        pref.edit().putString(KEY_GROUP_APP_LOGO + groupCode, logoName).apply();
    }
}
