package com.velralio.android.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/**
 * J4: the hotel list as home opens it (the globals and the temp "jparams" home sets; HomeActivity
 * itself needs every other screen to compile).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotelListActivityTest {

	private ApiServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
		// A fix near Tiananmen, stored as the app stores it for the hotel API.
		Globals.latitude = 39.9087 - 0.006;
		Globals.longitude = 116.3975 - 0.0065;
		Globals.channelId = "北京";
		Globals.userAgent = "东长安街";
		Globals.putGlobalObject("hotel_list", null);
		Globals.removeTempObject("jparams");
	}

	/** The search home keeps for the list; no city and no radius, so both cities' hotels come. */
	private static void putSearch(String city, double latitude, double longitude) throws Exception {
		JSONObject params = RequestParams.toJson();
		Calendar today = AppUtils.now();
		Calendar tomorrow = (Calendar) today.clone();
		tomorrow.add(Calendar.DATE, 1);
		params.put("CheckInDate", AppUtils.toJsonDate(today));
		params.put("CheckOutDate", AppUtils.toJsonDate(tomorrow));
		params.put("CityName", city);
		params.put("Latitude", latitude);
		params.put("Longitude", longitude);
		params.put("IsPositioning", true);
		params.put("StarCode", -1);
		Globals.putTempObject("jparams", params);
	}

	@Test
	public void listShowsHotelsLoadsNextPageRefreshesAndCalls() throws Exception {
		putSearch("", Globals.latitude, Globals.longitude);
		HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class).setup().get();
		TestSupport.waitFor(() -> list.items != null && list.items.size() == 10);
		assertEquals("东长安街附近的酒店", ((TextView) list.findViewById(R.id.title_left_text)).getText().toString());
		JSONObject sent = server.lastRequest("GetHotelList");
		assertEquals(0, sent.getInt("PageIndex"));
		assertEquals(10, sent.getInt("PageSize"));

		ListView listView = (ListView) list.findViewById(R.id.refresh_list);
		TestSupport.waitFor(() -> listView.getChildCount() > 0);
		java.util.HashMap first = (java.util.HashMap) list.items.get(0);
		android.view.View row = listView.getChildAt(0);
		assertEquals(first.get("HotelName"), ((TextView) row.findViewById(R.id.txt_hotel_name)).getText().toString());
		assertEquals(Globals.formatPrice((int) Math.rint(((Number) first.get("LowestPrice")).doubleValue()), first.get("Currency")),
				((TextView) row.findViewById(R.id.txt_price)).getText().toString());
		assertEquals(String.format("%.1f公里", ((Number) first.get("Distance")).doubleValue() / 1000),
				((TextView) row.findViewById(R.id.txt_distance)).getText().toString());
		int star = (Integer) first.get("StarCode");
		TextView starView = (TextView) row.findViewById(R.id.txt_hotel_star);
		assertEquals(star >= 3 ? list.getResources().getStringArray(R.array.HotelStars)[star - 1] : "",
				star >= 3 ? starView.getText().toString() : "");
		assertEquals(1, listView.getFooterViewsCount());
		TestSupport.screenshot(list.getWindow().getDecorView(), "hotel_list");

		// The user scrolls to the end: the next page is asked for and appended.
		int total = (Integer) Globals.getGlobalObject("HotelCount");
		assertTrue(total > 10);
		listView.setSelection(listView.getCount() - 1);
		TestSupport.waitFor(() -> listView.getLastVisiblePosition() == listView.getCount() - 1);
		AbsListView.OnScrollListener scroll = shadowOf(listView).getOnScrollListener();
		scroll.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		scroll.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		TestSupport.waitFor(() -> list.items.size() == Math.min(total, 20));
		assertEquals(1, server.lastRequest("GetHotelList").getInt("PageIndex"));
		assertEquals(list.items, Globals.getGlobalObject("hotel_list"));

		// Refresh loads the first page again.
		list.findViewById(R.id.refresh_hotel_list).performClick();
		TestSupport.waitFor(() -> list.items.size() == 10);
		assertEquals(0, server.lastRequest("GetHotelList").getInt("PageIndex"));

		list.findViewById(R.id.call).performClick();
		Intent dial = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4001234567", dial.getDataString());
	}

	@Test
	public void rowOpensDetailsAndShakeResultIsShownWithoutRequest() throws Exception {
		putSearch("北京", Globals.latitude, Globals.longitude);
		ArrayList shaken = new ArrayList();
		java.util.HashMap hotel = new java.util.HashMap();
		hotel.put("HotelId", "10101");
		hotel.put("HotelName", "北京王府井丽景酒店");
		hotel.put("LowestPrice", Integer.valueOf(688));
		hotel.put("Currency", "RMB");
		hotel.put("Distance", Double.valueOf(1520.5));
		hotel.put("StarCode", Integer.valueOf(5));
		hotel.put("LastMinutesDesp", "特价");
		shaken.add(hotel);
		Globals.putGlobalObject("hotel_list", shaken);
		Globals.putGlobalObject("HotelCount", Integer.valueOf(1));
		int before = server.count("GetHotelList");

		HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class).setup().get();
		ListView listView = (ListView) list.findViewById(R.id.refresh_list);
		TestSupport.waitFor(() -> listView.getChildCount() > 0);
		android.view.View row = listView.getChildAt(0);
		assertEquals("五星级", ((TextView) row.findViewById(R.id.txt_hotel_star)).getText().toString());
		assertEquals("1.5公里", ((TextView) row.findViewById(R.id.txt_distance)).getText().toString());
		assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.txt_tehui).getVisibility());
		assertEquals(0, listView.getFooterViewsCount());
		assertEquals(before, server.count("GetHotelList"));

		shadowOf(listView).performItemClick(0);
		Intent details = shadowOf(list).getNextStartedActivity();
		assertEquals(HotelDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("GetHotelDetail", details.getStringExtra("jaction"));
		assertEquals(hotel, Globals.takeTempObject("hotel_info", false));
		assertEquals("10101", ((JSONObject) Globals.takeTempObject("jparams", false)).getString("HotelId"));

		list.findViewById(R.id.refresh_map).performClick();
		assertEquals(HotelListMapActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusedSearchShowsTheServerMessageAndItsButtonClosesTheList() throws Exception {
		// No city and no position: the server refuses the search.
		putSearch("", 0, 0);
		HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class).setup().get();
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("请提供所在城市或当前位置", ((TextView) dialog.findViewById(AppUtils.iconIds[3])).getText().toString());
		TestSupport.screenshot(dialog.getWindow().getDecorView(), "hotel_list_error");
		dialog.findViewById(AppUtils.iconIds[5]).performClick();
		assertTrue(list.isFinishing());
	}
}
