package com.velralio.android.shake;

import android.os.Message;

final class DownloadMessageRunnable
	implements Runnable
{
    final DownloadInstallActivity activity;
	private final String path;
    private final String name;

    DownloadMessageRunnable(DownloadInstallActivity activity, String paramString1, String paramString2)
    {
    	this.activity = activity;
        this.path = paramString1;
        this.name = paramString2;
    }

    /**
     * Message 2 is sent even when path is null, so the install dialog is offered whether or not
     * installPackage ran.
     */
    public final void run()
    {
        if (this.path != null)
            this.activity.installPackage(this.path, this.name);
        Message localMessage = new Message();
        localMessage.what = 2;
        localMessage.obj = this.name;
        this.activity.handler.sendMessage(localMessage);
    }
}
