/*
 * Checks the event pager for one student: it shows a swipe-hint overlay once, has one page per
 * stored event, and sets each event's read flag to "Y" as its page is shown. It reuses
 * EventActivityTest.seedEvents and reads the flags back through CentralDelegate, so the assertions
 * see stored state rather than views. A second launch checks that the hint is not shown again.
 */
package com.welrozo.android.activity;

import static com.welrozo.android.activity.ScreenTestSupport.app;
import static com.welrozo.android.activity.ScreenTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventPagerActivityTest {

    /**
     * Collects the isRead flag of each stored event in the order getAllEventDetailsByStudentId
     * returns them, so lists such as ["Y", "N"] compare by position with the pages.
     */
    private static List<String> readFlags(CentralDelegate delegate, int studentId) throws Exception {
        List<String> flags = new ArrayList<>();
        for (Event event : delegate.getAllEventDetailsByStudentId(studentId)) {
            flags.add(event.getIsRead());
        }
        return flags;
    }

    @Test
    public void pagesTheStudentsEventsMarksSelectedPagesReadAndShowsTheOverlayOnlyOnce() throws Exception {
        EventActivityTest.seedEvents();
        CentralDelegate delegate = new CentralDelegate(app());
        // The STUDENT_ID extra picks student 7, whose two seeded events give the two pages.
        Intent intent = new Intent(app(), EventPagerActivity.class).putExtra("STUDENT_ID", 7);

        EventPagerActivity activity = Robolectric.buildActivity(EventPagerActivity.class, intent).setup().get();
        // The overlay must be the only dialog shown by the first launch.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(overlay.isShowing());
        assertEquals(List.of(activity.getString(R.string.event_swipe_hint)), texts(overlay.getWindow().getDecorView()));

        ViewPager pager = activity.findViewById(R.id.eventPager);
        assertEquals(2, pager.getAdapter().getCount());
        List<Event> stored = delegate.getAllEventDetailsByStudentId(7);
        assertTrue(texts(pager).contains(stored.get(0).getEventTitle()));
        // The first page, shown at the start, is marked read too.
        assertEquals(List.of("Y", "N"), readFlags(delegate, 7));
        // Moving to page 1 marks the second event, and moving back leaves the first as "Y";
        // student 8 stays "N", so marking never touches another student's events.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        assertEquals(List.of("Y", "Y"), readFlags(delegate, 7));
        assertEquals(List.of("N"), readFlags(delegate, 8));

        // The EVENT setting is now stored: no overlay the second time.
        Robolectric.buildActivity(EventPagerActivity.class, intent).setup();
        // The shown-dialog list keeps counting across both launches in this test, so a count still
        // at 1 means the second launch showed nothing.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
