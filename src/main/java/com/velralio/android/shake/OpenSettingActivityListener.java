/*
 * Opens the app's SettingActivity for a result with request code 4 when the positive button is
 * pressed. Other buttons do nothing.
 */
package com.velralio.android.shake;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class OpenSettingActivityListener
	implements DialogInterface.OnClickListener
{
	private final Activity activity;

	OpenSettingActivityListener(Activity activity)
	{
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			this.activity.startActivityForResult(new Intent(this.activity, SettingActivity.class), 4);
		}
	}
}
