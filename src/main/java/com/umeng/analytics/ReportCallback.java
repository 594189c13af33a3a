package com.umeng.analytics;

import org.json.JSONObject;

/**
 * Receives the online configuration that the analytics server returns.
 */
public interface ReportCallback {

    void onDataReceived(JSONObject config);
}
