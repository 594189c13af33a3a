package com.velralio.android.shake;

import android.content.DialogInterface;

final class HistoryCancelListener
	implements DialogInterface.OnClickListener
{
	final HistoryShakeActivity activity;

	HistoryCancelListener(HistoryShakeActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Any button closes the activity's dialog.
	 */
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		this.activity.onDialogExit();
	}
}
