package com.velralio.android.shake;

import android.app.Dialog;
import android.content.Context;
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
	 * Places a one-room order for tomorrow's stay at the stand-in and saves the record with the
	 * fields HotelOrderSuccessActivity saves; returns the record.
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
		Calendar checkIn = AppUtils.now();
		String date = checkIn.get(Calendar.YEAR) + "-" + (checkIn.get(Calendar.MONTH) + 1) + "-" + checkIn.get(Calendar.DAY_OF_MONTH);
		JSONObject order = new JSONObject().put("OrderNo", placed.getString("OrderNo")).put("HotelId", hotelId)
				.put("NewStarCode", "" + detail.getInt("NewStarCode")).put("OrderStatus", "已提交").put("BookDate", date)
				.put("Currency", "RMB").put("TotalPrice", Globals.formatPrice(AppUtils.roundToInt(room.getDouble("TotalPrice")), "RMB"))
				.put("HotelName", detail.getString("HotelName")).put("Address", detail.getString("Address"))
				.put("VouchSet", "前台现付").put("LiveingPeople", guest).put("LiveingDate", date)
				.put("LivingDays", "1晚").put("RoomTypeName", room.getString("RoomTypeName"))
				.put("arrivetime", slot.getString("ShowTime")).put("Latitude", "" + detail.getDouble("Latitude"))
				.put("Longitude", "" + detail.getDouble("Longitude"));
		CacheManager.addOrder(ctx, order.toString(), "key_orderlist");
		return order;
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
