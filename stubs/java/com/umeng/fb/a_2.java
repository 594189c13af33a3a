// Stand-in for the umeng feedback SDK's entry (com.umeng.fb.a_2), which no registry serves: opens
// the stand-in feedback screen.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

public final class a_2 {

	private a_2()
	{
	}

	public static void a(Context context)
	{
		Intent intent = new Intent(context, FeedbackActivity.class);
		if (!(context instanceof android.app.Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
