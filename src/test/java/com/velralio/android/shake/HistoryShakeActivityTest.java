/*
 * Runs the shared kept-hotels checks from StoredListSupport against the shake history screen. A
 * hotel found by shaking on home appears there and a tap brings it back to home, a swipe deletes
 * only the swiped row, and clear asks to confirm, empties the list and shows the empty notice that
 * closes the screen.
 */
package com.velralio.android.shake;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J16: hotels shaken on home, newest first; a tap brings one back to home; swipe delete; clear all. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryShakeActivityTest {
	/**
	 * The screen is described by its class, the cache key key_history, the number 1, and view ids
	 * for the list, four row text fields, the empty layout and the clear button.
	 */
	private static final StoredListSupport.KeptHotelsScreen<HistoryShakeActivity> HISTORY = new StoredListSupport.KeptHotelsScreen<>(
			HistoryShakeActivity.class, "key_history", 1, R.id.market_listView, R.id.history_listitem_title,
			R.id.history_listitem_lowestprice, R.id.history_listitem_address, R.id.history_listitem_comments,
			R.id.history_listitem_emptyLayout, R.id.clearButton);

	@Before
	public void setUp() {
		TestSupport.server();
	}

	@Test
	public void shakenHotelIsInTheHistoryAndATapBringsAHotelBackToHome() throws Exception {
		HomeActivity home = TestSupport.launchHome();
		// Only a shake is needed here: unlike the collection test nothing is saved, since shaking
		// itself records the hotel in key_history.
		TestSupport.shakeForHotels();
		HISTORY.tapBringsAHotelBackToHome(home);
	}

	@Test
	public void rowsShowTheHotelAndASwipeDeletesTheSwipedOne() throws Exception {
		HISTORY.rowsShowTheHotelAndASwipeDeletesTheSwipedOne("history");
	}

	@Test
	public void clearEmptiesTheHistoryAndTheEmptyNoticeClosesTheScreen() throws Exception {
		HISTORY.clearEmptiesTheListAndTheEmptyNoticeClosesTheScreen("确定要清空摇一摇记录吗？", "暂无摇一摇记录");
	}
}
