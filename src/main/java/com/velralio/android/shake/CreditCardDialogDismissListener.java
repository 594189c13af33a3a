/*
 * Dialog click listener for the credit card form whose handler takes no action for any button and
 * only keeps the activity it was given.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;

final class CreditCardDialogDismissListener implements DialogInterface.OnClickListener {

	final HotelOrderCreditCardFillinActivity activity;

	CreditCardDialogDismissListener(HotelOrderCreditCardFillinActivity creditCardActivity)
	{
		super();
		activity = creditCardActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
