package com.dp.android.util;

/**
 * Shake callback
 */
public interface ShakeListener {
    /**
     * You should implement this method to update your UI and perform the
     * operations you want when a shake event has been detected
     */
    void onShake();
}
