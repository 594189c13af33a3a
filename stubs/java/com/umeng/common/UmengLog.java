// Stand-in for the umeng SDK's log helper (com.umeng.common), which no registry serves: writes to
// android.util.Log.
package com.umeng.common;

import android.util.Log;

public final class UmengLog {

	private UmengLog()
	{
	}

	public static void info(String tag, String message)
	{
		Log.i(tag, message);
	}

	public static void info(String tag, String message, Throwable error)
	{
		Log.i(tag, message, error);
	}

	public static void warn(String tag, String message)
	{
		Log.w(tag, message);
	}

	public static void error(String tag, String message)
	{
		Log.e(tag, message);
	}

	public static void error(String tag, String message, Throwable error)
	{
		Log.e(tag, message, error);
	}
}
