package com.velralio.android.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/** J4: the hotel list as home opens it after a shake, and its refused search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotelListActivityTest {

	/**
	 * Each test gets this server from TestSupport.server(); the request counts and last requests
	 * below are read from it.
	 */
	private ApiServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
	}

	/** A row shows its hotel's name, price, distance, star (three stars and up) and the special badge. */
	private static void assertRow(View row, HashMap hotel, String[] stars) {
		assertEquals(hotel.get("HotelName"), ((TextView) row.findViewById(R.id.txt_hotel_name)).getText().toString());
		// The price is rounded with Math.rint before formatting, which rounds halves to even:
		// 298.5 shows as 298.
		assertEquals(Globals.formatPrice((int) Math.rint(((Number) hotel.get("LowestPrice")).doubleValue()), hotel.get("Currency")),
				((TextView) row.findViewById(R.id.txt_price)).getText().toString());
		// Distance is in metres and shown in kilometres with one decimal, so 1234 shows as
		// "1.2公里".
		assertEquals(String.format("%.1f公里", ((Number) hotel.get("Distance")).doubleValue() / 1000),
				((TextView) row.findViewById(R.id.txt_distance)).getText().toString());
		int star = (Integer) hotel.get("StarCode");
		TextView starView = (TextView) row.findViewById(R.id.txt_hotel_star);
		// StarCode indexes the star names from one, so code 3 reads stars[2]; below three the star
		// view is hidden instead.
		if (star >= 3) {
			assertEquals(stars[star - 1], starView.getText().toString());
		} else {
			assertEquals(View.GONE, starView.getVisibility());
		}
		// The badge is visible exactly when LastMinutesDesp equals "特价"; a missing value hides it.
		assertEquals("特价".equals(hotel.get("LastMinutesDesp")), row.findViewById(R.id.txt_tehui).getVisibility() == View.VISIBLE);
	}

	@Test
	public void homeOpensListWithRowsNextPageRefreshDetailsAndCall() throws Exception {
		// any price and star within 20 km of the position: more than a page
		Globals.settingsStore.putInt("shake_hotellist_distancerange_setting", 4);
		HotelListActivity list = TestSupport.hotelListFromHome();
		// The shake's first page is shown without asking again.
		int sent = server.count("GetHotelList");
		assertEquals(10, list.items.size());
		TextView title = (TextView) list.findViewById(R.id.title_left_text);
		assertEquals("王府井大街附近的酒店", title.getText().toString());
		// the whole title shows beside the three buttons
		assertEquals(0, title.getLayout().getEllipsisCount(title.getLineCount() - 1));

		ListView listView = (ListView) list.findViewById(R.id.refresh_list);
		TestSupport.waitFor(() -> listView.getChildCount() > 0);
		String[] stars = list.getResources().getStringArray(R.array.HotelStars);
		// Only the rows on screen exist as children, so the loop stops at whichever runs out
		// first.
		for (int i = 0; i < listView.getChildCount() && i < list.items.size(); i++) {
			assertRow(listView.getChildAt(i), (HashMap) list.items.get(i), stars);
		}
		assertEquals(1, listView.getFooterViewsCount());
		TestSupport.screenshot(list.getWindow().getDecorView(), "hotel_list");
		assertEquals(sent, server.count("GetHotelList"));

		// The user scrolls to the end: the next page of home's search is asked for and appended.
		int total = (Integer) Globals.getGlobalObject("HotelCount");
		// With a single page there would be nothing to load on scrolling, and the wait below would
		// pass without a request.
		assertTrue(total > 10);
		listView.setSelection(listView.getCount() - 1);
		TestSupport.waitFor(() -> listView.getLastVisiblePosition() == listView.getCount() - 1);
		// The test drives the scroll listener by hand: a touch scroll, then idle while the last
		// row is visible, is what asks for the next page.
		AbsListView.OnScrollListener scroll = shadowOf(listView).getOnScrollListener();
		scroll.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		scroll.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// A second page adds at most ten rows, so a total of 14 ends at 14 and anything above 20
		// ends at 20.
		TestSupport.waitFor(() -> list.items.size() == Math.min(total, 20));
		JSONObject next = server.lastRequest("GetHotelList");
		// PageIndex counts from zero, so the second page is 1.
		assertEquals(1, next.getInt("PageIndex"));
		assertEquals(10, next.getInt("PageSize"));
		assertEquals("北京", next.getString("CityName"));
		// The radius is in metres: 20000 is the 20 km range set at the top.
		assertEquals(20000, next.getInt("Radius"));
		// After the append the list's items equal the global "hotel_list".
		assertEquals(list.items, Globals.getGlobalObject("hotel_list"));

		// Refresh loads the first page again.
		list.findViewById(R.id.refresh_hotel_list).performClick();
		TestSupport.waitFor(() -> list.items.size() == 10);
		// Refresh asks again for page 0, and the rows are replaced rather than appended, so the
		// count drops back to 10.
		assertEquals(0, server.lastRequest("GetHotelList").getInt("PageIndex"));

		// A row opens that hotel's details for the searched stay.
		TestSupport.waitFor(() -> listView.getChildCount() > 0);
		HashMap first = (HashMap) list.items.get(0);
		shadowOf(listView).performItemClick(0);
		Intent details = shadowOf(list).getNextStartedActivity();
		assertEquals(HotelDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("GetHotelDetail", details.getStringExtra("jaction"));
		assertEquals(first, Globals.takeTempObject("hotel_info", false));
		JSONObject detailParams = (JSONObject) Globals.takeTempObject("jparams", false);
		assertEquals(first.get("HotelId"), detailParams.getString("HotelId"));
		// The details request keeps the list search's check-in date.
		assertEquals(next.getString("CheckInDate"), detailParams.getString("CheckInDate"));

		list.findViewById(R.id.call).performClick();
		Intent dial = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4001234567", dial.getDataString());
	}

	@Test
	public void refusedSearchShowsTheServerMessageAndItsButtonClosesTheList() throws Exception {
		// No city and no position (home never sends this; the list is started directly): the server refuses the search.
		Globals.putGlobalObject("hotel_list", null);
		JSONObject params = RequestParams.toJson();
		Calendar today = AppUtils.now();
		Calendar tomorrow = (Calendar) today.clone();
		tomorrow.add(Calendar.DATE, 1);
		params.put("CheckInDate", AppUtils.toJsonDate(today));
		params.put("CheckOutDate", AppUtils.toJsonDate(tomorrow));
		params.put("CityName", "");
		// An empty CityName with 0/0 coordinates gives a request with neither city nor position.
		params.put("Latitude", 0);
		params.put("Longitude", 0);
		Globals.putTempObject("jparams", params);
		HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class).setup().get();
		// The loading dialog shows first; the server's message replaces it when the reply comes.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(AppUtils.messageDialogIds[3]) != null
				&& !((TextView) ShadowDialog.getLatestDialog().findViewById(AppUtils.messageDialogIds[3])).getText().toString().startsWith("正在加载"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Index 3 of messageDialogIds is the view the message text is read from; index 5 is the
		// button that closes the list.
		assertEquals("请提供所在城市或当前位置", ((TextView) dialog.findViewById(AppUtils.messageDialogIds[3])).getText().toString());
		TestSupport.screenshot(dialog.getWindow().getDecorView(), "hotel_list_error");
		dialog.findViewById(AppUtils.messageDialogIds[5]).performClick();
		assertTrue(list.isFinishing());
	}
}
