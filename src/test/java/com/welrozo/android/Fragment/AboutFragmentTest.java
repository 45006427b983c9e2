/*
 * Robolectric tests that drive the parent dashboard the way a user would: openFromDashboard builds
 * the activity, taps a list entry and runs the main looper so that the chosen fragment is
 * attached. The About test stores a Domain Url setting once and opens the screen twice, without a
 * reseller and with one. Both times it expects the same two rows, and the reseller image view
 * appears only the second time.
 */
package com.welrozo.android.Fragment;

import static com.welrozo.android.activity.ScreenTestSupport.app;
import static com.welrozo.android.activity.ScreenTestSupport.session;
import static com.welrozo.android.activity.ScreenTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.widget.ListView;

import com.learningroots.R;
import com.welrozo.android.activity.DashboardActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.util.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    /** Opens the home screen and taps its entry at that position; the screen shows inside the dashboard. */
    static DashboardActivity openFromDashboard(int position) {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ListView entries = dashboard.findViewById(R.id.dashboardList);
        // performItemClick calls the list's item listener directly, so the entry does not need to
        // be laid out or visible, and the view argument is passed as null.
        entries.performItemClick(null, position, position);
        // Idling the main looper runs the queued fragment transaction, and the back-stack check
        // that follows fails if the tap opened nothing.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dashboard.getFragmentManager().getBackStackEntryCount());
        return dashboard;
    }

    @Test
    public void showsVersionAndSecurityCodeRowsAndTheResellerLayoutWhenAResellerIsSet() throws Exception {
        AppSettingModel domain = new AppSettingModel();
        domain.setAppSettingName("Domain Url");
        domain.setFileName("SC-4711");
        // Stored once before the loop, so both dashboards read the same setting, whose file name
        // is shown as the security code.
        new CentralDelegate(app()).addAppSettingDetails(domain);

        for (String reseller : new String[] {"", "Acme Learning"}) {
            session().putString(SessionManager.KEY_RESELLER_NAME, reseller).commit();
            DashboardActivity dashboard = openFromDashboard(17);
            ListView rows = dashboard.findViewById(R.id.listViewAboutDetails);
            assertEquals(2, rows.getAdapter().getCount());
            assertEquals(List.of(dashboard.getString(R.string.app_version), "1.0"), texts(rows.getAdapter().getView(0, null, rows)));
            assertEquals(List.of(dashboard.getString(R.string.security_code), "SC-4711"), texts(rows.getAdapter().getView(1, null, rows)));
            if (reseller.isEmpty()) {
                assertNull(dashboard.findViewById(R.id.resellerImgView));
            } else {
                assertNotNull(dashboard.findViewById(R.id.resellerImgView));
            }
        }
    }
}
