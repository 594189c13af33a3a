/*
 * Runs the shared kept-hotels checks from StoredListSupport against the collection screen. A hotel
 * saved from home appears there and a tap brings it back to home, a swipe deletes only the swiped
 * row, and clear asks to confirm, empties the list and shows the empty notice that closes the
 * screen.
 */
package com.velralio.android.shake;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J17: hotels saved on home, newest first; a tap brings one back to home; swipe delete; clear all. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionActivityTest {
	/**
	 * The screen is described by its class, the cache key its rows are stored under, the number 2,
	 * and view ids for the list, four row text fields, the empty layout and the clear button.
	 */
	private static final StoredListSupport.KeptHotelsScreen<CollectionActivity> COLLECTION = new StoredListSupport.KeptHotelsScreen<>(
			CollectionActivity.class, "key_collection", 2, R.id.hotel_list, R.id.hotel_name, R.id.address,
			R.id.distance, R.id.comment_count, R.id.normal, R.id.clear);

	@Before
	public void setUp() {
		TestSupport.server();
	}

	@Test
	public void hotelSavedOnHomeIsInTheCollectionAndATapBringsAHotelBackToHome() throws Exception {
		HomeActivity home = TestSupport.launchHome();
		TestSupport.shakeForHotels();
		// Saving the shaken hotel is what puts it in the collection before the shared check opens
		// that screen.
		home.findViewById(R.id.home_hotel_save).performClick();
		COLLECTION.tapBringsAHotelBackToHome(home);
	}

	@Test
	public void rowsShowTheHotelAndASwipeDeletesTheSwipedOne() throws Exception {
		COLLECTION.rowsShowTheHotelAndASwipeDeletesTheSwipedOne("collection");
	}

	@Test
	public void clearEmptiesTheCollectionAndTheEmptyNoticeClosesTheScreen() throws Exception {
		COLLECTION.clearEmptiesTheListAndTheEmptyNoticeClosesTheScreen("确定要清空全部收藏吗？", "您还没有收藏酒店");
	}
}
