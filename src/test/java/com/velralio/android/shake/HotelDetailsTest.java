/*
 * Opens the details screen for hotel 10101 through HotelDetailsActivity.open and checks what it
 * and the screens it starts show. openLoadedDetails captures the intent that open sends from a
 * bare activity, builds the details screen from it and waits for its room list. Each later screen
 * is built by next from the intent the details screen started last. Room rows are rendered
 * straight through the list adapter, which lets a test pass one row back in as the view to reuse.
 * Room taps are checked through the temp objects in Globals and the static guarantee rules in
 * VouchState.
 */
package com.velralio.android.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Hotel details, photos, reviews, introduction and hotel map (J6-J9) against the API stand-in's
 * hotel 10101: two photos, a standard room (guarantee from 3 rooms, first night), a double room
 * that is full tonight and a suite that always needs a guarantee of the whole stay; 23 reviews,
 * 17 of them good.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class HotelDetailsTest {

	private static final String HOTEL_ID = "10101";

	private static final String HOTEL_NAME = "北京王府井丽景酒店";

	/** Opens the details screen as home and the hotel map open it, and waits for its rooms. */
	private static HotelDetailsActivity openLoadedDetails() throws Exception {
		TestSupport.server();
		HashMap<String, Object> row = new HashMap<String, Object>();
		row.put("HotelId", HOTEL_ID);
		row.put("HotelName", HOTEL_NAME);
		// open needs only an Activity to start from, so a plain one is built to capture the
		// intent.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		HotelDetailsActivity.open(from, row);
		Intent intent = shadowOf(from).getNextStartedActivity();
		HotelDetailsActivity details = Robolectric.buildActivity(HotelDetailsActivity.class, intent).setup().get();
		// roomList stays null until the detail reply has been handled, so a non-null list marks a
		// loaded screen.
		TestSupport.waitFor(() -> details.roomList != null);
		return details;
	}

	/** The row the room list shows for room i, filled by the activity. */
	private static View roomRow(HotelDetailsActivity details, int i) {
		ListView list = details.roomListView;
		// Positions are shifted by the header count, so room 0 is the first row after any headers;
		// a null convert view makes the adapter build a fresh row.
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The activity the given one started last, built from the intent it sent. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void detailsShowPhotosAndRoomsWithFullRoomGreyed() throws Exception {
		HotelDetailsActivity details = openLoadedDetails();
		JSONObject request = TestSupport.server().lastRequest("GetHotelDetail");
		assertEquals(HOTEL_ID, request.getString("HotelId"));
		// The detail request also asks for currency support.
		assertTrue(request.getBoolean("CurrencySupport"));

		assertEquals(HOTEL_NAME, text(details.getWindow().getDecorView(), R.id.title_left_text));
		assertEquals(2, ((ViewGroup) details.findViewById(R.id.hotel_tabs)).getChildCount());
		assertEquals(2, ((AdapterView) details.findViewById(R.id.hotel_pic_gallery)).getCount());
		// The indexes below rely on this order: 0 is the standard room, 1 the full double room and
		// 2 the suite.
		assertEquals(3, details.roomList.size());

		View standard = roomRow(details, 0);
		HashMap room = (HashMap) details.roomList.get(0);
		assertEquals("标准间", text(standard, R.id.room_name));
		// The shown price is AveragePrice rounded half to even by Math.rint, so 398.5 gives 398
		// and 399.5 gives 400, then formatted with the room's currency.
		assertEquals(Globals.formatPrice((int) Math.rint(((Number) room.get("AveragePrice")).doubleValue()),
				room.get("Currency")), text(standard, R.id.price));
		assertEquals("双床", text(standard, R.id.bed));
		assertEquals("含双早", text(standard, R.id.breakfast));
		assertTrue(standard.hasOnClickListeners());

		View full = roomRow(details, 1);
		assertEquals("大床房", text(full, R.id.room_name));
		assertEquals("满房", text(full, R.id.price));
		// A full room's price is grey and its row has no click listener, so it cannot be booked.
		assertEquals(details.getResources().getColor(R.color.gray),
				((TextView) full.findViewById(R.id.price)).getCurrentTextColor());
		assertFalse(full.hasOnClickListeners());

		// The screenshot waits until the first gallery item has a drawable, so the photo shows in
		// the image.
		TestSupport.waitFor(() -> {
			View photo = ((ViewGroup) details.findViewById(R.id.hotel_pic_gallery)).getChildAt(0);
			return photo != null && ((ImageView) photo.findViewById(R.id.hotel_detail_photo_item)).getDrawable() != null;
		});
		TestSupport.screenshot(details.getWindow().getDecorView(), "hotel_details");
	}

	@Test
	public void reusedRowShowsFullRoomAndOnlyItsOwnInfo() throws Exception {
		HotelDetailsActivity details = openLoadedDetails();
		((HashMap) details.roomList.get(0)).put("IsLastMinutesRoom", true);
		((HashMap) details.roomList.get(1)).remove("AdditionInfoList");
		ListView list = details.roomListView;
		// Room 0 is made a last-minute room and room 1 loses its AdditionInfoList; room 0's row is
		// then reused for room 1. That row must show the plain price, hide the discount price and
		// leave the bed text empty instead of keeping room 0's values.
		View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, roomRow(details, 0), list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.price).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.discount_price).getVisibility());
		assertEquals("", text(row, R.id.bed));
	}

	@Test
	public void roomTapOpensOrderFormWithThatRoomAndItsGuarantee() throws Exception {
		HotelDetailsActivity details = openLoadedDetails();
		HashMap suite = (HashMap) details.roomList.get(2);
		roomRow(details, 2).performClick();
		Intent order = shadowOf(details).getNextStartedActivity();
		assertEquals(HotelOrderFillinActivity.class.getName(), order.getComponent().getClassName());
		assertEquals(HOTEL_ID, Globals.takeTempObject("HotelId", false));
		assertEquals("1010103", Globals.takeTempObject("RoomTypeId", false));
		assertEquals(suite.get("TotalPrice"), Globals.takeTempObject("TotalPrice", false));
		// The suite always needs the whole stay guaranteed, so 2 rooms hold twice the rounded
		// TotalPrice; a TotalPrice of 1199.5 rounds up to 1200, giving 2400.
		assertEquals("该房型需用信用卡担保全部房费", ((JSONObject) VouchState.vouchRule).optString("Descrition"));
		assertEquals(3, VouchState.roomVouchList.size());
		VouchState.bookedRoomCount = 2;
		assertTrue(VouchState.needVouch());
		assertEquals(2 * Math.round(((Number) suite.get("TotalPrice")).doubleValue()), VouchState.getVouchAmountByRoom());

		// The standard room needs a guarantee of the first night from 3 rooms on.
		HashMap standard = (HashMap) details.roomList.get(0);
		// Tapping the standard room replaces the suite's rules in VouchState, and needVouch is
		// false right after the tap.
		roomRow(details, 0).performClick();
		assertEquals("1010101", Globals.takeTempObject("RoomTypeId", false));
		assertFalse(VouchState.needVouch());
		// Below 3 rooms nothing is held, so 2 rooms give 0; at 3 rooms the amount is 3 times the
		// rounded first-night price, so a FirstDayPrice of 400 gives 1200.
		VouchState.bookedRoomCount = 2;
		VouchState.selectedTimeIndex = 0;
		assertEquals(0, VouchState.getVouchAmountByRoom());
		VouchState.bookedRoomCount = 3;
		assertTrue(VouchState.isVouchByRoomCount());
		assertEquals(3 * Math.round(((Number) standard.get("FirstDayPrice")).doubleValue()), VouchState.getVouchAmountByRoom());
	}

	@Test
	public void photosOpenAtTappedPhotoAndMoveWithPrevNext() throws Exception {
		HotelDetailsActivity details = openLoadedDetails();
		AdapterView gallery = (AdapterView) details.findViewById(R.id.hotel_pic_gallery);
		// Position 1 is the second photo, so the viewer opens at 2/2 with the next button hidden,
		// since that photo is the last one.
		gallery.performItemClick(null, 1, 1);
		HotelPhotosActivity photos = next(details, HotelPhotosActivity.class);
		TestSupport.waitFor(() -> "2/2".equals(text(photos.getWindow().getDecorView(), R.id.tv_photo_index)));
		assertEquals(View.INVISIBLE, photos.findViewById(R.id.btn_next_image).getVisibility());

		photos.findViewById(R.id.btn_prev_image).performClick();
		TestSupport.waitFor(() -> "1/2".equals(text(photos.getWindow().getDecorView(), R.id.tv_photo_index)));
		assertEquals(View.INVISIBLE, photos.findViewById(R.id.btn_prev_image).getVisibility());
		assertEquals(View.VISIBLE, photos.findViewById(R.id.btn_next_image).getVisibility());

		photos.findViewById(R.id.btn_next_image).performClick();
		TestSupport.waitFor(() -> "2/2".equals(text(photos.getWindow().getDecorView(), R.id.tv_photo_index)));
		// The screenshot waits until the shown photo has a drawable.
		TestSupport.waitFor(() -> {
			View photo = ((ViewGroup) photos.findViewById(R.id.hotelimagegallery)).getChildAt(0);
			return photo != null && ((ImageView) photo.findViewById(R.id.hotelPicItem)).getDrawable() != null;
		});
		TestSupport.screenshot(photos.getWindow().getDecorView(), "hotel_photos");
	}

	@Test
	public void reviewsShowCountGoodRateRowsAndLoadNextPage() throws Exception {
		HotelDetailsActivity details = openLoadedDetails();
		details.findViewById(R.id.hotel_recomment).performClick();
		HotelRecommentActivity reviews = next(details, HotelRecommentActivity.class);
		View root = reviews.getWindow().getDecorView();
		TestSupport.waitFor(() -> text(root, R.id.tv_rec_count).length() > 0);
		assertEquals("共23条点评", text(root, R.id.tv_rec_count));
		// 17 good reviews out of 23 is 73.9%, shown rounded as 74%.
		assertEquals("好评率74%", text(root, R.id.tv_rec_percent));
		ListView list = (ListView) reviews.findViewById(R.id.lv_recommends);
		// The footer row is left out of the count, so the first page holds 10 reviews.
		assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("张先生", text(first, R.id.recTitle));
		assertEquals("2025-02-04", text(first, R.id.recDate));
		assertEquals(1, ((ImageView) first.findViewById(R.id.recIcon)).getDrawable().getLevel());
		TestSupport.screenshot(reviews.getWindow().getDecorView(), "hotel_reviews");

		// Scrolled to the last row and come to rest: the next page is asked for and appended.
		list.setSelection(list.getAdapter().getCount() - 1);
		// The wait makes sure the last row is really laid out before the idle state is reported,
		// since the list only loads more from its end.
		TestSupport.waitFor(() -> list.getLastVisiblePosition() == list.getAdapter().getCount() - 1);
		// The idle state is passed straight to the activity's listener; it asks for PageIndex 1,
		// the second page, and 10 plus 10 gives the 20 rows awaited.
		reviews.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		TestSupport.waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 20);
		assertEquals(1, TestSupport.server().lastRequest("GetHotelComments").getInt("PageIndex"));
	}

	@Test
	public void introductionAndHotelMapShowTheHotel() throws Exception {
		HotelDetailsActivity details = openLoadedDetails();
		details.findViewById(R.id.hotel_introduction).performClick();
		HotelIntroductionActivity intro = next(details, HotelIntroductionActivity.class);
		View root = intro.getWindow().getDecorView();
		assertEquals(HOTEL_NAME, text(root, R.id.hotel_name));
		assertEquals("东城区王府井大街88号", text(root, R.id.hotel_address));
		assertEquals("酒店位于市中心，交通便利，步行可达地铁站。", text(root, R.id.hotel_details_introduction_note));
		TestSupport.screenshot(intro.getWindow().getDecorView(), "hotel_introduction");

		// Clicking hotel_users_photo starts HotelDetailsMapActivity, as next asserts.
		details.findViewById(R.id.hotel_users_photo).performClick();
		HotelDetailsMapActivity map = next(details, HotelDetailsMapActivity.class);
		ViewGroup mapView = (ViewGroup) map.findViewById(R.id.hotel_detail_map);
		// The map view holds a single child, a text view showing the hotel's name.
		assertEquals(1, mapView.getChildCount());
		assertEquals(HOTEL_NAME, ((TextView) mapView.getChildAt(0)).getText().toString());
		assertEquals(HOTEL_NAME, text(map.getWindow().getDecorView(), R.id.title_left_text));
		TestSupport.screenshot(map.getWindow().getDecorView(), "hotel_details_map");
	}
}
