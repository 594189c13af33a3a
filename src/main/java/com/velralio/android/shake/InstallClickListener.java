package com.velralio.android.shake;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * "Yes" of the install dialog: opens the system installer on the downloaded package; its result
 * (request 0) closes the download screen.
 */
final class InstallClickListener implements DialogInterface.OnClickListener {
	final DownloadInstallActivity activity;

	private final String apkPath;

	InstallClickListener(DownloadInstallActivity activity, String apkPath) {
		this.activity = activity;
		this.apkPath = apkPath;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		File apkFile = new File(apkPath);
		// The package lies in the app's private cache; the installer runs as another user.
		DownloadInstallActivity.chmodFile("705", apkFile.getParent());
		// 705 on the folder lets other users enter it, and 604 on the file lets them read it. The
		// installer needs both to open the package.
		DownloadInstallActivity.chmodFile("604", apkPath);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		activity.startActivityForResult(intent, 0);
	}
}
