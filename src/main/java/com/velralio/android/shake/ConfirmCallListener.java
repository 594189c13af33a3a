/*
 * Handles the buttons of a confirm dialog: the positive button passes the stored data and API
 * response on to the event callback, the negative button opens the dialer with a fixed hotline
 * number filled in, and any other button does nothing.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dp.android.task.ApiResponse;

/**
 * Confirm Call Listener
 * 
 *
 */
final class ConfirmCallListener implements DialogInterface.OnClickListener
{
	/**
	 * Current context
	 */
	final BaseActivity activity;
	
	/**
	 * Event callback
	 */
	private final EventCallback callback;
	
	/**
	 * Data
	 */
	private final Object data;
	
	/**
	 * Response
	 */
	private final ApiResponse response;
	
	/**
	 * Construct method
	 */
	ConfirmCallListener(BaseActivity activity, EventCallback callback, Object data, ApiResponse response)
	{
		super();
		
		this.activity = activity;
		this.callback = callback;
		this.data = data;
		this.response = response;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			callback.dispatch(data, response);
		}
		
		if (which == DialogInterface.BUTTON_NEGATIVE)
		{
			//call hotline
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
			// ACTION_DIAL only fills in the dialer, so the user still has to press call and no
			// call permission is involved.
			activity.startActivity(intent);
		}
	}
}
