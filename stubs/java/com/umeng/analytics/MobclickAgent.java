// Stand-in for the umeng analytics SDK's facade (com.umeng.analytics.MobclickAgent), which no
// registry serves: hands each call on to the app's SessionReporter.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public final class MobclickAgent {

	private MobclickAgent()
	{
	}

	public static void onResume(Context context)
	{
		SessionReporter.startSession(context);
	}

	public static void onPause(Context context)
	{
		SessionReporter.endSessionAsync(context);
	}

	public static void reportError(Context context, String error)
	{
		SessionReporter.reportError(context, error);
	}

	public static void onEvent(Context context, String tag)
	{
		SessionReporter.recordEventTag(context, tag);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map)
	{
		SessionReporter.recordEvent(context, eventId, map);
	}
}
