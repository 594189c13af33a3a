/*
 * Dialog click listener for the hotel order form that ignores every button and only holds its
 * activity.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;

final class OrderDialogDismissListener implements DialogInterface.OnClickListener {

	final HotelOrderFillinActivity activity;

	OrderDialogDismissListener(HotelOrderFillinActivity orderActivity)
	{
		super();
		activity = orderActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
