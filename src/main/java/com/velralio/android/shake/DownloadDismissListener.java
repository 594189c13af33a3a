/*
 * Calls the download activity's onDialogExit for any dialog button, so every choice takes the same
 * exit path.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;

final class DownloadDismissListener
	implements DialogInterface.OnClickListener
{
	final DownloadInstallActivity activity;

	DownloadDismissListener(DownloadInstallActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		this.activity.onDialogExit();
	}
}
