package com.dp.android.task;

import android.view.View;

import com.velralio.android.shake.AppUtils;

/**
 * An image load (type 1). Its arguments are (host, key, url, cache, converter, params); the host
 * loads the bitmap for key 100. For key 101 the image is already being loaded by another request,
 * so this one waits for it to reach the cache.
 */
public class AsyncRequest extends ApiResponse {
    private View loadingView;

    public AsyncRequest(int key, TaskCallback callback) {
        super(1, key);
        setCallback(callback);
    }

    public void setLoadingView(View view) {
        loadingView = view;
    }

    @Override
    protected void onPreExecute() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Object doInBackground(Object... args) {
        // Argument 0 is the host and 2 the url; the whole array goes to the host unchanged.
        TaskHost host = (TaskHost) args[0];
        Object result = host.loadInBackground(args);
        String url = (String) args[2];
        // Polls every 100 ms while another request is loading this url, and stops once this task
        // or its host is cancelled.
        while (result == null && AppUtils.getBitmapState(url) == 101 && !isCancelled() && !host.isTaskCancelled()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // cancel(true) interrupts the sleep, and the result then goes unused.
                return null;
            }
        }
        // When the other load has finished, its bitmap comes from the cache; this is null if that
        // load cached nothing.
        return result != null ? result : AppUtils.getCachedBitmap(url);
    }

    @Override
    protected void onPostExecute(Object result) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        super.onPostExecute(result);
    }
}
