/*
 * Dialog click handler that, for any button, opens HomeActivity from the given BaseActivity
 * through AppUtils.startActivityClearTop.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;

final class HomeNavigateClickListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;
	
	HomeNavigateClickListener(final BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppUtils.startActivityClearTop(activity, HomeActivity.class);
	}

}
