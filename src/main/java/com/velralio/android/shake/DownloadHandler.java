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
     * Both messages dismiss the progress dialog. Message 2 offers the install dialog with the name
     * carried in obj; message 1 tells that the download failed and leaves the screen.
     */
    public final void handleMessage(Message msg)
    {
        try
        {
            switch (msg.what)
            {
            default:
                break;
            case 1:
            	if (this.activity.progressDialog != null)
            		this.activity.progressDialog.dismiss();
                AppUtils.showDialogWithAction(this.activity, null, this.activity.getString(R.string.msg_generic_error), new DownloadDismissListener(this.activity));
                break;
            case 2:
            	if (this.activity.progressDialog != null)
            		this.activity.progressDialog.dismiss();

                String apkPath = (String)msg.obj;
                this.activity.showInstallDialog(this.activity, apkPath);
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
