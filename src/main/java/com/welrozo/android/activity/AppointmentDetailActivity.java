/*
 * Detail screen that reads the appointment AppointmentActivity last stored in its static field,
 * shows teacher, date and status, and offers a cancel button. Cancelling calls the backend off the
 * main thread and reacts on the main thread. Success returns result 10001 to the caller and closes
 * the screen; failure shows a toast.
 */
package com.welrozo.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.model.appointment.Appointment;
import com.welrozo.android.sync.RestClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows AppointmentActivity.appointment. Cancelling it posts the cancellation and finishes with
 * result 10001, which makes the list reload.
 */
public class AppointmentDetailActivity extends AppCompatActivity {
    private static final String TAG = "AppointmentDetail";
    private static final int RESULT_APPOINTMENT_CHANGED = 10001;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Read once here; the click handler keeps this reference, so a later change to the static
        // field does not alter which id is cancelled.
        Appointment appointment = AppointmentActivity.appointment;
        ((TextView) findViewById(R.id.txtTeacherName)).setText(appointment.getTeacherName());
        ((TextView) findViewById(R.id.txtAppointmentDate)).setText(appointment.getAppointmentDate());
        ((TextView) findViewById(R.id.txtAppointmentStatus)).setText(appointment.getStatus());
        findViewById(R.id.btnCancelAppointment).setOnClickListener(v -> cancelAppointment(appointment.getAppointmentId()));
    }

    private void cancelAppointment(int appointmentId) {
        mDisposables.add(new RestClient(getString(R.string.url), true).getBackendService().cancelAppointment(appointmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    setResult(RESULT_APPOINTMENT_CHANGED);
                    finish();
                }, error -> {
                    Log.e(TAG, "Error in cancelling appointment", error);
                    Toast.makeText(this, R.string.appointment_cancel_failed, Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    protected void onDestroy() {
        // Drops a request that is still running, so setResult and finish are not called after the
        // screen is destroyed.
        mDisposables.clear();
        super.onDestroy();
    }
}
