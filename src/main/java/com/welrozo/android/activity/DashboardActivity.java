/*
 * Home screen that lists the app's screens from string resources and routes a tap by its position.
 * Some entries start activities; the timetable and About are shown as framework fragments in the
 * dashboard container and pushed on the back stack. A back-stack listener hides the list while
 * such a fragment is shown and shows it again once the stack is empty, and onBackPressed pops that
 * stack before the screen itself closes.
 */
package com.welrozo.android.activity;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.Fragment.AboutFragment;
import com.welrozo.android.Fragment.ClassTimeTableFragment;
import com.welrozo.android.util.SessionManager;

import java.util.Calendar;

/**
 * Home screen: a list of the app's screens. The timetable of today and About open inside this
 * screen, in place of the list; Back returns to the list.
 */
public class DashboardActivity extends BaseActivity implements ClassTimeTableFragment.OnFragmentInteractionListener {
    // Entries 0..4, then one per content type of GluContentActivity, then About.
    private static final String[] GLU_CONTENT_TYPES = {"SpellBell", "Faces", "Buzz", "FunFacts", "StemDots", "Health",
            "Flip Learn", "CUEMATH", "PSCHOOL", "CCTV_URL", "SHOW_OFFERS", "MagicCrate"};
    /**
     * Positions in this array are the positions openEntry tests, so an entry added or moved here
     * must be matched there and in GLU_CONTENT_TYPES.
     */
    private static final int[] LABELS = {R.string.dashboard_events, R.string.dashboard_event_pages,
            R.string.dashboard_timetable, R.string.dashboard_appointments, R.string.dashboard_online_class_attendance,
            R.string.dashboard_spell_bee, R.string.dashboard_famous_personalities, R.string.dashboard_news,
            R.string.dashboard_amazing_facts, R.string.dashboard_stem_dots, R.string.dashboard_kids_cook,
            R.string.dashboard_flip_learn, R.string.dashboard_cuemath, R.string.dashboard_pschool,
            R.string.dashboard_cctv, R.string.dashboard_offers, R.string.dashboard_magic_crate, R.string.dashboard_about};
    private static final int FIRST_GLU_ENTRY = 5;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Set before any tap, since entry 1 reads the student id from it.
        sessionManager = new SessionManager(this);
        String[] labels = new String[LABELS.length];
        for (int i = 0; i < LABELS.length; i++) {
            labels[i] = getString(LABELS[i]);
        }
        listView = findViewById(R.id.dashboardList);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> openEntry(position));
        getFragmentManager().addOnBackStackChangedListener(() -> listView.setVisibility(
                getFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
    }

    private void openEntry(int position) {
        if (position == 0) {
            startActivity(new Intent(this, EventActivity.class));
        } else if (position == 1) {
            startActivity(new Intent(this, EventPagerActivity.class).putExtra("STUDENT_ID", sessionManager.getStudentId()));
        } else if (position == 2) {
            ClassTimeTableFragment fragment = new ClassTimeTableFragment();
            Bundle args = new Bundle();
            args.putInt("dayid", todayDayId());
            fragment.setArguments(args);
            showFragment(fragment);
        } else if (position == 3) {
            startActivity(new Intent(this, AppointmentActivity.class));
        } else if (position == 4) {
            startActivity(new Intent(this, OnlineClassAttendanceDetails.class));
        } else if (position < FIRST_GLU_ENTRY + GLU_CONTENT_TYPES.length) {
            startActivity(new Intent(this, GluContentActivity.class)
                    .putExtra(GluContentActivity.EXTRA_GLU_CONTENT_TYPE, GLU_CONTENT_TYPES[position - FIRST_GLU_ENTRY]));
        } else {
            showFragment(new AboutFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        // addToBackStack lets Back remove the fragment and lets the listener bring the list back.
        getFragmentManager().beginTransaction().replace(R.id.dashboardContainer, fragment).addToBackStack(null).commit();
    }

    /**
     * Today's day id as the timetable stores it: 1 = Monday .. 7 = Sunday.
     */
    private static int todayDayId() {
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7; shifting by 5 modulo 7 moves Monday to
        // 0. Monday: (2 + 5) % 7 + 1 = 1; Sunday: (1 + 5) % 7 + 1 = 7.
        return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    // Back first closes a screen shown in the dashboard (framework fragments: AppCompat's back handling skips them).
    @Override
    public void onBackPressed() {
        // popBackStackImmediate returns false when the stack is empty, and only then does the
        // default Back close the dashboard.
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onSyncProgressStatus(int status, String message, int percentage) {

    }
}
