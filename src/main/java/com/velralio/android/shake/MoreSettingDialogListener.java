package com.velralio.android.shake;

import android.content.DialogInterface;

/**
 * The closing button of the update dialog on the More screen; the dialog dismisses itself after
 * its listener.
 */
final class MoreSettingDialogListener implements DialogInterface.OnClickListener {
	final MoreSettingActivity activity;

	MoreSettingDialogListener(MoreSettingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Nothing to do here: the dialog dismisses itself after this returns.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
