// Stand-in for the umeng analytics SDK's short-named facade (com.umeng.a.a_2), which no registry
// serves: hands each call on to the app's SessionReporter.
package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.SessionReporter;

public final class a_2 {

	private a_2()
	{
	}

	/** The screen pauses: ends the session's current part. */
	public static void a(Context context)
	{
		SessionReporter.endSessionAsync(context);
	}

	/** The screen resumes: starts or extends the session. */
	public static void b(Context context)
	{
		SessionReporter.startSession(context);
	}

	/** Reports an error text. */
	public static void a(Context context, String error)
	{
		SessionReporter.reportError(context, error);
	}
}
