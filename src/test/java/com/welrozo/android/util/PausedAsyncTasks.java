/*
 * Redirects AsyncTask execution to a PausedExecutorService that each test holds, so work queues
 * until the test runs it. drain alternates between the executor and the main looper.
 */
package com.welrozo.android.util;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Holds the AsyncTask work of a test on a paused executor, so that the test runs it when it chooses. */
final class PausedAsyncTasks {
    final PausedExecutorService executor = new PausedExecutorService();

    PausedAsyncTasks() {
        // This applies only to AsyncTasks started after construction, so tests create the object
        // before calling the code under test.
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    /** Runs the queued work on its background thread and what it posts to the main looper, until both are idle. */
    void drain() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Each round may queue more work in either place. The cap of ten rounds ends the loop even
        // if tasks keep rescheduling.
        for (int i = 0; i < 10 && (executor.hasQueuedTasks() || !main.isIdle()); i++) {
            executor.runAll();
            main.idle();
        }
    }
}
