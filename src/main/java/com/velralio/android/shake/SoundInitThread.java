package com.velralio.android.shake;

final class SoundInitThread extends Thread
{
    final HomeActivity activity;

    SoundInitThread(HomeActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Sound is set up only when the setting is 1; the vibration happens in either case.
     */
    public final void run()
    {
        if (Globals.settingsStore.getInt("shake_sound_setting") == 1)
        {
            this.activity.initSound();
        }
        AppUtils.vibrate(this.activity);
    }
}
