package com.velralio.android.shake;

import android.content.DialogInterface;

/**
 * Buttons of the "hotel list failed" dialog: OK loads the list again, any other button closes the
 * screen.
 */
final class HotelListDialogClickListener implements DialogInterface.OnClickListener {

	final HotelListActivity activity;

	HotelListDialogClickListener(HotelListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only the positive button retries. Negative, neutral or any other value closes the
		// screen.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.requestData();
		} else {
			activity.popActivity();
		}
	}
}
