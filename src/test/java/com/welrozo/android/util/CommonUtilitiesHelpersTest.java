/*
 * Tests CommonUtilities helpers one at a time: the input validators with their boundary values,
 * date arithmetic and comparison, building a recommendation record from the session and database,
 * and three dialogs whose positive buttons trigger sharing, a support call or a sync. The dialog
 * tests click the button through Robolectric's shadows and idle the main looper so posted work
 * runs before the assertions.
 */
package com.welrozo.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.welrozo.android.activity.EventActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.dao.AppDatabase;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.DashboardModel;
import com.welrozo.android.model.RecommendFeatureDetail;
import com.welrozo.stub.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/**
 * CommonUtilities' validators, date helpers, recommendation details and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilitiesHelpersTest {

    /**
     * One application context is shared by the tests that need the database or preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void emailAndMobilePatterns() {
        assertTrue(CommonUtilities.isValidEmail("asha@school.example"));
        assertFalse(CommonUtilities.isValidEmail("asha@"));
        assertTrue(CommonUtilities.isValidMobile("+919876543210"));
        // A leading plus is accepted, while letters inside the digits are rejected.
        assertFalse(CommonUtilities.isValidMobile("98x76"));
    }

    @Test
    public void passwordLengthSixToThirty() {
        assertFalse(CommonUtilities.isValidPassword("12345"));
        assertTrue(CommonUtilities.isValidPassword("123456"));
        // A 30-character string of 'a' is accepted and a 31-character one is rejected, so both
        // ends of the 6 to 30 range are inclusive.
        assertTrue(CommonUtilities.isValidPassword(new String(new char[30]).replace('\0', 'a')));
        assertFalse(CommonUtilities.isValidPassword(new String(new char[31]).replace('\0', 'a')));
    }

    @Test
    public void nameCityAddressAndZipPatterns() {
        // A name must start with a capital letter and be a single word. Lowercase "anna" and "Mary
        // Ann" both fail.
        assertTrue(CommonUtilities.isValidName("Anna"));
        assertFalse(CommonUtilities.isValidName("anna"));
        assertFalse(CommonUtilities.isValidName("Mary Ann"));
        // Cities may hold spaces but not digits.
        assertTrue(CommonUtilities.isValidCity("New Delhi"));
        assertFalse(CommonUtilities.isValidCity("Delhi 6"));
        // "12 Baker Street" passes, while "12B Baker" fails.
        assertTrue(CommonUtilities.isValidAddress("12 Baker Street"));
        assertFalse(CommonUtilities.isValidAddress("12B Baker"));
        // Exactly six digits: five and seven are both rejected.
        assertTrue(CommonUtilities.isValidZip("123456"));
        assertFalse(CommonUtilities.isValidZip("12345"));
        assertFalse(CommonUtilities.isValidZip("1234567"));
    }

    @Test
    public void dateHelpers() throws Exception {
        // Dates are dd/MM/yyyy. 28 Feb 2024 plus 2 crosses the leap day to 01/03, and 30/12/2025
        // plus 5 rolls into 2026.
        assertEquals("01/03/2024", CommonUtilities.getDateAfterXDays("28/02/2024", 2));
        assertEquals("04/01/2026", CommonUtilities.getDateAfterXDays("30/12/2025", 5));
        // A negative count goes back, and 2025 has no 29 February, so the result is 28/02.
        assertEquals("28/02/2025", CommonUtilities.getDateAfterXDays("01/03/2025", -1));

        // True only when the first time is strictly later, even by one millisecond. Equal times
        // give false.
        assertTrue(CommonUtilities.compareDate("2026-12-14 10:30:00.001", "2026-12-14 10:30:00.000"));
        assertFalse(CommonUtilities.compareDate("2026-12-14 10:30:00.000", "2026-12-14 10:30:00.000"));
        assertFalse(CommonUtilities.compareDate("2026-12-13 10:30:00.000", "2026-12-14 10:30:00.000"));
        // A first argument in another format gives false instead of an exception.
        assertFalse(CommonUtilities.compareDate("14/12/2026", "2026-12-14 10:30:00.000"));

        // The number inside "/Date(...)/" is returned as text.
        assertEquals("1765708200000", CommonUtilities.convertIntoTimestamp("/Date(1765708200000)/"));
        // This input returns an empty string instead of its number.
        assertEquals("", CommonUtilities.convertIntoTimestamp("/Date(-62135596800000)/"));
    }

    @Test
    public void recommendDetailsForTheLoggedInParentOnly() throws Exception {
        // Two parents are stored. The logged-in username "ravi" belongs to parent 2, which becomes
        // the contact id.
        String sql = "INSERT INTO Parent (parentId, username, password) VALUES (?, ?, ?)";
        AppDatabase.getInstance(context).getOpenHelper().getWritableDatabase().execSQL(sql, new Object[]{1, "asha", "pw"});
        AppDatabase.getInstance(context).getOpenHelper().getWritableDatabase().execSQL(sql, new Object[]{2, "ravi", "pw"});
        // The session supplies the organization (3), student (7) and admit id (1001) copied into
        // the detail.
        context.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(SessionManager.KEY_LOGGED_IN_USER_NAME, "ravi")
                .putInt(SessionManager.KEY_ORGANIZATION_ID, 3)
                .putInt(SessionManager.KEY_STUDENT_ID, 7)
                .putInt(SessionManager.KEY_STUDENT_ADMIT_ID, 1001).commit();
        CentralDelegate delegate = new CentralDelegate(context);
        AppSettingModel lastSync = new AppSettingModel();
        lastSync.setAppSettingName("Last Sync");
        lastSync.setAppSettingValue("14/12/2026 10:30");
        // The stored "Last Sync" value is carried into the detail's last sync date.
        delegate.addAppSettingDetails(lastSync);
        AppSettingModel group = new AppSettingModel();
        group.setAppSettingName("Group");
        // The group setting's file name becomes the detail's group id.
        group.setFileName("GRP1");
        DashboardModel dash = new DashboardModel();
        dash.setActiveFeature("SHOW_EVENTS");

        // Builds one detail for the dashboard's active feature.
        ArrayList<RecommendFeatureDetail> details = CommonUtilities.getRecommendDetails(
                context, dash, group, new SessionManager(context), delegate);

        assertEquals(1, details.size());
        RecommendFeatureDetail d = details.get(0);
        assertEquals(2, d.getContactId());
        assertEquals(3, d.getOrganizationId());
        assertEquals(7, d.getStudentId());
        assertEquals("GRP1", d.getGroupId());
        assertEquals("SHOW_EVENTS", d.getFeatureName());
        assertEquals("14/12/2026 10:30", d.getLastSyncDate());
        // The admit id is stored as text in field1.
        assertEquals("1001", d.getField1());
        // New details start unsynced.
        assertEquals("UNSYNC", d.getSyncStatus());
    }

    /** A screen that takes the recommendation callback, as the share dialog requires. */
    public static class ShareHost extends Activity implements CommonUtilities.RecommendTaskListener {
        /**
         * Holds the model passed to the callback, so the test can check it is the same instance.
         */
        DashboardModel recommended;

        @Override
        public void onPostRecommendFeature(DashboardModel dashboardModel) {
            recommended = dashboardModel;
        }
    }

    @Test
    public void shareDialogCallsListenerThenShares() {
        ShareHost host = Robolectric.buildActivity(ShareHost.class).setup().get();
        DashboardModel dash = new DashboardModel();

        // showShareAppDialog needs a host implementing RecommendTaskListener, which is why
        // ShareHost is used here.
        CommonUtilities.showShareAppDialog(host, "Share", "Tell others", "Try this app", dash);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted before checking the callback and the started activity.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertSame(dash, host.recommended);
        Intent chooser = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent, and that inner intent carries the message
        // text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Try this app", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void confirmedSupportCallOnADeviceWithoutADialerDoesNotCrash() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The call permission is granted, so the code reaches the point of starting the dialer.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With activity checking on, Robolectric throws when no activity can handle an intent,
        // which is how a device without a dialer behaves.
        Shadows.shadowOf(activity.getApplication()).checkActivities(true);

        CommonUtilities.callSupport(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The confirm click must close the dialog without the missing dialer crashing the screen.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lastSyncDialogSyncButtonRunsTheSync() throws Exception {
        BackendStub.ensureStarted();
        // The stub has data for student 1, so the sync started by the dialog can succeed.
        BackendStub.reset();
        context.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putInt(SessionManager.KEY_STUDENT_ID, 1).commit();
        EventActivity activity = Robolectric.buildActivity(EventActivity.class).setup().get();

        CommonUtilities.showLastSyncDetailsDialog(activity, "Last sync", "Never", 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        CentralDelegate delegate = new CentralDelegate(context);
        // Waits up to 20 seconds for the sync to store a "Last Sync" value, idling the main looper
        // between 20 ms sleeps.
        long end = System.currentTimeMillis() + 20_000;
        while (delegate.getAppSettingModelBySettingName("Last Sync").getAppSettingValue() == null
                && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(delegate.getAppSettingModelBySettingName("Last Sync").getAppSettingValue());
        // The student's stub name shows the sync actually downloaded data instead of only writing
        // the setting.
        assertEquals("Aarav", delegate.getStudentDetailsByStudentId(1).getFirstName());
        // The sync button also closes the dialog.
        assertFalse(dialog.isShowing());
    }
}
