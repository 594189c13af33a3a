package com.lib.net.http;

import java.net.URLEncoder;

import org.json.JSONObject;

import android.os.AsyncTask;

import com.dp.android.util.JsonHelper;

/**
 * A JSON request of the order screens, sent like JsonRequestTask's (same body, same reply
 * conventions) and reported to its RequestListener on the UI thread.
 */
public final class HttpRequest extends AsyncTask<Object, Object, Object> implements RequestEvent {
    private final int type;
    private final RequestListener listener;

    private HttpRequest(int type, RequestListener listener) {
        this.type = type;
        this.listener = listener;
    }

    /** Starts the request at once and returns it (cancel it with cancel(true)). */
    public static Object create(int type, String url, String action, JSONObject params, RequestListener listener,
            boolean compress) {
        HttpRequest request = new HttpRequest(type, listener);
        // The argument order must match doInBackground: url, action, params, compress.
        request.execute(url, action, params, compress);
        return request;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    protected void onPreExecute() {
        listener.onRequestStarted(this);
        listener.onRequestFinished(this);
    }

    @Override
    protected Object doInBackground(Object... args) {
        try {
            boolean compress = (Boolean) args[3];
            // For example, action "Get" with compress true gives "action=Get&compress=true&req="
            // followed by the URL-encoded JSON text.
            String body = String.format("action=%1$s&compress=%2$b&req=", args[1], compress)
                    + URLEncoder.encode(args[2].toString(), "utf-8");
            // Never uses the WAP proxy; a failed request comes back as JsonHelper's error JSON.
            return JsonHelper.post((String) args[0], JsonHelper.buildBody(body), compress, false);
        } catch (Exception e) {
            // Only errors while building the body land here; the listener then receives null.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        listener.onRequestResponse(this, result);
    }

    /**
     * Runs after cancel, instead of onPostExecute.
     */
    @Override
    protected void onCancelled() {
        listener.onRequestCancelled(this);
    }
}
