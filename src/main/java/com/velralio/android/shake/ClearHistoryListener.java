package com.velralio.android.shake;

import android.content.DialogInterface;

import com.dp.android.elong.cache.CacheManager;

final class ClearHistoryListener
	implements DialogInterface.OnClickListener
{
	final HistoryShakeActivity activity;

	ClearHistoryListener(HistoryShakeActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		// Only the positive button (-1) deletes the history; refreshItems then reloads the
		// now-empty list.
		if (paramInt == -1)
		{
			CacheManager.remove(this.activity, "key_history");
			this.activity.refreshItems();
		}
	}
}
