/*
 * Checks the content screen, which shows a web page chosen by the type extra. The SpellBell type
 * loads a SpellBee asset page and moves to the next page once per new date. A promo URL extra is
 * loaded as given, and other types get their URL from the backend stub off the main thread. Day
 * and date state live in the GLUDAYS prefs, which the tests write before launching so the page
 * choice is predictable. A failed lookup shows url_error_msg, and a URL that arrives after the
 * screen is destroyed is dropped.
 */
package com.welrozo.android.activity;

import static com.welrozo.android.activity.ScreenTestSupport.app;
import static com.welrozo.android.activity.ScreenTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welrozo.stub.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class GluContentActivityTest {

    /**
     * Captures the page number of a SpellBee asset URL; for example, ".../SpellBee12.html" gives
     * group 1 = "12".
     */
    private static final Pattern SPELL_BEE_PAGE = Pattern.compile("file:///android_asset/SpellBee(\\d+)\\.html");

    @Before
    public void startBackend() {
        // Starts the stub if it is not yet running and resets its data before each test, so a test
        // that edits the data cannot affect the next one.
        BackendStub.ensureStarted();
        BackendStub.reset();
    }

    /**
     * The promo extra is only added when non-null, so null means the extra is absent.
     */
    private static GluContentActivity open(String type, String promoUrl) {
        Intent intent = new Intent(app(), GluContentActivity.class).putExtra(GluContentActivity.EXTRA_GLU_CONTENT_TYPE, type);
        if (promoUrl != null) {
            intent.putExtra(GluContentActivity.EXTRA_GLU_CONTENT_PROMO_URL, promoUrl);
        }
        return Robolectric.buildActivity(GluContentActivity.class, intent).setup().get();
    }

    private static String loaded(GluContentActivity activity) {
        // Reads the last URL the shadow WebView received; it is null when nothing was loaded.
        return Shadows.shadowOf((WebView) activity.findViewById(R.id.content)).getLastLoadedUrl();
    }

    private static String dayLabel(GluContentActivity activity) {
        return ((TextView) activity.findViewById(R.id.headerTxtView)).getText().toString();
    }

    /** The SpellBee page number the screen loaded; the page must be one of the app's assets. */
    private static int spellBeePage(GluContentActivity activity) throws Exception {
        // String.valueOf turns a null URL into "null", so the match fails with a message instead
        // of throwing a NullPointerException.
        Matcher matcher = SPELL_BEE_PAGE.matcher(String.valueOf(loaded(activity)));
        assertTrue(loaded(activity), matcher.matches());
        // Opening the asset throws if no such file is packaged, so a page number outside the
        // shipped assets fails the test.
        activity.getAssets().open("SpellBee" + matcher.group(1) + ".html").close();
        return Integer.parseInt(matcher.group(1));
    }

    @Test
    public void showsTheDayLabelAssetPagePromoUrlAndTheStubsUrlForAThirdPartyType() throws Exception {
        GluContentActivity activity = open("SpellBell", null);
        int[] labels = {R.string.today_sun, R.string.today_monday, R.string.today_tuesday, R.string.today_wed,
                R.string.today_thu, R.string.today_fri, R.string.today_sat};
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes labels; for
        // example, Tuesday, 3, picks labels[2], today_tuesday.
        assertEquals(activity.getString(labels[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]), dayLabel(activity));
        spellBeePage(activity);

        activity = open("CUEMATH", "https://promo.example/cuemath-offer");
        assertEquals("https://promo.example/cuemath-offer", loaded(activity));
        // When a promo URL is given, the day header stays empty.
        assertEquals("", dayLabel(activity));

        GluContentActivity thirdParty = open("Flip Learn", null);
        // This URL comes from the stub asynchronously, so await keeps idling until the WebView has
        // loaded it.
        await(() -> "https://backend.example/rtotal/files/fliplearn.html".equals(loaded(thirdParty)));
    }

    @Test
    public void aFailingStubShowsTheErrorDialogWhoseOkClosesTheScreen() throws Exception {
        // Reaches the stub's private static data by reflection and removes the PSCHOOL entry from
        // urlValues, so the lookup for that type fails.
        Field data = BackendStub.class.getDeclaredField("data");
        data.setAccessible(true);
        ((ObjectNode) ((JsonNode) data.get(null)).get("urlValues")).remove("PSCHOOL");
        try {
            GluContentActivity activity = open("PSCHOOL", null);
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.url_error_msg), Shadows.shadowOf(dialog).getMessage().toString());
            // On failure nothing is loaded into the WebView.
            assertNull(loaded(activity));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        } finally {
            // Reset runs in finally, so the removed entry is back even when an assertion fails.
            BackendStub.reset();
        }
    }

    /** Each new date shows the next page, the same date keeps its page, and 15 is followed by 1..15. */
    @Test
    public void successiveDatesLoadSuccessiveSpellBeePagesWithinOneToFifteen() throws Exception {
        SharedPreferences days = app().getSharedPreferences("GLUDAYS", Context.MODE_PRIVATE);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Any date other than today counts as a new date; on day 1, date 2 is used instead of 0.
        int otherDate = today == 1 ? 2 : today - 1;
        int[] pages = new int[3];
        for (int i = 0; i < pages.length; i++) {
            // DATE is rewritten before every launch, so each launch sees a date change and
            // advances by one page.
            days.edit().putInt("DATE", otherDate).commit();
            pages[i] = spellBeePage(open("SpellBell", null));
        }
        assertEquals(pages[0] + 1, pages[1]);
        assertEquals(pages[1] + 1, pages[2]);
        // This launch does not rewrite DATE, so the same page as the third launch is expected.
        assertEquals(pages[2], spellBeePage(open("SpellBell", null)));

        // With DAY at 15 and a new date, the next page must wrap into 1..15 rather than reach 16.
        days.edit().putInt("DAY", 15).putInt("DATE", otherDate).commit();
        int next = spellBeePage(open("SpellBell", null));
        assertTrue("page " + next, next >= 1 && next <= 15);
    }

    /** On an older device too, the downloaded page is read from the app's own folder. */
    @Test
    public void anOlderDeviceLoadsTheDownloadedPageFromTheAppsOwnFolder() throws Exception {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // DAY 3 with today's DATE keeps page 3 without advancing.
        app().getSharedPreferences("GLUDAYS", Context.MODE_PRIVATE).edit().putInt("DAY", 3).putInt("DATE", today).commit();
        File page = new File(app().getExternalFilesDir(null), ".ParentConnect/Plus/assets/SpellBee3.html");
        page.getParentFile().mkdirs();
        Files.writeString(page.toPath(), "<p>Spell Bee, day 3</p>");
        int sdk = Build.VERSION.SDK_INT;
        // Forces SDK_INT to 28 so the older-device path runs; the finally block restores it
        // because the static field is shared by later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            assertEquals("file://" + page.getPath(), loaded(open("SpellBell", null)));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** A URL that arrives after the screen is destroyed is not loaded into it. */
    @Test
    public void aUrlArrivingAfterTheScreenIsDestroyedIsNotLoaded() {
        TestScheduler network = new TestScheduler();
        // Every new-thread Rx scheduler becomes the TestScheduler, so the URL lookup waits until
        // triggerActions.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> network);
        try {
            Intent intent = new Intent(app(), GluContentActivity.class).putExtra(GluContentActivity.EXTRA_GLU_CONTENT_TYPE, "Flip Learn");
            ActivityController<GluContentActivity> screen = Robolectric.buildActivity(GluContentActivity.class, intent).setup();
            screen.pause().stop().destroy();
            // The queued lookup runs only after destroy, and idling then delivers whatever it
            // posted to the main thread.
            network.triggerActions();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertNull(loaded(screen.get()));
        } finally {
            // Removes the scheduler hook so later tests use real threads again.
            RxJavaPlugins.reset();
        }
    }
}
