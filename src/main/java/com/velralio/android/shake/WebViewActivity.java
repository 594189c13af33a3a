/*
 * Shows a web page whose title and url come from the launching Intent's "title" and "url" extras.
 * onCreate enables zoom and JavaScript, then builds a loading dialog whose cancel goes to
 * WebViewCancelListener. It attaches WebViewLoadClient, shows the dialog and then loads the url.
 * Both helpers are built with this activity, so they share its loading, loadingDialog and webView
 * fields. onPause and onResume turn WebView platform notifications off and on.
 */
package com.velralio.android.shake;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dp.android.dialog.CustomDialog;
import com.dp.android.util.WapProxyChecker;

public class WebViewActivity extends BaseActivity
{

    private final String tag = "WebViewActivity";

    boolean loading;
    CustomDialog loadingDialog;
    WebView webView;

    public WebViewActivity()
    {
    }

    @Override
    protected final void initViews(Bundle bundle)
    {
        setContentView(R.layout.webview);
    }

    @Override
    public final void releaseResources()
    {
        // The view reference is dropped before the superclass releases its own resources.
        webView = null;
        super.releaseResources();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        loading = false;
        Intent intent = getIntent();
        setTitleText(intent.getStringExtra("title"));
        webView = (WebView)findViewById(R.id.webview_view);
        if(WapProxyChecker.isWapNetwork(this))
            webView.setHttpAuthUsernamePassword("10.0.0.172", "", "", "");
        WebSettings websettings = webView.getSettings();
        websettings.setSupportZoom(true);
        websettings.setBuiltInZoomControls(true);
        websettings.setJavaScriptEnabled(true);
        webView.requestFocusFromTouch();
        loadingDialog = new CustomDialog(this, Globals.loadingDialogIds);
        loadingDialog.setMessage(R.string.webview_loading);
        // Cancelling the loading dialog goes to WebViewCancelListener, which is built with this activity.
        loadingDialog.dialog.setOnCancelListener(new WebViewCancelListener(this));
        String url = intent.getStringExtra("url");
        webView.setWebViewClient(new WebViewLoadClient(this));
        // The dialog is shown before loadUrl, so it is already on screen when WebViewLoadClient
        // starts receiving page events.
        loadingDialog.show();
        webView.loadUrl(url);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        WebView.disablePlatformNotifications();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        WebView.enablePlatformNotifications();
    }

}
