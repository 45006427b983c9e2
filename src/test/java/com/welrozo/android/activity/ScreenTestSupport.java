/*
 * Gives the screen tests the application context and a fresh editor on the session prefs. It also
 * gives a bounded wait that keeps running the main looper, and a flattening of a view tree into
 * the texts it shows.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrozo.android.util.SessionManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps of the screen tests: session seeding, waiting for Rx work, reading what a view shows. */
public final class ScreenTestSupport {
    private ScreenTestSupport() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Returns a new editor on each call; the caller must commit it for the screen to see the
     * values.
     */
    public static SharedPreferences.Editor session() {
        return app().getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit();
    }

    /** Idles the main looper until the condition holds (at most 10 s), for work on Rx threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // Idles once before the first check, so work already posted counts toward the condition.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop after about ten seconds.
                fail("condition not met within 10 s");
            }
            // Yielding lets Rx threads make progress, and idling then runs what they posted to the
            // main looper, which would otherwise never run.
            Thread.yield();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of all TextViews in the tree, in view order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Subclasses such as Button and EditText count as TextViews; a view that is neither a
        // TextView nor a ViewGroup adds nothing.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
