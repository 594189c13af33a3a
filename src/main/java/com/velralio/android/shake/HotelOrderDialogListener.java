/*
 * Handles the dialog buttons on the hotel order form. The positive button starts one of three
 * requests, chosen by the request type, and stores it in the matching activity field. The negative
 * button opens the phone dialer with a fixed number.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lib.net.http.HttpRequest;

final class HotelOrderDialogListener implements DialogInterface.OnClickListener {

	private final int requestType;

	final HotelOrderFillinActivity activity;

	HotelOrderDialogListener(HotelOrderFillinActivity activity, int requestType)
	{
		super();
		this.activity = activity;
		this.requestType = requestType;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Each case returns after sending, so the negative check below never runs after a handled
		// positive click; only type 1 passes false as the last argument.
		if (which == DialogInterface.BUTTON_POSITIVE)
			switch (requestType)
			{
			case 0:
				activity.detailRequest = (HttpRequest)HttpRequest.create(0,
						"http://mobile-api.example/jsonservice/hotel.aspx", "GetHotelDetail", activity.detailParams,
						activity, true);
				return;

			case 1:
				activity.availabilityRequest = (HttpRequest)HttpRequest.create(1,
						"http://mobile-api.example/jsonservice/hotel.aspx", "CheckRoomAvailable",
						activity.availabilityParams, activity, false);
				return;

			case 2:
				// Order creation goes to an https address, unlike the detail and availability
				// requests.
				activity.orderRequest = (HttpRequest)HttpRequest.create(2,
						"https://mobile-api.hotelbooking.example/jsonservice/hotel.aspx", "GeneratHotelOrder",
						activity.orderParams, activity, true);
				return;
			}
		if (which == DialogInterface.BUTTON_NEGATIVE)
			activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000")));
	}
}
