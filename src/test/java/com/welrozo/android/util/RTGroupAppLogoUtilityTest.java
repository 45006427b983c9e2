/*
 * Checks RTGroupAppLogoUtility.downloadGroupAppLogo for a teacher group whose stored logo name is
 * out of date. The test seeds one GroupAppSettingNew row, an old logo file in .TeacherApp/Logo,
 * and the old name in the teacher session. It then expects the new logo downloaded beside the old
 * one, the old file deleted, and the session updated. It also expects the shortcut uninstalled and
 * reinstalled under the school name. A repeat call queues no work and sends no further broadcast.
 */
package com.welrozo.android.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.welrozo.android.dao.AppDatabase;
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

/** RTGroupAppLogoUtility: the teacher's group logo replaces the old one in .TeacherApp/Logo and the shortcut. */
@RunWith(RobolectricTestRunner.class)
public class RTGroupAppLogoUtilityTest {

    private PausedAsyncTasks background;
    private Application app;

    @Before
    public void setUp() {
        BackendStub.ensureStarted();
        BackendStub.reset();
        background = new PausedAsyncTasks();
        app = RuntimeEnvironment.getApplication();
        // The row carries the group code, the logo to fetch, the base URL the stub serves it from,
        // and the school name used as the shortcut label.
        AppDatabase.getInstance(app).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO GroupAppSettingNew (groupCode, groupLogo, documentUrl, schoolName) VALUES (?, ?, ?, ?)",
                new Object[] {"T1", "logo.png", "https://backend.example/rtotal/files/", "Teacher School"});
    }

    private List<Intent> shortcutBroadcasts() {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> i.getAction() != null && i.getAction().startsWith("com.android.launcher.action."))
                .collect(Collectors.toList());
    }

    @Test
    public void changedLogoReplacesTheOldOneAndTheShortcutOnceOnly() throws Exception {
        File folder = new File(app.getExternalFilesDir(null), ".TeacherApp/Logo");
        // mkdirs returning true shows that the folder starts empty, so the only old file is the
        // one written next.
        assertTrue(folder.mkdirs());
        File oldLogo = new File(folder, "old.png");
        Files.write(oldLogo.toPath(), new byte[] {1, 2, 3});
        // The stored name differs from the row's logo, which is what marks this group as changed.
        app.getSharedPreferences(RTSessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(RTSessionManager.KEY_GROUP_APP_LOGO + "T1", "old.png").commit();

        RTGroupAppLogoUtility.downloadGroupAppLogo(app);
        background.drain();

        assertArrayEquals(Files.readAllBytes(Paths.get(BackendStub.FILES_DIR, "logo.png")),
                Files.readAllBytes(new File(folder, "logo.png").toPath()));
        // The previous logo file is deleted once the new one is saved.
        assertFalse(oldLogo.exists());
        assertEquals("logo.png", new RTSessionManager(app).getGroupAppLogo("T1"));
        List<Intent> shortcuts = shortcutBroadcasts();
        assertEquals(2, shortcuts.size());
        // The old shortcut was made while the old logo existed, so it is removed by the school's name.
        assertEquals("com.android.launcher.action.UNINSTALL_SHORTCUT", shortcuts.get(0).getAction());
        assertEquals("Teacher School", shortcuts.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcuts.get(1).getAction());
        assertEquals("Teacher School", shortcuts.get(1).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

        // Unchanged now: a second call downloads nothing.
        RTGroupAppLogoUtility.downloadGroupAppLogo(app);
        // The session now holds logo.png, so nothing is queued.
        assertFalse(background.executor.hasQueuedTasks());
        background.drain();
        // Draining still adds no broadcast, so the two shortcut intents from the first call remain
        // the only ones.
        assertEquals(2, shortcutBroadcasts().size());
    }
}
