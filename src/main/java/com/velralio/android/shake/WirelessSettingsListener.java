/*
 * Opens the system wireless settings for a result, with request code 0, whichever dialog button is
 * pressed.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;
import android.content.Intent;

final class WirelessSettingsListener
	implements DialogInterface.OnClickListener
{
	final HomeActivity activity;

	WirelessSettingsListener(HomeActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		this.activity.startActivityForResult(new Intent("android.settings.WIRELESS_SETTINGS"), 0);
	}
}
