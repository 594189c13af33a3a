package com.umeng.analytics;

import android.content.Context;

import com.umeng.common.UmengLog;

import org.json.JSONObject;

/**
 * Sends one report on the report thread; a failing message is logged so that it cannot stop the
 * thread.
 */
final class MessageTask implements Runnable {

    private final Context context;
    private final JSONObject message;

    MessageTask(Context context, JSONObject message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        // Only Exception is caught, so an Error still propagates. Each message is tried once here.
        try {
            SessionReporter.tryToSendMessage(context, message);
        } catch (Exception e) {
            UmengLog.error("MobclickAgent", "Exception occurred when sending message.", e);
        }
    }
}
