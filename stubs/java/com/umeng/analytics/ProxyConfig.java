// Stand-in for the umeng analytics SDK's proxy helper (com.umeng.analytics): the proxy host of a
// mobile connection, from Android's connectivity service.
package com.umeng.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ProxyInfo;

public final class ProxyConfig {

	private ProxyConfig()
	{
	}

	/** The proxy host when the active network is mobile and has one, else null. */
	public static String getProxyHost(Context context)
	{
		try
		{
			ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE)
				return null;
			ProxyInfo proxy = manager.getDefaultProxy();
			return proxy == null || proxy.getHost() == null || proxy.getHost().length() == 0 ? null : proxy.getHost();
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
