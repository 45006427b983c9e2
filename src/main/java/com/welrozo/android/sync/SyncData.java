/*
 * Runs one sync for the student id held in SessionManager: a SYNC_STARTED report, then the backend
 * fetch and the store step, then a SYNC_COMPLETED or SYNC_FAILED report delivered on the main
 * thread. store is the only step that writes. It saves the student data before the Last Sync time,
 * so a failure in saveSyncData leaves the previous time in place. The third argument of every
 * report is 0.
 */
package com.welrozo.android.sync;

import android.content.Context;

import com.welrozo.android.R;
import com.welrozo.android.activity.BaseActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.util.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the session student's data from the backend and stores it locally: the student, its
 * events and its class timetable, then the "Last Sync" setting. Progress goes to the activity's
 * onSyncProgressStatus, on the main thread.
 */
public class SyncData {

    /**
     * Status codes passed as the first argument of onSyncProgressStatus; activities compare
     * against these values to tell the three stages apart.
     */
    public static final int SYNC_STARTED = 1;
    public static final int SYNC_COMPLETED = 2;
    public static final int SYNC_FAILED = 3;

    private static final String LAST_SYNC = "Last Sync";

    private final Context context;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public SyncData(Context context) {
        this.context = context;
    }

    public void startSync(final BaseActivity activity) {
        // Gives 0 when no student is stored in the session, and the request is still sent with
        // that id.
        int studentId = new SessionManager(context).getStudentId();
        RestClient restClient = new RestClient(context.getString(R.string.url), true);
        // Reported directly on the calling thread, before the request is built and subscribed.
        activity.onSyncProgressStatus(SYNC_STARTED, "Sync started", 0);
        mDisposables.add(restClient.getBackendService().getSyncData(studentId)
                .subscribeOn(Schedulers.io())
                // Stored on the io thread; a storage failure ends in the error callback.
                .doOnNext(this::store)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> activity.onSyncProgressStatus(SYNC_COMPLETED, "Sync completed", 0),
                        error -> activity.onSyncProgressStatus(SYNC_FAILED, "Sync failed: " + error.getMessage(), 0)
                ));
    }

    private void store(SyncResponse response) throws Exception {
        CentralDelegate centralDelegate = new CentralDelegate(context);
        centralDelegate.saveSyncData(response.getStudent(), response.getEvents(), response.getClassTimeTable());
        AppSettingModel lastSync = new AppSettingModel();
        lastSync.setAppSettingName(LAST_SYNC);
        // The time of the store; Locale.ENGLISH keeps the digits and pattern the same whatever the
        // device language.
        lastSync.setAppSettingValue(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(new Date()));
        centralDelegate.addAppSettingDetails(lastSync);
    }
}
