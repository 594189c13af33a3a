/*
 * Click handler for the network-error confirm dialog built in BaseMapActivity.handleTaskResult:
 * the positive button passes the saved result and request back to the callback's dispatch, and the
 * negative button opens the phone dialer with a fixed number.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dp.android.task.ApiResponse;

final class DialSupportClickListener implements DialogInterface.OnClickListener {

	final BaseMapActivity outer;
	
	private final EventCallback callback;
	
	private final Object param;
	
	private final ApiResponse request;
	
	DialSupportClickListener(final BaseMapActivity activity, final EventCallback callback, final Object param, final ApiResponse request) {
		this.outer = activity;
		this.callback = callback;
		this.param = param;
		this.request = request;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			callback.dispatch(param, request);
		}
		if (which == DialogInterface.BUTTON_NEGATIVE) { 
			// ACTION_DIAL only fills in the dialer; the user still has to place the call.
			outer.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
		}
	}

}
