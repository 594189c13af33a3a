package com.velralio.android.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;

/** J5: the hotel map, opened from the map button of the hotel list that home opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotelListMapActivityTest {

	/**
	 * A marker's map position is the point in its MapView.LayoutParams, not its screen position.
	 */
	private static GeoPoint pointOf(View child) {
		return ((MapView.LayoutParams) child.getLayoutParams()).point;
	}

	private static String bubbleText(View bubble) {
		return ((TextView) bubble.findViewById(R.id.poiInfoData)).getText().toString();
	}

	@Test
	public void markersOpenDetailsAndPlaceSearchMovesOrLists() throws Exception {
		TestSupport.server();
		HotelListActivity list = TestSupport.hotelListFromHome();
		list.findViewById(R.id.refresh_map).performClick();
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(HotelListMapActivity.class.getName(), open.getComponent().getClassName());
		HotelListMapActivity map = Robolectric.buildActivity(HotelListMapActivity.class, open).setup().get();
		// mapView is a static field of the activity, read after setup has run.
		MapView mapView = HotelListMapActivity.mapView;

		// One marker per listed hotel, at the hotel's position on the map.
		int markers = 0;
		View third = null;
		HashMap thirdHotel = (HashMap) list.items.get(2);
		for (int i = 0; i < mapView.getChildCount(); i++) {
			View child = mapView.getChildAt(i);
			// Only children with the marker id are counted; other views on the map are skipped.
			if (child.getId() == R.id.hotel_list_map_hotel_name) {
				markers++;
				if (((TextView) child).getText().equals(thirdHotel.get("HotelName"))) {
					third = child;
				}
			}
		}
		assertEquals(list.items.size(), markers);
		// The latitude is shifted by 0.006 before being scaled to millionths of a degree, and the
		// int cast truncates rather than rounds, so the expected value must be built the same way.
		assertEquals((int) ((((Number) thirdHotel.get("Latitude")).doubleValue() + 0.006) * 1e6), pointOf(third).getLatitudeE6());

		// A marker tap shows its bubble; the bubble opens that hotel's details.
		third.performClick();
		// A tap moves the shared bubble onto the tapped marker's point.
		assertEquals(View.VISIBLE, map.hintView.getVisibility());
		assertEquals(thirdHotel.get("HotelName"), bubbleText(map.hintView));
		assertEquals(pointOf(third), pointOf(map.hintView));
		// The bubble has no width until it has been laid out, and the screenshot would be empty
		// before that.
		TestSupport.waitFor(() -> map.hintView.getWidth() > 0);
		TestSupport.screenshot(map.getWindow().getDecorView(), "hotel_map");
		map.hintView.performClick();
		Intent details = shadowOf(map).getNextStartedActivity();
		assertEquals(HotelDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(thirdHotel, Globals.takeTempObject("hotel_info", false));

		// My position follows the device's fixes.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.92);
		fix.setLongitude(116.41);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(fix);
		// 39.92 degrees is 39920000 in millionths.
		TestSupport.waitFor(() -> pointOf(map.locationView).getLatitudeE6() == 39920000);

		// The search key jumps to the first place found in the city, then its address is shown.
		map.searchEdit.setText("王府井");
		map.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The search key jumps straight to the first place found, with no list shown.
		TestSupport.waitFor(() -> map.centerPoint.getLatitudeE6() == 39914900);
		assertEquals(map.centerPoint, pointOf(map.infoBubble));
		// The address arrives after the move, so it is waited for on its own.
		TestSupport.waitFor(() -> bubbleText(map.infoBubble).contains("王府井大街"));

		// The search button lists the places found; a tap on one moves there.
		map.searchEdit.setText("北京");
		map.findViewById(R.id.map_keyword_search).performClick();
		// Unlike the search key, the button shows the places found in a popup.
		TestSupport.waitFor(() -> map.popupWindow.isShowing());
		ListAdapter places = map.listView.getAdapter();
		assertEquals(2, places.getCount());
		assertEquals("北京西站", ((HashMap) places.getItem(1)).get("Name"));
		places.getView(1, null, map.listView).performClick();
		// Picking a place closes the popup and moves the centre to it.
		assertFalse(map.popupWindow.isShowing());
		assertEquals(39894600, map.centerPoint.getLatitudeE6());
		assertEquals("北京西站", bubbleText(map.infoBubble));

		// Nothing found: a message, and the map stays.
		map.searchEdit.setText("长城");
		map.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestSupport.waitFor(() -> "抱歉，未找到结果".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
		// With no result the centre and the bubble stay where the last search put them.
		assertEquals(39894600, map.centerPoint.getLatitudeE6());
		assertTrue(map.infoBubble.getVisibility() == View.VISIBLE);
	}

	/** The hotels of a city picked in keyword search are on screen when the map opens, not the device's city. */
	@Test
	public void mapOfAnotherCitysHotelsOpensOnThem() throws Exception {
		// The result is unused; the call is made for the server it sets up.
		TestSupport.server();
		HomeActivity home = TestSupport.launchHome();
		// the search tab's keyword screen hands back the whole city of 上海
		((android.view.ViewGroup) home.findViewById(R.id.home_tabs)).getChildAt(0).performClick();
		// This stands for the keyword screen returning the whole of 上海, type 100, as the
		// search-all row does in KeywordSearchTest.
		shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), android.app.Activity.RESULT_OK,
				new Intent().putExtra("city_name", "上海").putExtra("keyword_type", 100));
		TestSupport.shakeForHotels();
		home.findViewById(R.id.home_hotel_list).performClick();
		HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		list.findViewById(R.id.refresh_map).performClick();
		Robolectric.buildActivity(HotelListMapActivity.class, shadowOf(list).getNextStartedActivity()).setup();
		MapView mapView = HotelListMapActivity.mapView;
		// Marker bounds mean nothing before the map has been laid out.
		TestSupport.waitFor(() -> mapView.getWidth() > 0);
		View marker = mapView.findViewById(R.id.hotel_list_map_hotel_name);
		assertTrue(((TextView) marker).getText().toString().startsWith("上海"));
		// A marker inside the map's bounds shows the map opened on that city's hotels.
		assertTrue(marker.getLeft() >= 0 && marker.getRight() <= mapView.getWidth());
		assertTrue(marker.getTop() >= 0 && marker.getBottom() <= mapView.getHeight());
	}
}
