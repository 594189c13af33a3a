package com.velralio.android.shake;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dp.android.dialog.CustomDialog;
import com.dp.android.util.ActivityChecker;

/**
 * Shows the page named by the "url" extra with the title from the "title" extra.
 */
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
        webView = null;
        super.releaseResources();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        loading = false;
        Intent intent = getIntent();
        String s = intent.getStringExtra("title");
        setTitleText(s);
        webView = (WebView)findViewById(R.id.webview_view);
        // On a WAP connection, HTTP auth credentials are registered for the proxy host before
        // anything loads.
        boolean flag = ActivityChecker.isWapNetwork(this);
        if(flag)
            webView.setHttpAuthUsernamePassword("10.0.0.172", "", "", "");
        WebSettings websettings = webView.getSettings();
        websettings.setSupportZoom(true);
        websettings.setBuiltInZoomControls(true);
        // JavaScript is enabled for every URL passed in, so the page shown depends entirely on the
        // caller's extra.
        websettings.setJavaScriptEnabled(true);
        webView.requestFocusFromTouch();
        CustomDialog customdialog = new CustomDialog(this, Globals.sortIconIds);
        loadingDialog = customdialog;
        CustomDialog customdialog1 = loadingDialog;
        customdialog1.setMessage(R.string.webview_loading);
        CustomDialog customdialog2 = loadingDialog;
        WebViewCancelListener cancellistener = new WebViewCancelListener(this);
        android.content.DialogInterface.OnCancelListener oncancellistener = cancellistener;
        // Cancelling the loading dialog goes to WebViewCancelListener, which is built with this activity.
        customdialog2.dialog.setOnCancelListener(oncancellistener);
        String s1 = intent.getStringExtra("url");
        webView.setWebViewClient(new WebViewLoadClient(this));
        loadingDialog.show();
        webView.loadUrl(s1);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Paired with enablePlatformNotifications in onResume so the WebView only gets platform
        // updates while it is in the foreground.
        WebView.disablePlatformNotifications();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        WebView.enablePlatformNotifications();
    }

}
