package com.dp.android.task;

/**
 * The screen an AsyncRequest works for: it does the background work and says when it is closing.
 */
public interface TaskHost {
    /**
     * Runs on the background thread with the task's full argument array.
     */
    Object loadInBackground(Object... args);

    /**
     * Polled from the background thread while waiting for another load.
     */
    boolean isTaskCancelled();
}
