/*
 * Forwards each call, with the same tag and throwable, to android.util.Log; the only change is
 * that checkNull replaces a null message.
 */
package com.welrozo.android.util;

/**
 * App logging wrapper over android.util.Log. A null message is logged as an empty text, since
 * android.util.Log rejects null messages.
 */
public final class Log {

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, checkNull(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, checkNull(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        android.util.Log.e(tag, checkNull(msg), t);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, checkNull(msg));
    }

    private static String checkNull(String msg) {
        return msg != null ? msg : "";
    }
}
