/*
 * Starts the home screen the way the launcher does and checks its start, position, shake and
 * nothing-found paths against the test API server. Each test first waits until the home switcher
 * shows child 1. Shake settings are written to Globals.settingsStore before shaking. The result is
 * then checked in the last request the server received, the hotel shown, the cached history and
 * the global hotel list.
 */
package com.velralio.android.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dp.android.elong.cache.CacheManager;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import stubserver.ApiServer;

/** The home screen from the launcher: start (J1), locate (J2), shake (J3), nothing found. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
	private ApiServer server;
	private Context context;
	private SensorManager sensors;

	@Before
	public void setUp() {
		server = TestSupport.server();
		context = RuntimeEnvironment.getApplication();
		sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// Without an accelerometer in the shadow sensor manager the shake detector has no sensor
		// to register on; the last test checks that listener directly.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	private HomeActivity launch() {
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Confirms that the manifest's launcher intent resolves to HomeActivity, so building from
		// it tests the real entry point.
		assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
		TestSupport.waitFor(() -> ((ViewSwitcher) home.findViewById(R.id.home_switcher)).getDisplayedChild() == 1);
		return home;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsHomeScreenAndChecksVersion() throws Exception {
		// The count is read before launch so that exactly one new GetVersionInfo call can be
		// awaited, whatever earlier tests sent.
		int checks = server.count("GetVersionInfo");
		HomeActivity home = launch();
		assertEquals("正在定位…", text(home.getWindow().getDecorView(), R.id.title_left_text));
		TestSupport.waitFor(() -> server.count("GetVersionInfo") == checks + 1);
		// The server's 1.1.0 is newer than the app's version code 1: BaseActivity's update prompt.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// messageDialogIds[3] is used throughout these tests as the message text view of AppUtils'
		// dialogs.
		assertTrue(text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), AppUtils.messageDialogIds[3]).contains("摇一摇找酒店更快更准"));
		TestSupport.screenshot(home.getWindow().getDecorView(), "home_start");
	}

	@Test
	public void positionGivesNearbyTitleAndCity() throws Exception {
		HomeActivity home = TestSupport.launchHome();
		// The title only changes once the position reply is handled, so waiting on it makes the
		// city and latitude in Globals safe to read.
		TestSupport.waitFor(() -> "王府井大街附近".equals(text(home.getWindow().getDecorView(), R.id.title_left_text)));
		assertEquals("北京", Globals.currentCity);
		assertEquals(39.909, Globals.latitude, 1e-6);
		assertEquals("当前城市：北京\n摇一摇手机，查找附近的酒店", text(home.getWindow().getDecorView(), R.id.home_hint));
	}

	@Test
	public void shakeSendsSettingsShowsHotelAndRecordsHistory() throws Exception {
		HomeActivity home = TestSupport.launchHome();
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// price 300-600, any star, 5 km
		Globals.settingsStore.putInt("shake_hotellist_pricerange_setting", 2);
		Globals.settingsStore.putInt("shake_hotellist_starlevel_setting", 4);
		Globals.settingsStore.putInt("shake_hotellist_distancerange_setting", 2);
		// Shakes twice, with sound on (1) and then off (0); each round clears the sound pool
		// record and cancels the vibrator, so both checks see only that round's shake.
		for (int sound : new int[] { 1, 0 }) {
			Globals.settingsStore.putInt("shake_sound_setting", sound);
			shadowOf(home.soundPool).clearPlayed();
			vibrator.cancel();
			TestSupport.shakeForHotels();
			TestSupport.waitFor(() -> shadowOf(vibrator).isVibrating());
			assertEquals(sound == 1, shadowOf(home.soundPool).wasResourcePlayed(R.raw.ring));
		}
		JSONObject request = server.lastRequest("GetHotelList");
		assertEquals(300, request.getInt("LowestPrice"));
		assertEquals(600, request.getInt("HighestPrice"));
		assertEquals(-1, request.getInt("StarCode"));
		assertEquals(5000, request.getInt("Radius"));
		assertEquals("北京", request.getString("CityName"));
		assertEquals(39.909, request.getDouble("Latitude"), 1e-6);

		View root = home.getWindow().getDecorView();
		assertEquals(View.VISIBLE, home.findViewById(R.id.home_hotel).getVisibility());
		assertEquals(home.hotel.getString("HotelName"), text(root, R.id.home_hotel_name));
		double price = home.hotel.getDouble("LowestPrice");
		// The shown hotel must itself fit the chosen ranges: a price from 300 to 600 and at most
		// 5000 m away.
		assertTrue(price >= 300 && price <= 600 && home.hotel.getDouble("Distance") <= 5000);
		// After two shakes the history holds a single entry, stored as a JSON string, for the
		// hotel on screen.
		ArrayList history = CacheManager.loadOrders(home, "key_history");
		assertEquals(1, history.size());
		assertEquals(home.hotel.getString("HotelId"), new JSONObject((String) history.get(0)).getString("HotelId"));
		// the first page goes to the hotel list
		assertEquals(Math.min(10, (Integer) Globals.getGlobalObject("HotelCount")), ((ArrayList) Globals.getGlobalObject("hotel_list")).size());
		TestSupport.screenshot(root, "home_hotel");
	}

	@Test
	public void nothingFoundShowsDialogWhoseButtonsRearmOrOpenSettings() throws Exception {
		HomeActivity home = TestSupport.launchHome();
		// economy hotels (one or two stars) at 600 and more: none
		Globals.settingsStore.putInt("shake_hotellist_starlevel_setting", 0);
		Globals.settingsStore.putInt("shake_hotellist_pricerange_setting", 3);
		TestSupport.shake();
		// The message text is checked too, because an earlier dialog, such as the update prompt
		// seen at start, may still be the latest one for a while.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(AppUtils.messageDialogIds[3]) != null
				&& text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), AppUtils.messageDialogIds[3]).startsWith("附近没有找到"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// While the nothing-found dialog shows, the shake listener is off; the button at
		// messageDialogIds[6] registers it again and leaves the hotel panel hidden.
		assertFalse(shadowOf(sensors).hasListener(HomeActivity.shakeDetector));
		TestSupport.screenshot(dialog.getWindow().getDecorView(), "home_no_hotel");
		dialog.findViewById(AppUtils.messageDialogIds[6]).performClick();
		assertTrue(shadowOf(sensors).hasListener(HomeActivity.shakeDetector));
		assertEquals(View.GONE, home.findViewById(R.id.home_hotel).getVisibility());

		TestSupport.shake();
		// The second dialog must be a new instance, not the first one shown again.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(AppUtils.messageDialogIds[5]).performClick();
		ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());
		assertEquals(4, settings.requestCode);
	}
}
