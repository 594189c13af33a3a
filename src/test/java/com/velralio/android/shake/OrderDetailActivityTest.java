/*
 * Saves an order through StoredListSupport, opens its detail screen from the single row of the
 * order list, and checks the screen against the saved record and the status the ApiServer returns
 * for GetOrderStatusByIDs. That status is written back to the order CacheManager keeps; when the
 * server does not know the number, the saved status stays and the error message is shown. setUp
 * gets the server and the application context before each test.
 */
package com.velralio.android.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dp.android.elong.cache.CacheManager;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ApiServer;

/** J15: a tapped order shows its saved record and the stand-in's live status, which is saved back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderDetailActivityTest {
	private ApiServer server;
	private Context ctx;

	@Before
	public void setUp() {
		server = TestSupport.server();
		ctx = RuntimeEnvironment.getApplication();
	}

	/** Taps the only row of the order list and opens the screen it starts. */
	private static OrderDetailActivity openFromList() {
		OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		// Idling the main looper lets the list finish its posted work, so row 0 exists before the
		// tap.
		shadowOf(Looper.getMainLooper()).idle();
		StoredListSupport.tap(StoredListSupport.row((ListView) list.findViewById(R.id.order_listview), 0));
		// The row tap must have started exactly the detail screen; its intent carries the order to
		// the detail screen.
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
	}

	private static String text(OrderDetailActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheSavedOrderAndSavesTheLiveStatus() throws Exception {
		JSONObject order = StoredListSupport.placeOrder("10102", "1010201", "张三");
		String orderNo = order.getString("OrderNo");
		OrderDetailActivity activity = openFromList();
		// The status request is asynchronous and the view reads 已确认 only after its reply, so every
		// later assertion runs after the reply has been handled.
		TestSupport.waitFor(() -> "已确认".equals(text(activity, R.id.order_statusView)));

		assertEquals(orderNo, server.lastRequest("GetOrderStatusByIDs").getJSONArray("OrderIDs").getString(0));
		// The same reply is saved into the stored order found under its number.
		assertEquals("已确认", CacheManager.findOrder(ctx, orderNo).getString("OrderStatus"));
		assertEquals("酒店订单详情", text(activity, R.id.tv_title_bar));
		assertEquals(orderNo, text(activity, R.id.order_noView));
		assertEquals(order.getString("HotelName"), text(activity, R.id.hotel_nameView));
		assertEquals(order.getString("TotalPrice"), text(activity, R.id.total_priceView));
		assertEquals("张三", text(activity, R.id.liveingpeopleView));
		// A one-night stay shows as the date, four spaces and 共1晚.
		assertEquals(order.getString("LiveingDate") + "    共1晚", text(activity, R.id.liveingdateView));
		assertEquals(order.getString("arrivetime") + "前到店", text(activity, R.id.arrivetimeView));
		shadowOf(Looper.getMainLooper()).idle();
		TestSupport.screenshot(activity.getWindow().getDecorView(), "order_detail");

		activity.findViewById(R.id.tv_order_location).performClick();
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(HotelDetailsMapActivity.class.getName(), map.getComponent().getClassName());
		assertTrue(map.getBooleanExtra("from_hotelorder", false));
		// The location tap passes the hotel through Globals under hotel_info, with its Latitude
		// parsed from the order's string into a Double.
		HashMap hotel = (HashMap) Globals.takeTempObject("hotel_info", true);
		assertEquals(Double.parseDouble(order.getString("Latitude")), (Double) hotel.get("Latitude"), 1e-9);
		activity.findViewById(R.id.right_bottom_btn).performClick();
		// The call button starts a tel: intent for 4000000000.
		assertEquals("tel:4000000000", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.left_view).performClick();
		// Back finishes the screen, and AppUtils then reports the order list as the current
		// activity.
		assertTrue(activity.isFinishing());
		assertTrue(AppUtils.getCurrentActivity() instanceof OrderListActivity);
	}

	@Test
	public void anOrderTheServerDoesNotKnowKeepsItsSavedStatusAndShowsTheError() throws Exception {
		JSONObject order = StoredListSupport.placeOrder("10102", "1010201", "张三");
		// Clearing key_orderlist and re-adding the same record with a 9 in front of its number
		// leaves one saved order whose number the server does not know.
		CacheManager.clearOrders(ctx, "key_orderlist");
		String unknown = "9" + order.getString("OrderNo");
		CacheManager.addOrder(ctx, order.put("OrderNo", unknown).toString(), "key_orderlist");
		OrderDetailActivity activity = openFromList();
		// The error message names the unknown number; waiting for it means the failed reply has
		// been handled.
		TestSupport.waitFor(() -> StoredListSupport.message().contains(unknown));

		// On that error neither the view nor the stored order changes from 已提交.
		assertEquals("已提交", text(activity, R.id.order_statusView));
		assertEquals("已提交", CacheManager.findOrder(ctx, unknown).getString("OrderStatus"));
	}
}
