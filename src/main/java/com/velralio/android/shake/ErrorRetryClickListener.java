/*
 * Click handler for the server-error dialog from BaseMapActivity.handleTaskResult; only the
 * positive button acts, passing the stored result and request to the callback's dispatch, and
 * other buttons do nothing here.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;

import com.dp.android.task.ApiResponse;

final class ErrorRetryClickListener implements DialogInterface.OnClickListener {

	final BaseMapActivity outer;
	
	private final EventCallback callback;
	
	private final Object param;
	
	private final ApiResponse request;
	
	ErrorRetryClickListener(final BaseMapActivity activity, final EventCallback callback, final Object param, final ApiResponse request) {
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
