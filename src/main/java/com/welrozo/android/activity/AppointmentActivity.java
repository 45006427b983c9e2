/*
 * Screen that fetches the session parent's appointments once it is created, keeps the whole list
 * in a field that getAppointments exposes, and then fills three containers with an
 * AppointmentsFragment each, one per status. Requests run on the io scheduler and deliver on the
 * main thread. The subscription is kept in a CompositeDisposable that onDestroy clears.
 */
package com.welrozo.android.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.Fragment.AppointmentsFragment;
import com.welrozo.android.model.appointment.Appointment;
import com.welrozo.android.sync.RestClient;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The session parent's appointments from the backend, one list per status.
 */
public class AppointmentActivity extends AppCompatActivity {
    private static final String TAG = "AppointmentActivity";
    private static final String[] STATUSES = {"Pending", "Approved", "Cancelled"};
    /**
     * Parallel to STATUSES: the fragment for STATUSES[i] goes into CONTAINERS[i], so both arrays
     * must keep the same length and order.
     */
    private static final int[] CONTAINERS = {R.id.appointmentsPending, R.id.appointmentsApproved, R.id.appointmentsCancelled};

    /** The appointment the detail screen shows; set by AppointmentsFragment before it opens the detail. */
    public static Appointment appointment;
    private ArrayList<Appointment> appointments;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        getAppointmentsFromServer();
    }

    /**
     * Null until the first response arrives.
     */
    public ArrayList<Appointment> getAppointments() {
        return appointments;
    }

    /**
     * Fetches the session parent's appointments, then shows them again by status.
     */
    public void getAppointmentsFromServer() {
        int parentId = new SessionManager(this).getParentId();
        mDisposables.add(new RestClient(getString(R.string.url), true).getBackendService().getAppointments(parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    appointments = new ArrayList<>(list);
                    showAppointments();
                }, error -> Log.e(TAG, "Error in fetching appointments", error)));
    }

    /**
     * Replacing rather than adding means a later fetch swaps out the three old fragments instead
     * of stacking new ones on them.
     */
    private void showAppointments() {
        for (int i = 0; i < STATUSES.length; i++) {
            getSupportFragmentManager().beginTransaction()
                    .replace(CONTAINERS[i], AppointmentsFragment.newInstance(null, STATUSES[i])).commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending request so its callback cannot run on a destroyed screen.
        mDisposables.clear();
        super.onDestroy();
    }
}
