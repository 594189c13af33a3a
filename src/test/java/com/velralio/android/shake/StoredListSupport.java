package com.velralio.android.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dp.android.elong.cache.CacheManager;
import com.dp.android.util.JsonHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
		// The body is form encoded, so the JSON in req must be URL-encoded.
		String body = "action=" + action + "&compress=false&req=" + URLEncoder.encode(req.toString(), "utf-8");
		return JsonHelper.post("http://mobile-api.example/jsonservice/" + path, JsonHelper.buildBody(body), false, false);
	}

	/** Hotels near home's position, nearest first, as the home screen's shake receives them. */
	static JSONArray nearbyHotels() throws Exception {
		// One night from today, as home asks for it.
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
		// Added last, so the screens show it first.
		CacheManager.addOrder(ctx, hotel.toString(), key);
	}

	/**
	 * Books the hotel's room for tonight for the guest through the order form, as a user does;
	 * returns the record the success screen saved.
	 */
	static JSONObject placeOrder(String hotelId, String roomTypeId, String guest) throws Exception {
		HotelOrderSuccessActivity success = TestSupport.placeOrder(TestSupport.openOrderForm(hotelId, roomTypeId), guest).get();
		// The record is found by the order number the success screen shows.
		return CacheManager.findOrder(success, ((android.widget.TextView) success.findViewById(R.id.tv_order_no)).getText().toString());
	}

	/** Opens the home tab (1 history, 2 collection) and the screen it starts for a result. */
	static <T extends android.app.Activity> T openTab(HomeActivity home, int tab, Class<T> screen) {
		android.view.ViewGroup tabs = home.findViewById(R.id.home_tabs);
		tabs.getChildAt(tab).performClick();
		android.content.Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Lets the list fill from the store before the caller reads rows.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** A hotel near home's position other than the one on show. */
	static JSONObject otherHotel(String shownName) throws Exception {
		JSONArray hotels = nearbyHotels();
		// No bound: if every hotel has shownName, getJSONObject throws a JSONException past the
		// end.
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
		// getChildAt counts only visible rows; returns null for a row scrolled off screen.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static void touch(View row, long down, int action, float x, long at) {
		// y is fixed at 20 and metaState is 0; each event is recycled once it has been dispatched.
		MotionEvent event = MotionEvent.obtain(down, at, action, x, 20, 0);
		row.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A sideways swipe across the row. */
	static void swipe(View row) {
		// Every event shares the down time, so the four make one gesture: 140 px sideways over 90
		// ms.
		long t = SystemClock.uptimeMillis();
		touch(row, t, MotionEvent.ACTION_DOWN, 20, t);
		touch(row, t, MotionEvent.ACTION_MOVE, 80, t + 30);
		touch(row, t, MotionEvent.ACTION_MOVE, 160, t + 60);
		touch(row, t, MotionEvent.ACTION_UP, 160, t + 90);
	}

	static void tap(View row) {
		long t = SystemClock.uptimeMillis();
		// Down and up at the same x 40 ms apart, so the row sees a tap rather than a swipe.
		touch(row, t, MotionEvent.ACTION_DOWN, 20, t);
		touch(row, t, MotionEvent.ACTION_UP, 20, t + 40);
	}

	/** Presses the positive (true) or negative button of the newest dialog. */
	static void press(boolean positive) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Throws a NullPointerException when no dialog has been shown yet.
		dialog.findViewById(positive ? R.id.dialog_positive_button : R.id.dialog_negative_button).performClick();
	}

	static String message() {
		return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((android.widget.TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * A screen of hotels kept from home (J16 history, J17 collection), with the steps their tests
	 * share: its store key, home tab and list, a row's name, price, address and distance, the row's
	 * delete button and the screen's clear button.
	 */
	static final class KeptHotelsScreen<T extends android.app.Activity> {
		private final Class<T> type;
		private final String key;
		private final int tab, listId, nameId, priceId, addressId, distanceId, deleteId, clearId;

		KeptHotelsScreen(Class<T> type, String key, int tab, int listId, int nameId, int priceId, int addressId,
				int distanceId, int deleteId, int clearId) {
			this.type = type;
			this.key = key;
			this.tab = tab;
			this.listId = listId;
			this.nameId = nameId;
			this.priceId = priceId;
			this.addressId = addressId;
			this.distanceId = distanceId;
			this.deleteId = deleteId;
			this.clearId = clearId;
		}

		/**
		 * With home's hotel kept and an earlier one stored, the screen from home's tab lists both,
		 * newest first; a tap on the earlier one closes it and brings that hotel back to home.
		 */
		void tapBringsAHotelBackToHome(HomeActivity home) throws Exception {
			String shown = homeHotelName(home);
			JSONObject earlier = otherHotel(shown);
			// Stored after home's hotel, so it becomes the newest entry and lands on row 0.
			remember(RuntimeEnvironment.getApplication(), earlier, key);
			T activity = openTab(home, tab, type);
			ListView list = activity.findViewById(listId);

			// Two rows means the store held only home's shown hotel before.
			assertEquals(2, list.getCount());
			assertEquals(earlier.getString("HotelName"), text(row(list, 0), nameId));
			assertEquals(shown, text(row(list, 1), nameId));
			tap(row(list, 0));
			assertTrue(activity.isFinishing());
			// Robolectric does not link the activities, so the result is handed to home by hand.
			shadowOf(home).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
			assertEquals(earlier.getString("HotelName"), homeHotelName(home));
		}

		/**
		 * Three hotels stored: the newest row shows its name, price, address and distance; a swipe
		 * shows its delete button, which deletes that hotel. Screenshots "name" and "name_delete".
		 */
		void rowsShowTheHotelAndASwipeDeletesTheSwipedOne(String name) throws Exception {
			Context ctx = RuntimeEnvironment.getApplication();
			JSONArray hotels = nearbyHotels();
			// Stored in order 0, 1, 2, so hotel 2 is the newest and sits on top.
			for (int i = 0; i < 3; i++) {
				remember(ctx, hotels.getJSONObject(i), key);
			}
			// Built directly, not from home's tab, so it has no start intent.
			T activity = Robolectric.buildActivity(type).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			ListView list = activity.findViewById(listId);

			JSONObject newest = hotels.getJSONObject(2);
			View top = row(list, 0);
			assertEquals(newest.getString("HotelName"), text(top, nameId));
			// Math.rint rounds half to even: 299.5 gives 300, 300.5 gives 300 as well.
			assertEquals(Globals.formatPrice((int) Math.rint(newest.getDouble("LowestPrice")), newest.getString("Currency")),
					text(top, priceId));
			assertEquals(newest.getString("Address"), text(top, addressId));
			// Metres to kilometres with one decimal: 1234 m shows as 1.2 km.
			assertEquals(String.format("%.1f公里", newest.getDouble("Distance") / 1000), text(top, distanceId));
			TestSupport.screenshot(activity.getWindow().getDecorView(), name);

			swipe(top);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.VISIBLE, top.findViewById(deleteId).getVisibility());
			TestSupport.screenshot(activity.getWindow().getDecorView(), name + "_delete");
			top.findViewById(deleteId).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(2, list.getCount());
			assertEquals(2, stored(ctx, key).size());
			// The HotelId must be absent from the stored entries, not just from the list.
			assertFalse(stored(ctx, key).toString().contains(newest.getString("HotelId")));
		}

		/** Clear asks the confirm question and empties the store and list; the empty notice's OK closes the screen. */
		void clearEmptiesTheListAndTheEmptyNoticeClosesTheScreen(String confirm, String empty) throws Exception {
			Context ctx = RuntimeEnvironment.getApplication();
			remember(ctx, nearbyHotels().getJSONObject(0), key);
			T activity = Robolectric.buildActivity(type).setup().get();

			activity.findViewById(clearId).performClick();
			assertEquals(confirm, message());
			// The first press confirms the clear; the empty notice comes up after it.
			press(true);
			assertEquals(0, stored(ctx, key).size());
			assertEquals(0, ((ListView) activity.findViewById(listId)).getCount());
			assertEquals(empty, message());
			press(true);
			assertTrue(activity.isFinishing());
		}
	}
}
