package com.velralio.android.shake;

import android.content.DialogInterface;

import com.dp.android.dialog.CustomDialog;

/**
 * Dismiss retry button dialog
 * 
 *
 */
final class DismissRetryListener implements DialogInterface.OnClickListener
{
	/**
	 * Custom dialog
	 */
	private final CustomDialog dialog;
	
	/**
	 * Json request task
	 */
	private final JsonRequestTask task;
	
	/**
	 * Custom dialog
	 * @param dialog
	 */
	DismissRetryListener(CustomDialog dialog, JsonRequestTask task)
	{
		this.dialog = dialog;
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dlg, int which)
	{
		if (dialog != null)
		{
			// Retry does not resend; it shows the progress dialog again and waits another 15
			// seconds for the same task.
			dialog.show();
			task.scheduleTimeout();
		}
	}
}
