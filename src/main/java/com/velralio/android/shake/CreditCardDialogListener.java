/*
 * Handles the dialog buttons on the credit card form. The positive button sends one of three HTTP
 * requests, chosen by the request type given at construction. The negative button opens the phone
 * dialer with a fixed number.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lib.net.http.HttpRequest;

final class CreditCardDialogListener implements DialogInterface.OnClickListener {

	private final int requestType;

	final HotelOrderCreditCardFillinActivity activity;

	CreditCardDialogListener(HotelOrderCreditCardFillinActivity activity, int requestType)
	{
		super();
		this.activity = activity;
		this.requestType = requestType;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			// Each type stores its request in its own activity field and passes the same number as
			// the first argument to HttpRequest.create; any other type sends nothing.
			switch (requestType)
			{
			case 0:
				activity.verifyRequest = (HttpRequest)HttpRequest.create(
						0, "https://mobile-api.hotelbooking.example/JsonService/MyAccount.aspx", "VerifyCreditCard",
						activity.verifyParams, activity, true);
				break;

			case 1:
				activity.submitRequest = (HttpRequest)HttpRequest.create(
						1, "https://mobile-api.hotelbooking.example/jsonservice/hotel.aspx", "GeneratHotelOrder",
						activity.submitParams, activity, true);
				break;

			case 2:
				activity.cardTypeRequest = (HttpRequest)HttpRequest.create(
						2, "https://mobile-api.hotelbooking.example/JsonService/MyAccount.aspx", "GetCreditCardType", RequestParams
								.toJson(), activity, true);
				break;
			}
		}

		// Checked separately from the positive case, so only one branch acts for a given button.
		if (which == DialogInterface.BUTTON_NEGATIVE)
			activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000")));
	}
}
