/*
 * Abstract base for the student screens: subclasses fill the shared student and session fields and
 * implement onSyncProgressStatus, which receives the progress of the sync that startSync launches.
 */
package com.welrozo.android.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.Student;
import com.welrozo.android.sync.SyncData;
import com.welrozo.android.util.SessionManager;

/**
 * Base of the student screens: holds the session student and runs the sync.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Student student;
    protected String studentName = "";
    protected int studentId;
    protected SessionManager sessionManager;
    protected CentralDelegate centralDelegate;

    /**
     * Receives SyncData's progress: status is SyncData.SYNC_STARTED, SYNC_COMPLETED or SYNC_FAILED.
     */
    public abstract void onSyncProgressStatus(int status, String message, int percentage);

    /**
     * Stand-in for the analytics service: the screen view is only written to the log.
     */
    protected void analyticsSetup(String tag, String category, String contentType) {
        // For example tag "Home", category "Main" and contentType "list" log "Home category=Main
        // contentType=list" under the tag Analytics.
        android.util.Log.i("Analytics", tag + " category=" + category + " contentType=" + contentType);
    }

    public void startSync() {
        // This activity serves both as the SyncData context and as the startSync argument.
        new SyncData(this).startSync(this);
    }
}
