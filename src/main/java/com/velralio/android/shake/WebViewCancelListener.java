/*
 * On dialog cancel, stops the WebViewActivity's page load and closes the activity unless its
 * loading flag is set.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;

final class WebViewCancelListener implements DialogInterface.OnCancelListener {

	final WebViewActivity activity;
	
	WebViewCancelListener(WebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCancel(final DialogInterface dialog) {
		activity.webView.stopLoading();
		if (!activity.loading) {
			activity.popActivity();
		}
	}

}
