package com.velralio.android.shake;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dp.android.elong.cache.CacheManager;
import com.dp.android.util.CommentParser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * For the order, history and collection tests: the local store as a fresh install has it, orders
 * placed through the order form, hotels from the API stand-in kept as home keeps them, and touches
 * on list rows.
 */
final class StoredListSupport {
	private StoredListSupport() {
	}

	static ArrayList stored(Context ctx, String key) {
		return CacheManager.loadOrders(ctx, key);
	}

	/** Sends one action to the stand-in through the app's transport. */
	static JSONObject call(String path, String action, JSONObject req) throws Exception {
		String body = "action=" + action + "&compress=false&req=" + URLEncoder.encode(req.toString(), "utf-8");
		return CommentParser.post("http://mobile-api.example/jsonservice/" + path, CommentParser.buildBody(body), false, false);
	}

	/** Hotels near home's position, nearest first, as the home screen's shake receives them. */
	static JSONArray nearbyHotels() throws Exception {
		Calendar checkIn = AppUtils.now();
		Calendar checkOut = (Calendar) checkIn.clone();
		checkOut.add(Calendar.DATE, 1);
		JSONObject req = RequestParams.toJson().put("CheckInDate", AppUtils.toJsonDate(checkIn))
				.put("CheckOutDate", AppUtils.toJsonDate(checkOut)).put("Latitude", TestSupport.LATITUDE)
				.put("Longitude", TestSupport.LONGITUDE).put("Radius", 5000).put("PageSize", 10).put("PageIndex", 0);
		return call("hotel.aspx", "GetHotelList", req).getJSONArray("HotelList");
	}

	/** Keeps the hotel in the list as HomeActivity does after a shake or a save. */
	static void remember(Context ctx, JSONObject hotel, String key) {
		CacheManager.addOrder(ctx, hotel.toString(), key);
	}

	/**
	 * Books the hotel's room for tonight for the guest through the order form, as a user does;
	 * returns the record the success screen saved.
	 */
	static JSONObject placeOrder(String hotelId, String roomTypeId, String guest) throws Exception {
		HotelOrderSuccessActivity success = TestSupport.placeOrder(TestSupport.openOrderForm(hotelId, roomTypeId), guest).get();
		return CacheManager.findOrder(success, ((android.widget.TextView) success.findViewById(R.id.tv_order_no)).getText().toString());
	}

	/** Opens the home tab (1 history, 2 collection) and the screen it starts for a result. */
	static <T extends android.app.Activity> T openTab(HomeActivity home, int tab, Class<T> screen) {
		android.view.ViewGroup tabs = home.findViewById(R.id.home_tabs);
		tabs.getChildAt(tab).performClick();
		android.content.Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
		org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return activity;
	}

	/** A hotel near home's position other than the one on show. */
	static JSONObject otherHotel(String shownName) throws Exception {
		JSONArray hotels = nearbyHotels();
		for (int i = 0;; i++) {
			if (!hotels.getJSONObject(i).getString("HotelName").equals(shownName)) {
				return hotels.getJSONObject(i);
			}
		}
	}

	static String homeHotelName(HomeActivity home) {
		return ((android.widget.TextView) home.findViewById(R.id.home_hotel_name)).getText().toString();
	}

	static View row(ListView list, int position) {
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static void touch(View row, long down, int action, float x, long at) {
		MotionEvent event = MotionEvent.obtain(down, at, action, x, 20, 0);
		row.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A sideways swipe across the row. */
	static void swipe(View row) {
		long t = SystemClock.uptimeMillis();
		touch(row, t, MotionEvent.ACTION_DOWN, 20, t);
		touch(row, t, MotionEvent.ACTION_MOVE, 80, t + 30);
		touch(row, t, MotionEvent.ACTION_MOVE, 160, t + 60);
		touch(row, t, MotionEvent.ACTION_UP, 160, t + 90);
	}

	static void tap(View row) {
		long t = SystemClock.uptimeMillis();
		touch(row, t, MotionEvent.ACTION_DOWN, 20, t);
		touch(row, t, MotionEvent.ACTION_UP, 20, t + 40);
	}

	/** Presses the positive (true) or negative button of the newest dialog. */
	static void press(boolean positive) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(positive ? R.id.dialog_positive_button : R.id.dialog_negative_button).performClick();
	}

	static String message() {
		return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString();
	}
}
