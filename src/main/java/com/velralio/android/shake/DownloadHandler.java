package com.velralio.android.shake;

import android.os.Handler;
import android.os.Message;

final class DownloadHandler extends Handler
{
    final DownloadInstallActivity activity;

    DownloadHandler(DownloadInstallActivity activity)
    {
    	this.activity = activity;
    }

    /**
     * Only message 2 is handled. It dismisses the progress dialog and offers the install dialog
     * with the name carried in obj.
     */
    public final void handleMessage(Message msg)
    {
        try
        {
            switch (msg.what)
            {
            default:
                break;
            case 2:
            	if (this.activity.progressDialog != null)
            		this.activity.progressDialog.dismiss();

                String previousVersion = (String)msg.obj;
                this.activity.showInstallDialog(this.activity, previousVersion);
                break;
            }
            // Exceptions are printed and swallowed, so a failure here never reaches the looper.
            super.handleMessage(msg);
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }
}
