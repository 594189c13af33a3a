/*
 * Runs HomeActivity.loadHomeData on a separate thread when started.
 */
package com.velralio.android.shake;

final class HomeLoadThread extends Thread
{
    final HomeActivity activity;

    HomeLoadThread(HomeActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        this.activity.loadHomeData();
    }
}
