// Stand-in for the umeng analytics SDK's settings (com.umeng.analytics), which no registry serves.
// Reports go to the analytics path of the API stand-in, as plain form posts ("content" = the JSON).
// SessionReporter reaches the analytics path through the shake.server setting (JsonHelper.serverUrl)
// when it sends, so a setting changed after start is followed.
package com.umeng.analytics;

public final class SdkConfig {

	static boolean useDeflate = false;

	static final Object onlineConfigLock = new Object();

	static String channel = null;

	static final String[] urls = { "http://analytics.umeng.example/app_logs" };

	/** A resume later than this after the last pause starts a new session. */
	static long sessionTimeout = 30000L;

	static boolean trackActivities = true;

	static boolean trackLocation = true;

	static boolean trackUserInfo = true;

	private SdkConfig()
	{
	}
}
