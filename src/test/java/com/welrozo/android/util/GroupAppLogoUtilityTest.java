/*
 * Checks GroupAppLogoUtility.downloadGroupAppLogo, which compares each group row's logo name with
 * the name last stored in the session and downloads the logos that differ. The test seeds three
 * cases: one group whose stored name is stale, one with none stored, and one that already matches.
 * It checks the downloaded bytes and the updated session values. Only the group named by the
 * "Domain Url" app setting gets its launcher shortcut uninstalled and installed again. A second
 * call then queues nothing.
 */
package com.welrozo.android.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.welrozo.android.activity.LaunchActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.dao.AppDatabase;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.stub.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

/** GroupAppLogoUtility: each group's changed logo is downloaded; the domain's group gets its shortcut rebuilt. */
@RunWith(RobolectricTestRunner.class)
public class GroupAppLogoUtilityTest {

    private static final String FILES_URL = "https://backend.example/rtotal/files/";
    private PausedAsyncTasks background;
    private Application app;

    @Before
    public void setUp() throws Exception {
        BackendStub.ensureStarted();
        BackendStub.reset();
        background = new PausedAsyncTasks();
        app = RuntimeEnvironment.getApplication();
        // The setting's fileName holds the group code that marks the domain's group (G1), and its
        // schoolName becomes the label of the rebuilt shortcut.
        AppSettingModel domain = new AppSettingModel();
        domain.setAppSettingName("Domain Url");
        domain.setFileName("G1");
        domain.setSchoolName("Green School");
        new CentralDelegate(app).addAppSettingDetails(domain);
    }

    private void group(String code, String logo) {
        // Rows are inserted with raw SQL. documentUrl is the base the logo name is fetched from,
        // so each logo must be a file the stub serves.
        SupportSQLiteDatabase db = AppDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO GroupDetailOB (groupCode, appLogoName, documentUrl) VALUES (?, ?, ?)",
                new Object[] {code, logo, FILES_URL});
    }

    private File logo(String name) {
        return new File(app.getExternalFilesDir(null), ".ParentConnect/Files/" + name);
    }

    /**
     * Keeps only the launcher's shortcut actions, so other broadcasts the app sends do not affect
     * the counts.
     */
    private List<Intent> shortcutBroadcasts() {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> i.getAction() != null && i.getAction().startsWith("com.android.launcher.action."))
                .collect(Collectors.toList());
    }

    @Test
    public void changedLogosAreDownloadedAndOnlyTheDomainGroupRebuildsItsShortcut() throws Exception {
        group("G1", "logo.png");      // the domain's group, logo changed
        group("G2", "notice.pdf");    // another group, logo changed
        group("G3", "images.zip");    // logo unchanged
        SessionManager session = new SessionManager(app);
        // G1 stores a different name, so it counts as changed. G3 stores the same name, so it is
        // skipped. G2 stores nothing, and the empty default differs from its logo name.
        app.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(SessionManager.KEY_GROUP_APP_LOGO + "G1", "old.png")
                .putString(SessionManager.KEY_GROUP_APP_LOGO + "G3", "images.zip").commit();

        GroupAppLogoUtility.downloadGroupAppLogo(app);
        background.drain();

        assertArrayEquals(Files.readAllBytes(Paths.get(BackendStub.FILES_DIR, "logo.png")),
                Files.readAllBytes(logo("logo.png").toPath()));
        // After a download, the session records the new name, and this is what makes the second
        // call a no-op.
        assertEquals("logo.png", session.getGroupAppLogo("G1"));
        assertEquals("notice.pdf", session.getGroupAppLogo("G2"));
        // G3's unchanged logo is never fetched.
        assertFalse(logo("images.zip").exists());

        List<Intent> shortcuts = shortcutBroadcasts();
        // Only G1 matches the domain's group code, so exactly one uninstall followed by one
        // install is sent. G2's download sends no shortcut broadcast.
        assertEquals(2, shortcuts.size());
        assertEquals("com.android.launcher.action.UNINSTALL_SHORTCUT", shortcuts.get(0).getAction());
        Intent install = shortcuts.get(1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        assertEquals("Green School", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        // The shortcut launches LaunchActivity.
        Intent target = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(LaunchActivity.class.getName(), target.getComponent().getClassName());

        // Now every logo matches the session: nothing more is downloaded.
        GroupAppLogoUtility.downloadGroupAppLogo(app);
        assertFalse(background.executor.hasQueuedTasks());
    }
}
