package com.velralio.android.shake;

import android.content.DialogInterface;

import com.dp.android.elong.cache.CacheManager;

final class ClearHistoryListener
	implements DialogInterface.OnClickListener
{
	final ListDataActivity activity;
	final String key;

	ClearHistoryListener(ListDataActivity activity, String key)
	{
		this.activity = activity;
		this.key = key;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		// Only the positive button (-1) empties the list under key; refreshItems then reloads the
		// now-empty list.
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			CacheManager.clearOrders(this.activity, this.key);
			this.activity.refreshItems();
		}
	}
}
