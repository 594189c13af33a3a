/*
 * Dialog click listener for the hotel order form whose handler does nothing, whichever button is
 * pressed.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;

final class OrderDialogNoopListener implements DialogInterface.OnClickListener {

	final HotelOrderFillinActivity activity;

	OrderDialogNoopListener(HotelOrderFillinActivity orderActivity)
	{
		super();
		activity = orderActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
