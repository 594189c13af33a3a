package com.velralio.android.shake;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dp.android.elong.cache.CacheManager;
import com.dp.android.elong.cache.HistoryTracker;
import com.dp.android.util.CommentParser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * For the order, history and collection tests: the local store as a fresh install has it, records
 * written the way the order success and home screens write them, hotels and orders from the API
 * stand-in, and touches on list rows.
 */
final class StoredListSupport {
	private StoredListSupport() {
	}

	/** The three empty lists that HistoryTracker seeds on a fresh install. */
	static void freshStore(Context ctx) {
		HashMap map = new HashMap();
		map.put("key_history", new ArrayList<String>());
		map.put("key_collection", new ArrayList<String>());
		map.put("key_orderlist", new ArrayList<String>());
		HistoryTracker.getInstance(ctx).writeMap(ctx, map);
	}

	static ArrayList stored(Context ctx, String key) {
		return CacheManager.loadOrders(ctx, key);
	}

	/** Sends one action to the stand-in through the app's transport. */
	static JSONObject call(String path, String action, JSONObject req) throws Exception {
		String body = "action=" + action + "&compress=false&req=" + URLEncoder.encode(req.toString(), "utf-8");
		return CommentParser.post("http://mobile-api.example/jsonservice/" + path, CommentParser.buildBody(body), false, false);
	}

	private static JSONObject stay(JSONObject req, String in, String out) throws Exception {
		Calendar checkIn = AppUtils.now();
		Calendar checkOut = (Calendar) checkIn.clone();
		checkOut.add(Calendar.DATE, 1);
		return req.put(in, AppUtils.toJsonDate(checkIn)).put(out, AppUtils.toJsonDate(checkOut));
	}

	/** Hotels near Wangfujing, nearest first, as the home screen's shake receives them. */
	static JSONArray nearbyHotels() throws Exception {
		JSONObject req = stay(RequestParams.toJson(), "CheckInDate", "CheckOutDate").put("Latitude", 39.91948)
				.put("Longitude", 116.419751).put("Radius", 5000).put("PageSize", 10).put("PageIndex", 0);
		return call("hotel.aspx", "GetHotelList", req).getJSONArray("HotelList");
	}

	/** Keeps the hotel in the list as HomeActivity does after a shake or a save. */
	static void remember(Context ctx, JSONObject hotel, String key) {
		CacheManager.addOrder(ctx, hotel.toString(), key);
	}

	/**
	 * Places a one-room order for tonight at the stand-in as the order form sends it, then opens
	 * the success screen with the order form's temps; returns the record that screen saved.
	 */
	static JSONObject placeOrder(Context ctx, String hotelId, String guest) throws Exception {
		JSONObject detail = call("hotel.aspx", "GetHotelDetail",
				stay(RequestParams.toJson().put("HotelId", hotelId), "CheckInDate", "CheckOutDate"));
		JSONObject room = null;
		JSONArray rooms = detail.getJSONArray("Rooms");
		for (int i = 0; i < rooms.length() && room == null; i++) {
			JSONObject r = rooms.getJSONObject(i);
			if (r.getBoolean("IsAvailable") && !r.getJSONObject("VouchSet").getBoolean("NeedVouch")) {
				room = r;
			}
		}
		JSONObject slot = room.getJSONArray("HoldingTimeOptions").getJSONObject(0);
		JSONObject req = stay(RequestParams.toJson(), "ArriveDate", "LeaveDate").put("HotelId", hotelId)
				.put("RoomTypeId", room.getString("RoomTypeId")).put("RatePlanID", room.getInt("RatePlanId"))
				.put("ArriveTimeEarly", slot.getString("ArriveTimeEarly")).put("ArriveTimeLate", slot.getString("ArriveTimeLate"))
				.put("TotalPrice", room.getDouble("TotalPrice")).put("RoomCount", 1).put("GuestNames", new JSONArray().put(guest))
				.put("GuestType", room.getString("GuestType")).put("ConnectorMobile", "13800138000").put("Currency", "RMB")
				.put("VouchSetType", 0);
		JSONObject placed = call("hotel.aspx", "GeneratHotelOrder", req);
		// The temps the order form leaves for the success screen, which saves the record.
		Calendar checkIn = AppUtils.now();
		Globals.putTempObject("HotelName", detail.getString("HotelName"));
		Globals.putTempObject("Address", detail.getString("Address"));
		Globals.putTempObject("checkinman", guest);
		Globals.putTempObject("checkinDate", "今天");
		Globals.putTempObject("roomNights", "1晚");
		Globals.putTempObject("roomNumber", Integer.valueOf(1));
		Globals.putTempObject("arriveTime", slot.getString("ShowTime"));
		Globals.putTempObject("Currency", "RMB");
		Globals.putTempObject("orderAmount", Double.valueOf(room.getDouble("TotalPrice")));
		Globals.putTempObject("checkinDate4Order", checkIn);
		Globals.putTempObject("HotelId", hotelId);
		Globals.putTempObject("NewStarCode", Integer.valueOf(detail.getInt("NewStarCode")));
		Globals.putTempObject("RoomTypeName", room.getString("RoomTypeName"));
		Globals.putTempObject("Latitude", "" + detail.getDouble("Latitude"));
		Globals.putTempObject("Longitude", "" + detail.getDouble("Longitude"));
		Robolectric.buildActivity(HotelOrderSuccessActivity.class,
				new android.content.Intent(ctx, HotelOrderSuccessActivity.class).putExtra("OrderNo", placed.getString("OrderNo")))
				.setup();
		return CacheManager.findOrder(ctx, placed.getString("OrderNo"));
	}

	/** The launcher at Wangfujing, ready to shake. */
	static HomeActivity startHome(Context ctx) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(39.91948);
		location.setLongitude(116.419751);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestSupport.waitFor(() -> home.located);
		return home;
	}

	/** A shake on home (what the shake detector reports); returns the name of the hotel shown. */
	static String shake(HomeActivity home) {
		home.findViewById(R.id.home_hotel).setVisibility(View.GONE);
		home.onShake();
		TestSupport.waitFor(() -> home.findViewById(R.id.home_hotel).getVisibility() == View.VISIBLE);
		return homeHotelName(home);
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

	/** A hotel near Wangfujing other than the one on show. */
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
