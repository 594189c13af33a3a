/*
 * Gets an APK ready for install with a progress dialog showing. When the file already sits in the
 * app cache directory, onCreate hands its path to the handler as message 2; otherwise it starts a
 * background thread with the URL and that path. Other methods download through ApkInstaller, ask
 * the user to confirm the install, set file permissions with chmod, and close the screen from its
 * dialogs or when the install request returns.
 */
package com.velralio.android.shake;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dp.android.dialog.CustomDialog;
import com.dp.android.util.ApkInstaller;

import java.io.File;
import java.io.IOException;

public class DownloadInstallActivity extends BaseActivity {
	CustomDialog progressDialog;
	private final String tag = "DownloadInstallActivity";

	/**
	 * 创建一个Handler对象
	 */
	Handler handler = new DownloadHandler(this);

	public static void chmodFile(String permissions, String path) {
		// Runs chmod as a separate process and does not wait for it or check its exit status; only
		// an IOException from launching is reported.
		String command = "chmod " + permissions + " " + path;
		try {
			Runtime.getRuntime().exec(command);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void showInstallDialog(Context ctx, String apkPath) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
		alertDialog.setIcon(R.drawable.icon);
		alertDialog.setTitle(ctx.getResources().getString(R.string.download_apk_title));
		alertDialog.setMessage(ctx.getResources().getString(R.string.download_apk_install_confirm));
		// "Yes" hands the APK path to InstallClickListener; "no" goes to DownloadDismissListener.
		alertDialog.setPositiveButton(R.string.yes, new InstallClickListener(this, apkPath));
		alertDialog.setNegativeButton(ctx.getResources().getString(R.string.no), new DownloadDismissListener(this));
		alertDialog.show();
	}

	@Override
	protected final void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.download_loading);
	}

	/**
	 * 下载安装包的主要方法
	 */
	public final boolean downloadPackage(String url, String savePath) {
		boolean result = false;
		try {
			ApkInstaller installer = new ApkInstaller(this);
			// Any exception from the installer is printed and reported as false.
			result = installer.install(url, savePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 closes this screen; other request codes are ignored.
		if (requestCode == 0) {
			popActivity();
		}
	}

	/**
	 * Leaves the screen from its dialogs: back on the progress dialog, "no" on the install prompt.
	 */
	final void onDialogExit() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		popActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		setTitleText(title);

		progressDialog = new CustomDialog(DownloadInstallActivity.this, Globals.loadingDialogIds);
		progressDialog.setMessage(R.string.download_apk_message);
		// Cancelling the progress dialog goes to DownloadCancelListener.
		progressDialog.dialog.setOnCancelListener(new DownloadCancelListener(this));
		progressDialog.show();

		String urlStr = intent.getStringExtra("url");
		File cacheDir = getCacheDir();
		// The file name inside the cache directory is fixed, so each run reuses the same path.
		String saveFileName = cacheDir.getAbsolutePath() + "/ElongAndroid.apk";
		File apkFile = new File(saveFileName);

		// 创建一个Message
		Message msg = new Message();
		// A cached file skips the download entirely.
		if (apkFile.exists()) {
			msg.what = 2;
			msg.obj = saveFileName;
			handler.sendMessage(msg);
			return;
		}

		new Thread(new DownloadMessageRunnable(this, urlStr, saveFileName)).start();
	}
}
