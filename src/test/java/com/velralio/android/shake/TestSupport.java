package com.velralio.android.shake;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/**
 * Shared by the tests: one API stand-in per JVM (shake.server points the app at it), waiting for
 * background work, and screenshots.
 */
public final class TestSupport {
	private static ApiServer server;

	public static synchronized ApiServer server() {
		if (server == null) {
			server = ApiServer.start(0);
		}
		System.setProperty("shake.server", server.url());
		return server;
	}

	/** Runs the main looper and sleeps until cond holds; fails after about 10 s. */
	public static void waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not met within 10 s");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				fail("interrupted");
			}
		}
	}

	/** Draws the view into target/screens/<name>.png (use with @GraphicsMode(NATIVE)). */
	public static void screenshot(View root, String name) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Opens the details screen of the hotel as the list does and taps the room's row: the order
	 * form it starts. Each test has a new data directory, so the order store seeds its file there again.
	 */
	public static org.robolectric.android.controller.ActivityController<HotelOrderFillinActivity> openOrderForm(
			String hotelId, String roomTypeId) throws Exception {
		java.lang.reflect.Field store = com.dp.android.elong.cache.HistoryTracker.class.getDeclaredField("instance");
		store.setAccessible(true);
		store.set(null, null);
		java.util.Calendar checkIn = AppUtils.now();
		java.util.Calendar checkOut = (java.util.Calendar) checkIn.clone();
		checkOut.add(java.util.Calendar.DATE, 1);
		Globals.putTempObject("jparams", RequestParams.toJson().put("HotelId", hotelId)
				.put("CheckInDate", AppUtils.toJsonDate(checkIn)).put("CheckOutDate", AppUtils.toJsonDate(checkOut)));
		java.util.HashMap<String, Object> hotelInfo = new java.util.HashMap<String, Object>();
		hotelInfo.put("HotelId", hotelId);
		hotelInfo.put("HotelName", "");
		Globals.putTempObject("hotel_info", hotelInfo);
		android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
				HotelDetailsActivity.class).putExtra("jaction", "GetHotelDetail")
				.putExtra("jurl", "http://api.travel.example/jsonservice/hotel.aspx");
		HotelDetailsActivity details = org.robolectric.Robolectric.buildActivity(HotelDetailsActivity.class, intent)
				.setup().get();
		waitFor(() -> details.roomList != null);
		int row = 0;
		while (!roomTypeId.equals(((java.util.HashMap) details.roomList.get(row)).get("RoomTypeId"))) {
			row++;
		}
		android.widget.ListView rooms = details.roomListView;
		rooms.getAdapter().getView(rooms.getHeaderViewsCount() + row, null, rooms).performClick();
		return org.robolectric.Robolectric.buildActivity(HotelOrderFillinActivity.class,
				shadowOf(details).getNextStartedActivity()).setup();
	}
}
