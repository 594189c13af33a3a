/*
 * Dialog click listener for the credit card form whose handler ignores every button and only holds
 * the activity passed in.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;

final class CreditCardDialogNoopListener implements DialogInterface.OnClickListener {

	final HotelOrderCreditCardFillinActivity activity;

	CreditCardDialogNoopListener(HotelOrderCreditCardFillinActivity creditCardActivity)
	{
		super();
		activity = creditCardActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
