package com.velralio.android.shake;

import android.content.DialogInterface;

/**
 * Returns to the home screen on any button, clearing the activities above it.
 */
final class HomeNavigateClickListener implements DialogInterface.OnClickListener {

	final BaseActivity outer;
	
	HomeNavigateClickListener(final BaseActivity activity) {
		this.outer = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppUtils.startActivityClearTop(outer, HomeActivity.class);
	}

}
