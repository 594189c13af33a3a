package com.velralio.android.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import stubserver.ApiServer;

/**
 * Shared by the tests: one API stand-in per JVM (shake.server points the app at it), waiting for
 * background work, home as the launcher starts it, the shake, and screenshots.
 */
public final class TestSupport {
	private static ApiServer server;

	/**
	 * Called by each test's set-up. Each test also has a new data folder while static state stays,
	 * so the app's store is dropped and seeds its file there again, as at the app's start.
	 */
	public static synchronized ApiServer server() {
		// Started once per JVM; port 0 takes any free port.
		if (server == null) {
			server = ApiServer.start(0);
		}
		// The app reads shake.server to find the server.
		System.setProperty("shake.server", server.url());
		try {
			// Nulling the singleton makes the next use build it again in this test's data folder.
			java.lang.reflect.Field store = com.dp.android.elong.cache.HistoryTracker.class.getDeclaredField("instance");
			store.setAccessible(true);
			store.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return server;
	}

	/** Runs the main looper and sleeps until cond holds; fails after about 10 s. */
	public static void waitFor(BooleanSupplier cond) {
		// Wall-clock deadline; each pass idles the main looper first so posted callbacks can make
		// cond true.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			// Checked before the deadline, so a condition met on the last pass still passes.
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not met within 10 s");
			}
			try {
				// The sleep gives background threads time to move on between passes.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				fail("interrupted");
			}
		}
	}

	/** Draws the view into target/screens/<name>.png (use with @GraphicsMode(NATIVE)). */
	public static void screenshot(View root, String name) throws Exception {
		// createBitmap throws when the width or height is 0, so the view must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Opens the details screen of the hotel as the list does and taps the room's row: the order
	 * form it starts.
	 */
	public static org.robolectric.android.controller.ActivityController<HotelOrderFillinActivity> openOrderForm(
			String hotelId, String roomTypeId) throws Exception {
		java.util.Calendar checkIn = AppUtils.now();
		java.util.Calendar checkOut = (java.util.Calendar) checkIn.clone();
		checkOut.add(java.util.Calendar.DATE, 1);
		// The same temps the list puts before it opens the details screen.
		Globals.putTempObject("jparams", RequestParams.toJson().put("HotelId", hotelId)
				.put("CheckInDate", AppUtils.toJsonDate(checkIn)).put("CheckOutDate", AppUtils.toJsonDate(checkOut)));
		java.util.HashMap<String, Object> hotelInfo = new java.util.HashMap<String, Object>();
		hotelInfo.put("HotelId", hotelId);
		hotelInfo.put("HotelName", "");
		Globals.putTempObject("hotel_info", hotelInfo);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(),
				HotelDetailsActivity.class).putExtra("jaction", "GetHotelDetail")
				.putExtra("jurl", "http://api.travel.example/jsonservice/hotel.aspx");
		HotelDetailsActivity details = Robolectric.buildActivity(HotelDetailsActivity.class, intent)
				.setup().get();
		// Set when the details response has been handled.
		waitFor(() -> details.roomList != null);
		int row = 0;
		// Throws IndexOutOfBoundsException if the hotel has no such room type.
		while (!roomTypeId.equals(((java.util.HashMap) details.roomList.get(row)).get("RoomTypeId"))) {
			row++;
		}
		android.widget.ListView rooms = details.roomListView;
		// Rows sit after the header views, so the adapter position adds the header count.
		rooms.getAdapter().getView(rooms.getHeaderViewsCount() + row, null, rooms).performClick();
		return Robolectric.buildActivity(HotelOrderFillinActivity.class,
				shadowOf(details).getNextStartedActivity()).setup();
	}

	/**
	 * Fills the form's first guest and the phone, submits, and opens the success screen the form
	 * starts (the form paused behind it), as the user places an order.
	 */
	public static org.robolectric.android.controller.ActivityController<HotelOrderSuccessActivity> placeOrder(
			org.robolectric.android.controller.ActivityController<HotelOrderFillinActivity> form, String guest) {
		HotelOrderFillinActivity activity = form.get();
		((TextView) activity.findViewById(R.id.guest_name_one)).setText(guest);
		((TextView) activity.findViewById(R.id.call_phone)).setText("13800138000");
		activity.findViewById(R.id.submit).performClick();
		// Peek leaves the intent queued for getNextStartedActivity below.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// The form is paused before the success screen starts, as in a real switch.
		form.pause();
		Intent success = shadowOf(activity).getNextStartedActivity();
		assertEquals(HotelOrderSuccessActivity.class.getName(), success.getComponent().getClassName());
		return Robolectric.buildActivity(HotelOrderSuccessActivity.class, success).setup();
	}

	static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** The device position launchHome gives home. */
	static final double LATITUDE = 39.915, LONGITUDE = 116.404;

	/** Home from the launcher with a device position at Wangfujing, Beijing, located and listening for shakes. */
	public static HomeActivity launchHome() {
		Context context = RuntimeEnvironment.getApplication();
		// Added only when missing, so repeated launches in a JVM register a single accelerometer.
		if (sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
			shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		}
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(LATITUDE);
		location.setLongitude(LONGITUDE);
		// A current time keeps the fix from looking stale.
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
		// Home registers for shakes only after it has started and located itself.
		waitFor(() -> shadowOf(sensors()).hasListener(HomeActivity.shakeDetector));
		return home;
	}

	/**
	 * A resting sample, then a jolt 120 ms later that passes the detector's threshold (it samples
	 * at most every 100 ms, so the rest waits that long after any earlier shake).
	 */
	public static void shake() throws InterruptedException {
		Sensor sensor = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The detector samples at most every 100 ms, so 120 ms keeps this rest sample from being
		// dropped after an earlier shake.
		Thread.sleep(120);
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] { 0, 0, 9.8F }).build());
		Thread.sleep(120);
		// Magnitude sqrt(900 + 900 + 400), about 46.9, against 9.8 at rest.
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] { 30, 30, -20 }).build());
	}

	/** Shakes and waits until home has asked for hotels and listens again. */
	public static void shakeForHotels() throws InterruptedException {
		// server() also drops the store's singleton, as set-up does.
		int sent = server().count("GetHotelList");
		shake();
		waitFor(() -> server.count("GetHotelList") == sent + 1 && shadowOf(sensors()).hasListener(HomeActivity.shakeDetector));
	}

	/**
	 * Home located at Wangfujing (its title names the street), a shake for hotels, the shown hotel's
	 * details, then its "查看全部" button: the hotel list it opens.
	 */
	public static HotelListActivity hotelListFromHome() throws InterruptedException {
		HomeActivity home = launchHome();
		// The street title shows that home has its position before the shake.
		waitFor(() -> "王府井大街附近".equals(((TextView) home.findViewById(R.id.title_left_text)).getText().toString()));
		shakeForHotels();
		// the shown hotel's details first: they put their own temps
		home.findViewById(R.id.home_hotel).performClick();
		// Discards the details intent, so the next one read is the list's.
		shadowOf(home).getNextStartedActivity();
		home.findViewById(R.id.home_hotel_list).performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(HotelListActivity.class.getName(), open.getComponent().getClassName());
		return Robolectric.buildActivity(HotelListActivity.class, open).setup().get();
	}
}
