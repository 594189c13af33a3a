/*
 * Saves two orders, opens the order list from home's menu, and checks row order, row fields,
 * swipe-to-delete and clear-all against what CacheManager keeps under key_orderlist. Row 0 is the
 * order placed second, so the list runs newest first. A swipe shows the delete panel on that row
 * only, and clicking the panel removes that order from both the list and storage. Clearing asks
 * for confirmation, empties both, then shows an empty-list message whose button finishes the
 * screen.
 */
package com.velralio.android.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J14: the saved orders, opened from home's menu, newest first; a swipe shows the row's delete area; clear empties the list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderListActivityTest {
	private Context ctx;

	@Before
	public void setUp() {
		TestSupport.server();
		ctx = RuntimeEnvironment.getApplication();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void ordersShowNewestFirstSwipeDeletesThatOrderAndClearEmptiesTheList() throws Exception {
		JSONObject older = StoredListSupport.placeOrder("10102", "1010201", "张三");
		JSONObject newer = StoredListSupport.placeOrder("10103", "1010301", "李四");
		HomeActivity home = TestSupport.launchHome();
		home.findViewById(R.id.home_dropdownlist_order).performClick();
		OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		// Idling the main looper lets the adapter's posted work run before rows are counted and
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = activity.findViewById(R.id.order_listview);

		assertEquals("我的订单", ((TextView) activity.findViewById(R.id.tv_title_bar)).getText().toString());
		assertEquals(2, list.getCount());
		View top = StoredListSupport.row(list, 0);
		assertEquals(newer.getString("HotelName"), text(top, R.id.order_title_text));
		assertEquals(newer.getString("LiveingDate"), text(top, R.id.order_date_text));
		assertEquals(newer.getString("TotalPrice"), text(top, R.id.order_price_text));
		// The row's order_status_text shows the room type name.
		assertEquals(newer.getString("RoomTypeName"), text(top, R.id.order_status_text));
		assertEquals("共1晚", text(top, R.id.order_count_info));
		TestSupport.screenshot(activity.getWindow().getDecorView(), "order_list");

		// The second row is taken before the swipe so its panel can be shown to stay GONE.
		View second = StoredListSupport.row(list, 1);
		StoredListSupport.swipe(top);
		assertEquals(View.VISIBLE, top.findViewById(R.id.summary_panel).getVisibility());
		assertEquals(View.GONE, second.findViewById(R.id.summary_panel).getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		TestSupport.screenshot(activity.getWindow().getDecorView(), "order_list_delete");
		// The panel click deletes the order; idling runs the refresh, after which only the older
		// order is left in the list and in storage.
		top.findViewById(R.id.summary_panel).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getCount());
		assertEquals(1, StoredListSupport.stored(ctx, "key_orderlist").size());
		assertEquals(older.getString("OrderNo"),
				new JSONObject((String) StoredListSupport.stored(ctx, "key_orderlist").get(0)).getString("OrderNo"));

		// right_btn asks for confirmation in a message dialog, and press(true) confirms it.
		activity.findViewById(R.id.right_btn).performClick();
		assertEquals("确定要清空全部订单吗？", StoredListSupport.message());
		StoredListSupport.press(true);
		assertEquals(0, StoredListSupport.stored(ctx, "key_orderlist").size());
		assertEquals(0, list.getCount());
		// An empty list shows this message; confirming it finishes the screen.
		assertEquals("您还没有酒店订单，摇一摇找酒店吧", StoredListSupport.message());
		StoredListSupport.press(true);
		assertTrue(activity.isFinishing());
	}
}
