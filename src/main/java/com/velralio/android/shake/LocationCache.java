/*
 * Reads the in-memory map first and falls back to the SharedPreferences file "location_cache"
 * through the current activity; put writes both.
 */
package com.velralio.android.shake;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/**
 * The last GetLocationListV2 reply of each city, kept in memory and in SharedPreferences.
 */
final class LocationCache {
	private static final String PREFS = "location_cache";
	private static final HashMap<String, String> replies = new HashMap<String, String>();

	static void put(Context ctx, String city, String json) {
		replies.put(city, json);
		// commit writes the preferences synchronously.
		ctx.getSharedPreferences(PREFS, 0).edit().putString(city, json).commit();
	}

	static String get(String city) {
		String json = replies.get(city);
		Activity activity = AppUtils.getCurrentActivity();
		// With no current activity only memory is searched, so the result can be null even when
		// the file holds the city.
		if (json == null && activity != null) {
			json = activity.getSharedPreferences(PREFS, 0).getString(city, null);
		}
		return json;
	}
}
