/*
 * Restarts the home screen's shared shake detector when any dialog button is pressed.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;

final class HomeDialogListener
	implements DialogInterface.OnClickListener
{
	public final void onClick(DialogInterface dialog, int which)
	{
		HomeActivity.shakeDetector.start();
	}
}
