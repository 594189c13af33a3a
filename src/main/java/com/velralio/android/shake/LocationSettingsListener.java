/*
 * Opens the system location source settings for the positive button only, with request code 1 for
 * the activity's result handling. Other buttons do nothing.
 */
package com.velralio.android.shake;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class LocationSettingsListener
	implements DialogInterface.OnClickListener
{
	private final Activity activity;

	LocationSettingsListener(Activity activity)
	{
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			this.activity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 1);
		}
	}
}
