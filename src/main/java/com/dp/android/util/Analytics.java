package com.dp.android.util;

import android.util.Log;

/**
 * Debug marks of the list screens' touch handling; they only write to the log.
 */
public final class Analytics {
    /**
     * The marks take no arguments, so each records only that it was reached.
     */
    private static final String TAG = "Analytics";

    public static void logDebug() {
        Log.d(TAG, "logDebug");
    }

    public static void track() {
        Log.d(TAG, "track");
    }

    public static void trackEvent() {
        Log.d(TAG, "trackEvent");
    }
}
