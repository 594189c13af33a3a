// Stand-in for the umeng SDK's resource lookup (com.umeng.b.c), which no registry serves: finds
// view ids by name in the app's resources.
package com.umeng.b;

import android.content.Context;

public final class c {

	private static Context context;

	private c()
	{
	}

	/** Remembers the context whose package the names are looked up in. */
	public static void a(Context ctx)
	{
		context = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
	}

	/** The id of the view named so, or 0. */
	public static int a(String name)
	{
		return context == null ? 0 : context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
