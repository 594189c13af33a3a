/*
 * Dialog click handler for a BaseActivity that, on the positive button only, passes the stored
 * result and request to the callback's dispatch; other buttons are ignored.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;

import com.dp.android.task.ApiResponse;

final class RetryClickListener implements DialogInterface.OnClickListener {

	final BaseActivity outer;
	
	private final EventCallback callback;
	
	private final Object param;
	
	private final ApiResponse request;
	
	RetryClickListener(final BaseActivity activity, final EventCallback callback, final Object param, final ApiResponse request) {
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
