/*
 * Dialog click listener for the hotel order form that takes no action and keeps only the activity
 * it was given.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;

final class OrderDialogRetryListener implements DialogInterface.OnClickListener {

	final HotelOrderFillinActivity activity;

	OrderDialogRetryListener(HotelOrderFillinActivity orderActivity)
	{
		super();
		activity = orderActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
