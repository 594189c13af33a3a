/*
 * Click handler for the dialog BaseMapActivity shows when a main result is null; the positive
 * button passes the stored result and request to the callback's dispatch, and other buttons are
 * ignored.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;

import com.dp.android.task.ApiResponse;

final class TimeoutRetryClickListener implements DialogInterface.OnClickListener {

	final BaseMapActivity outer;
	
	private final EventCallback callback;
	
	private final Object param;
	
	private final ApiResponse request;
	
	TimeoutRetryClickListener(final BaseMapActivity activity, final EventCallback callback, final Object param, final ApiResponse request) {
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
	}

}
