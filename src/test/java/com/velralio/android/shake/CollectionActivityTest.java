package com.velralio.android.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J17: hotels saved on home, newest first; a tap brings one back to home; swipe delete; clear all. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionActivityTest {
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
	public void hotelSavedOnHomeIsInTheCollectionAndATapBringsAHotelBackToHome() throws Exception {
		HomeActivity home = TestSupport.launchHome();
		TestSupport.shakeForHotels();
		String shaken = StoredListSupport.homeHotelName(home);
		home.findViewById(R.id.home_hotel_save).performClick();
		JSONObject earlier = StoredListSupport.otherHotel(shaken);
		StoredListSupport.remember(ctx, earlier, "key_collection");
		CollectionActivity activity = StoredListSupport.openTab(home, 2, CollectionActivity.class);
		ListView list = activity.findViewById(R.id.hotel_list);

		assertEquals(2, list.getCount());
		assertEquals(earlier.getString("HotelName"), text(StoredListSupport.row(list, 0), R.id.hotel_name));
		assertEquals(shaken, text(StoredListSupport.row(list, 1), R.id.hotel_name));
		StoredListSupport.tap(StoredListSupport.row(list, 0));
		assertTrue(activity.isFinishing());
		shadowOf(home).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
		assertEquals(earlier.getString("HotelName"), StoredListSupport.homeHotelName(home));
	}

	@Test
	public void rowsShowTheHotelAndASwipeDeletesTheSwipedOne() throws Exception {
		JSONArray hotels = StoredListSupport.nearbyHotels();
		for (int i = 0; i < 3; i++) {
			StoredListSupport.remember(ctx, hotels.getJSONObject(i), "key_collection");
		}
		CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = activity.findViewById(R.id.hotel_list);

		JSONObject newest = hotels.getJSONObject(2);
		View top = StoredListSupport.row(list, 0);
		assertEquals(newest.getString("HotelName"), text(top, R.id.hotel_name));
		assertEquals(Globals.formatPrice((int) Math.rint(newest.getDouble("LowestPrice")), newest.getString("Currency")),
				text(top, R.id.address));
		assertEquals(newest.getString("Address"), text(top, R.id.distance));
		assertEquals(String.format("%.1f公里", newest.getDouble("Distance") / 1000), text(top, R.id.comment_count));
		TestSupport.screenshot(activity.getWindow().getDecorView(), "collection");

		StoredListSupport.swipe(top);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, top.findViewById(R.id.normal).getVisibility());
		TestSupport.screenshot(activity.getWindow().getDecorView(), "collection_delete");
		top.findViewById(R.id.normal).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getCount());
		assertEquals(2, StoredListSupport.stored(ctx, "key_collection").size());
		assertFalse(StoredListSupport.stored(ctx, "key_collection").toString().contains(newest.getString("HotelId")));
	}

	@Test
	public void clearEmptiesTheCollectionAndTheEmptyNoticeClosesTheScreen() throws Exception {
		StoredListSupport.remember(ctx, StoredListSupport.nearbyHotels().getJSONObject(0), "key_collection");
		CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();

		activity.findViewById(R.id.clear).performClick();
		assertEquals("确定要清空全部收藏吗？", StoredListSupport.message());
		StoredListSupport.press(true);
		assertEquals(0, StoredListSupport.stored(ctx, "key_collection").size());
		assertEquals(0, ((ListView) activity.findViewById(R.id.hotel_list)).getCount());
		assertEquals("您还没有收藏酒店", StoredListSupport.message());
		StoredListSupport.press(true);
		assertTrue(activity.isFinishing());
	}
}
