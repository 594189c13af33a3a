/*
 * Downloads an update package over HTTP into a file at the given path. The connection goes through
 * the operator proxy from WapProxyChecker when the active network is a WAP one, and is direct
 * otherwise. A non-200 answer returns false before any file is created. Once the connection is
 * open, the finally disconnects it even when an IOException from reading or writing passes to the
 * caller.
 */
package com.dp.android.util;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

/**
 * Fetches the update package to a file; the install prompt comes afterwards from the download
 * screen.
 */
public final class ApkInstaller {
    private final Context context;

    public ApkInstaller(Context context) {
        this.context = context;
    }

    /** Downloads url to savePath; true when the whole package was saved. */
    public boolean install(String url, String savePath) throws IOException {
        URL source = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) (WapProxyChecker.isWapNetwork(context)
                ? source.openConnection(new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(WapProxyChecker.WAP_PROXY_HOST, WapProxyChecker.WAP_PROXY_PORT)))
                : source.openConnection());
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // Both streams close here, before the finally disconnects. An existing file at
            // savePath is truncated and overwritten.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(savePath)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0;) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } finally {
            connection.disconnect();
        }
    }
}
