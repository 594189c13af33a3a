/*
 * Dialog click listener for the hotel order form whose handler takes no action for any button.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;

final class OrderDialogCancelListener implements DialogInterface.OnClickListener {

	final HotelOrderFillinActivity activity;

	OrderDialogCancelListener(HotelOrderFillinActivity orderActivity)
	{
		super();
		activity = orderActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
