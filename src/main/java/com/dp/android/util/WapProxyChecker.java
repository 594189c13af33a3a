package com.dp.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device reaches the net through a CMWAP access point, which needs the
 * operator's proxy.
 */
public final class WapProxyChecker {
    static final String WAP_PROXY_HOST = "10.0.0.172";
    static final int WAP_PROXY_PORT = 80;

    /**
     * A form of isWapNetwork that accepts a null context.
     */
    public static boolean check(Context context) {
        return context != null && isWapNetwork(context);
    }

    public static boolean isWapNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // True only on a mobile network whose extra info is "cmwap" in any letter case; with no
        // active network it is false.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE
                && "cmwap".equalsIgnoreCase(info.getExtraInfo());
    }
}
