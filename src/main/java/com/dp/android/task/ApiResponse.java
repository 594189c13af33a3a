package com.dp.android.task;

import android.os.AsyncTask;

/**
 * A background request: its type (0 JSON request, 1 image), its key (the request id the caller
 * gave), the params it carries back to the caller, and the callback that gets its result.
 */
public abstract class ApiResponse extends AsyncTask<Object, Object, Object> {
    private final int type;
    private final int key;
    private Object params;
    private TaskCallback callback;

    /**
     * type is 0 for a JSON request or 1 for an image; key is how the caller tells its requests
     * apart.
     */
    public ApiResponse(int type, int key) {
        this.type = type;
        this.key = key;
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    public int getType() {
        return type;
    }

    public int getKey() {
        return key;
    }

    public Object getParams() {
        return params;
    }

    /**
     * Keeps the array itself, not a copy; the caller gets it back through getParams.
     */
    public void setParams(Object[] params) {
        this.params = params;
    }

    /**
     * Runs on the UI thread; with no callback set the result is dropped.
     */
    @Override
    protected void onPostExecute(Object result) {
        if (callback != null) {
            callback.onTaskResult(this, result);
        }
    }
}
