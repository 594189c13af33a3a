package com.velralio.android.shake;

import android.os.Message;

import java.io.File;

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
     * Message 2 offers the downloaded package; message 1 tells that the download failed, whose
     * partial file is removed so that it is never offered.
     */
    public final void run()
    {
        Message localMessage = new Message();
        localMessage.what = 2;
        if (this.path == null || !this.activity.installPackage(this.path, this.name))
        {
            new File(this.name).delete();
            localMessage.what = 1;
        }
        localMessage.obj = this.name;
        this.activity.handler.sendMessage(localMessage);
    }
}
