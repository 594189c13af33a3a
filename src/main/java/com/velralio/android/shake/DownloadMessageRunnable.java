package com.velralio.android.shake;

import android.os.Message;

import java.io.File;

final class DownloadMessageRunnable
	implements Runnable
{
    final DownloadInstallActivity activity;
	private final String url;
    private final String savePath;

    DownloadMessageRunnable(DownloadInstallActivity activity, String url, String savePath)
    {
    	this.activity = activity;
        this.url = url;
        this.savePath = savePath;
    }

    /**
     * Message 2 offers the downloaded package; message 1 tells that the download failed, whose
     * partial file is removed so that it is never offered.
     */
    public final void run()
    {
        Message msg = new Message();
        msg.what = 2;
        if (this.url == null || !this.activity.downloadPackage(this.url, this.savePath))
        {
            new File(this.savePath).delete();
            msg.what = 1;
        }
        msg.obj = this.savePath;
        this.activity.handler.sendMessage(msg);
    }
}
