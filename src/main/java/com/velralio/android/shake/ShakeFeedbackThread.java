package com.velralio.android.shake;

/**
 * A Thread runs only once, so each feedback needs a new instance.
 */
final class ShakeFeedbackThread extends Thread
{
    final HomeActivity activity;

    ShakeFeedbackThread(HomeActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The ring is played only when the sound setting is 1; the vibration happens in either case.
     */
    public final void run()
    {
        if (Globals.settingsStore.getInt("shake_sound_setting") == 1)
        {
            this.activity.playRing();
        }
        AppUtils.vibrate(this.activity);
    }
}
