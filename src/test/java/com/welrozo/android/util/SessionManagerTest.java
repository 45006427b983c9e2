/*
 * Writes values straight into the parent and teacher preference files, as a login would, and reads
 * them back through SessionManager and RTSessionManager. It also checks the defaults for absent
 * keys, the per-student push counters, and the group logo names kept per code.
 */
package com.welrozo.android.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sessions read what a login writes into their preference files, default to 0 / "" (callers
 * dereference the values), and keep push counts and group logos apart per student / group code.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void gettersReadTheLoginValuesAndDefaultWhenAbsent() {
        // This is read before anything is written, so the getters return their defaults of 0 and
        // "".
        SessionManager empty = new SessionManager(context);
        assertEquals(0, empty.getStudentId());
        assertEquals("", empty.getLoggedInUserName());
        assertEquals("", empty.getStudentName());

        // commit writes synchronously, so the managers built below see every value.
        context.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putInt(SessionManager.KEY_STUDENT_ID, 7)
                .putString(SessionManager.KEY_STUDENT_NAME, "Aarav")
                .putInt(SessionManager.KEY_ORGANIZATION_ID, 3)
                .putInt(SessionManager.KEY_PARENT_ID, 2)
                .putInt(SessionManager.KEY_STUDENT_ADMIT_ID, 1001)
                .putString(SessionManager.KEY_LOGGED_IN_USER_NAME, "ravi")
                .putString(SessionManager.KEY_PASSWORD, "secret").commit();
        // The teacher values go into RTSessionManager's own preference file, apart from the parent
        // one.
        context.getSharedPreferences(RTSessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putInt(RTSessionManager.KEY_ORGANIZATION_ID, 4)
                .putInt(RTSessionManager.KEY_TEACHER_ID, 11).commit();

        // A new instance is built after the writes, so the check does not rely on the earlier
        // empty instance.
        SessionManager session = new SessionManager(context);
        assertEquals(7, session.getStudentId());
        assertEquals("Aarav", session.getStudentName());
        assertEquals(3, session.getOrganizationId());
        assertEquals(2, session.getParentId());
        assertEquals(1001, session.getStudentAdmitId());
        assertEquals("ravi", session.getLoggedInUserName());
        assertEquals("secret", session.getPassword());
        RTSessionManager teacher = new RTSessionManager(context);
        // The teacher organization id, 4, differs from the parent's 3, which shows that each
        // manager reads its own file.
        assertEquals(4, teacher.getOrgnizationId());
        assertEquals(11, teacher.getTeacherId());
    }

    @Test
    public void pushCountsAddUpPerStudentAndType() {
        SessionManager session = new SessionManager(context);
        // Each call adds to the stored count, so student "7" reaches 1 + 2 = 3 while "8" keeps its
        // own 1.
        session.setEventPushNotificationCount(1, "7");
        session.setEventPushNotificationCount(2, "7");
        session.setEventPushNotificationCount(1, "8");
        session.setNoticePushNotificationCount(1, "7");
        session.setNotificationCount("7", 5);

        SharedPreferences pref = context.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE);
        // Counts are stored under the type's key prefix followed by the student id.
        assertEquals(3, pref.getInt(SessionManager.KEY_EVENT_PUSH_COUNT + "7", 0));
        assertEquals(1, pref.getInt(SessionManager.KEY_EVENT_PUSH_COUNT + "8", 0));
        assertEquals(1, pref.getInt(SessionManager.KEY_NOTICE_PUSH_COUNT + "7", 0));
        assertEquals(5, session.getNotificationCount("7"));
        // A student with no stored count reads 0.
        assertEquals(0, session.getNotificationCount("8"));
    }

    @Test
    public void groupLogoIsKeptPerGroupCode() {
        SessionManager session = new SessionManager(context);
        // Each name is stored under KEY_GROUP_APP_LOGO plus the group code, and an unknown code
        // reads "".
        session.setGroupAppLogo("GRP1", "logo1.png");
        session.setGroupAppLogo("GRP2", "logo2.png");
        assertEquals("logo1.png", session.getGroupAppLogo("GRP1"));
        assertEquals("logo2.png", session.getGroupAppLogo("GRP2"));
        assertEquals("", session.getGroupAppLogo("GRP3"));

        RTSessionManager teacher = new RTSessionManager(context);
        // The teacher session keeps its own per-group logo names in its own file.
        teacher.setGroupAppLogo("GRP1", "t1.png");
        assertEquals("t1.png", teacher.getGroupAppLogo("GRP1"));
        assertEquals("", teacher.getGroupAppLogo("GRP2"));
    }
}
