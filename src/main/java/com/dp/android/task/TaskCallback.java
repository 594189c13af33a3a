package com.dp.android.task;

/**
 * Receives the result of an ApiResponse, or the news that the user cancelled it.
 */
public interface TaskCallback {
    /**
     * Called on the UI thread from onPostExecute; result may be null.
     */
    void onTaskResult(ApiResponse response, Object result);

    void onTaskCancelled(ApiResponse response);
}
