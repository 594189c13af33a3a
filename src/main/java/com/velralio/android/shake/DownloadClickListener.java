package com.velralio.android.shake;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * "Update now" of the update dialog: opens the download screen for the new package.
 */
final class DownloadClickListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	private final String url;

	DownloadClickListener(Activity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Runs for whichever button it is set on; the URL goes unchanged into the "url" extra.
		Intent intent = new Intent(activity, DownloadInstallActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", activity.getString(R.string.msg_version_info));
		activity.startActivity(intent);
	}
}
