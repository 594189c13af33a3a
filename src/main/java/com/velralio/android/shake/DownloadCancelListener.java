/*
 * Sends a cancelled dialog, such as one closed with the back key, to the activity's onDialogExit.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;

final class DownloadCancelListener
	implements DialogInterface.OnCancelListener
{
	final DownloadInstallActivity activity;

	DownloadCancelListener(DownloadInstallActivity activity)
	{
		this.activity = activity;
	}

	public final void onCancel(DialogInterface dialog)
	{
		this.activity.onDialogExit();
	}
}
