package com.velralio.android.shake;

import android.content.Context;

import com.dp.android.validation.ValidationLoader;

/**
 * Start-up work that follows Globals.initialize: loads the input validators the order forms use.
 */
final class StartupHelper {
	static void start(Context ctx) {
		ValidationLoader.loadConfig(ctx);
	}
}
