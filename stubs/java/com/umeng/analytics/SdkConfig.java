// Stand-in for the umeng analytics SDK's settings (com.umeng.analytics), which no registry serves.
// Reports go to the analytics path of the API stand-in, as plain form posts ("content" = the JSON).
package com.umeng.analytics;

import java.net.URI;

public final class SdkConfig {

	static boolean useDeflate = false;

	static final Object onlineConfigLock = new Object();

	static String channel = null;

	static final String[] urls = { serverUrl("http://analytics.umeng.example/app_logs") };

	/** A resume later than this after the last pause starts a new session. */
	static long sessionTimeout = 30000L;

	static boolean trackActivities = true;

	static boolean trackLocation = true;

	static boolean trackUserInfo = true;

	private SdkConfig()
	{
	}

	/** The url with scheme, host and port replaced by the system property shake.server when it is set. */
	public static String serverUrl(String url)
	{
		String server = System.getProperty("shake.server");
		if (server == null || server.length() == 0)
			return url;
		URI uri = URI.create(url);
		String rest = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
		return server.replaceAll("/+$", "") + rest;
	}
}
