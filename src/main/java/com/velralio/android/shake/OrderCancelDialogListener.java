/*
 * On the positive button, cancels the pending hotel detail request if there is one, finishes the
 * order form and calls AppUtils.popActivity; other buttons do nothing.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;

final class OrderCancelDialogListener implements DialogInterface.OnClickListener {

	final HotelOrderFillinActivity activity;

	OrderCancelDialogListener(HotelOrderFillinActivity orderActivity)
	{
		super();
		activity = orderActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			if (activity.detailRequest != null)
				activity.detailRequest.cancel(true);
			activity.finish();
			AppUtils.popActivity();
		}
	}
}
