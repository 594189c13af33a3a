package com.velralio.android.shake;

import android.content.DialogInterface;

final class HistoryCancelListener
	implements DialogInterface.OnClickListener
{
	final BaseActivity activity;

	HistoryCancelListener(BaseActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Any button closes the dialog and leaves the screen.
	 */
	public final void onClick(DialogInterface dialog, int which)
	{
		this.activity.popActivity();
	}
}
