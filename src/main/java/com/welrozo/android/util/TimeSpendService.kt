/*
 * Runs as queued background work that uploads a batch of screen-time records and clears the stored
 * screen time once the upload completes. Callers enqueue an Intent through enqueueWork.
 * onHandleWork then builds the session manager, API service and disposable container, reads the
 * list from the "TimeSpend" bundle, and hands a non-empty list to submitScreenTime. The upload
 * subscribes on the io scheduler and delivers its callbacks on the main thread.
 */
package com.welrozo.android.util

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat

import com.learningroots.R
import com.welrozo.android.activity.Injection
import com.welrozo.android.models.ScreenTimeModel
import com.welrozo.android.service.RubixTotalService
import com.welrozo.android.sync.RTRestClient
import com.welrozo.android.viewmodel.ScreenTimeViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TimeSpendService : JobIntentService() {

    lateinit var sessionManager: SessionManager
    var resultData: String = ""
    private var mViewModel: ScreenTimeViewModel? = null
    private lateinit var rApi: RubixTotalService
    private lateinit var mCompositeDisposable: CompositeDisposable
    var TAG = "TimeSpendService"
    override fun onCreate() {
        super.onCreate()
        // From Android O onward, the service asks to run in the foreground with a low-priority
        // notification on the "default" channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification = Notification()
            val builder = NotificationCompat.Builder(this)
            builder.priority = NotificationCompat.PRIORITY_LOW
            builder.setChannelId("default")
            builder.setAutoCancel(true)
            startForeground(0, builder.build())
        }
    }


    override fun onHandleWork(intent: Intent) {
        // Each handled intent gets a fresh container here before submitScreenTime adds its
        // subscription to it.
        mCompositeDisposable=CompositeDisposable()

        sessionManager = SessionManager(applicationContext)

        rApi = Injection.provideRubixTeacherService(applicationContext)
        RTRestClient(getString(R.string.url), true)

        val extras = intent.getBundleExtra("TimeSpend")
        if (extras != null) {
            // The caller must put an ArrayList of ScreenTimeModel under "TimeSpendList". A missing
            // key gives null, and the cast to a non-null list then throws.
            val list = extras.getSerializable("TimeSpendList") as ArrayList<ScreenTimeModel>
            for (screenTime:ScreenTimeModel in list){
                Log.e(TAG,"List="+screenTime.sessionStart)
            }
            // An empty list makes no network call, so the stored screen time is left uncleared.
            if (list.size > 0) {
                submitScreenTime(list)
            }
        }

    }

    /**
     * Requires onHandleWork to run first, because rApi, sessionManager and mCompositeDisposable
     * are lateinit and would throw if accessed before they are set.
     */
    internal fun submitScreenTime(input: ArrayList<ScreenTimeModel>) {
        mCompositeDisposable.add(rApi.submitScreenTime(input)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            // Each emitted response is passed to Log.e as its message text.
                            Log.e(TAG, it)
                        },
                        {
                            Log.e(TAG, "Error in Screen Time Upload ", it)
                        },
                        {
                            Log.d(TAG, "Screen Time Upload Success")
                            // Stored screen time is cleared only on completion. After an error it
                            // stays in the session.
                            sessionManager.clearScreenTime()
                        }
                )
        )
    }

    companion object {
        // Unique job ID for this service.
        val JOB_ID = 1

        // Convenience method for enqueuing work in to this service.
        @JvmStatic
        fun enqueueWork(context: Context, intent: Intent) {
            // Every enqueued intent uses JOB_ID 1, so all of them are queued to this one service
            // and handled one after another.
            JobIntentService.enqueueWork(context, TimeSpendService::class.java, JOB_ID, intent)
        }
    }

}
