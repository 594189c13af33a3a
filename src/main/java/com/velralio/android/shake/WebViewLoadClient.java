package com.velralio.android.shake;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages in the web view and ends its loading dialog once the page is there, after which
 * cancelling no longer leaves the screen.
 */
final class WebViewLoadClient extends WebViewClient {
	final WebViewActivity activity;

	WebViewLoadClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// onPageFinished can run for every page, and dismissing an already closed dialog does
		// nothing.
		activity.loading = true;
		activity.loadingDialog.dismiss();
	}
}
