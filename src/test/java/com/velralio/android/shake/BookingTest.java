/*
 * Walks the order form, card guarantee and success screens against ApiServer. TestSupport opens
 * the form for a hotel and room id pair, waits for asynchronous work and takes screenshots. Local
 * helpers read and type texts, pick an item from a dialog fragment found by its tag, and follow a
 * started intent by building that activity from it. Tests check what the form sends to
 * GeneratHotelOrder, that a failed check or validation sends no order, the guarantee amounts, the
 * check-in day, and that open dialogs survive recreate.
 */
package com.velralio.android.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.EditText;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/** Booking a room from the details screen: order form, card guarantee and order success (J11-J13). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookingTest {
	private ApiServer server;

	@Before
	public void setUp() {
		// Assertions read the server's per-call request counts and last request bodies, so each
		// test compares counts taken before and after an action.
		server = TestSupport.server();
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent from the queue, unlike the
		// peekNextStartedActivity used in waits, so a screen is built from each intent only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Building from the started intent carries over its extras, so the next screen starts with
		// the data the previous one sent.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The dialog fragment the screen shows under tag, once shown. */
	private static View dialogView(FragmentActivity activity, String tag) {
		// A dialog fragment is shown through a transaction that may run later, so this waits for
		// the tag to appear and then runs pending transactions before reading the view.
		TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
		activity.getSupportFragmentManager().executePendingTransactions();
		return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	private static String latestMessage() {
		// When no dialog or no message view exists it returns an empty string, so waitFor
		// conditions can call equals on the result safely.
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView message = dialog == null ? null : (TextView) dialog.findViewById(R.id.dialog_message);
		return message == null ? "" : message.getText().toString();
	}

	@Test
	public void roomWithoutGuaranteeIsBookedAndSaved() throws Exception {
		ActivityController<HotelOrderFillinActivity> opened = TestSupport.openOrderForm("10108", "1010801");
		HotelOrderFillinActivity form = opened.get();
		TestSupport.screenshot(form.getWindow().getDecorView(), "order_form");
		assertEquals("北京崇文门青年旅舍", text(form, R.id.hotel_name));
		assertEquals("1晚", text(form, R.id.nights));
		assertTrue("the screen's own head is its only title", form.getWindow().hasFeature(Window.FEATURE_NO_TITLE));

		form.findViewById(R.id.checkin_date_range).performClick();
		View dates = dialogView(form, "selectCheckinCheckoutDialog");
		TestSupport.screenshot(dates.getRootView(), "order_dates");
		// endRegion1 moves check-out one day later, turning one night into two. The wait needs
		// both a second GetHotelDetail request and the new night label.
		dates.findViewById(R.id.endRegion1).performClick();
		dates.findViewById(R.id.comfirmBtn).performClick();
		TestSupport.waitFor(() -> server.count("GetHotelDetail") > 1 && text(form, R.id.nights).equals("2晚"));

		form.findViewById(R.id.room_count_section).performClick();
		ListView rooms = (ListView) dialogView(form, "selectRoomNumberDialog").findViewById(R.id.roomNumberListView);
		// Position 1 of the room list is two rooms, which also shows the second guest-name block.
		rooms.performItemClick(rooms.getAdapter().getView(1, null, rooms), 1, 1);
		assertEquals("2间", text(form, R.id.room_count));
		assertEquals(View.VISIBLE, form.findViewById(R.id.data_entity_second).getVisibility());

		form.findViewById(R.id.retention).performClick();
		TestSupport.screenshot(dialogView(form, "selectRoomRetentionTimeDialog").getRootView(), "order_arrival");
		// Slot 2 is the last arrival slot, 20:00-23:59; for this room it is a plain retention
		// slot.
		pick(form, "selectRoomRetentionTimeDialog", R.id.timeListView, 2);
		assertEquals("房间保留20:00-23:59", text(form, R.id.retention_time));

		type(form, R.id.guest_name_two, "李四");
		HotelOrderSuccessActivity success = TestSupport.placeOrder(opened, "张三").get();
		// The request body must carry both rooms, the second guest's name in GuestNames, and the
		// late bound of the chosen arrival slot.
		JSONObject order = server.lastRequest("GeneratHotelOrder");
		assertEquals(2, order.getInt("RoomCount"));
		assertEquals("李四", order.getJSONArray("GuestNames").getString(1));
		assertEquals("23:59", order.getString("ArriveTimeLate"));
		TestSupport.screenshot(success.getWindow().getDecorView(), "order_success");
		assertEquals("张三;李四", text(success, R.id.tv_checkin_name));
		assertTrue(success.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue(text(success, R.id.tv_order_no).length() > 0);
		// The order number shown on the success screen must find a saved order in CacheManager,
		// which is where the order list reads it.
		JSONObject saved = com.dp.android.elong.cache.CacheManager.findOrder(success, text(success, R.id.tv_order_no));
		assertNotNull("the order list reads the saved order", saved);
	}

	private static void fillGuest(HotelOrderFillinActivity form, String name, String phone) {
		type(form, R.id.guest_name_one, name);
		type(form, R.id.call_phone, phone);
		form.findViewById(R.id.submit).performClick();
	}

	private static void pick(FragmentActivity activity, String tag, int listId, int position) {
		ListView list = (ListView) dialogView(activity, tag).findViewById(listId);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void emptyNameOrBadPhoneShowsItsMessageAndSendsNothing() throws Exception {
		HotelOrderFillinActivity form = TestSupport.openOrderForm("10108", "1010801").get();
		// Counting before the three submissions lets the last assertion show that none of them
		// sent an availability check.
		int checks = server.count("CheckRoomAvailable");

		// An empty name, a five-digit phone and a name containing # are each rejected with their
		// own message.
		fillGuest(form, "", "13800138000");
		assertEquals("请填写入住人姓名", latestMessage());
		fillGuest(form, "张三", "12345");
		assertEquals("联系手机格式不正确", latestMessage());
		fillGuest(form, "张三#", "13800138000");
		assertEquals("入住人姓名不能包含特殊字符", latestMessage());
		assertEquals(checks, server.count("CheckRoomAvailable"));
	}

	@Test
	public void fullRoomAnswersWithUnavailableMessage() throws Exception {
		HotelOrderFillinActivity suite = TestSupport.openOrderForm("10109", "1010903").get();
		suite.findViewById(R.id.room_count_section).performClick();
		// Position 2 picks three rooms, so three guest names are filled before submitting.
		pick(suite, "selectRoomNumberDialog", R.id.roomNumberListView, 2);
		type(suite, R.id.guest_name_two, "李四");
		type(suite, R.id.guest_name_three, "王五");
		int orders = server.count("GeneratHotelOrder");
		fillGuest(suite, "张三", "13800138000");
		TestSupport.waitFor(() -> server.count("CheckRoomAvailable") > 0 && latestMessage().equals("房间已订完，请换房型或日期试试"));
		// After a full-room answer, neither an order request nor a card screen follows.
		assertEquals(orders, server.count("GeneratHotelOrder"));
		assertTrue("no card form", shadowOf(suite).peekNextStartedActivity() == null);

		HotelOrderFillinActivity single = TestSupport.openOrderForm("10110", "1011003").get();
		single.findViewById(R.id.checkin_date_range).performClick();
		View dates = dialogView(single, "selectCheckinCheckoutDialog");
		// For this hotel, changing only the check-in day is enough for the date check to report
		// the full-date message.
		dates.findViewById(R.id.startRegion1).performClick();
		dates.findViewById(R.id.comfirmBtn).performClick();
		TestSupport.waitFor(() -> latestMessage().equals("所查询日期房满，请换日期试试"));
	}

	@Test
	public void roomWithGuaranteeIsPlacedWithAVerifiedCard() throws Exception {
		HotelOrderFillinActivity form = TestSupport.openOrderForm("10109", "1010903").get();
		assertEquals(View.VISIBLE, form.findViewById(R.id.vouchScope).getVisibility());
		// One night shows ¥1976 and two nights show ¥3952, exactly double. The card screen and the
		// success screen repeat the same amount.
		assertEquals("¥1976", text(form, R.id.vouchBoundary));
		// Two nights: the re-checked price is the whole stay the guarantee covers.
		form.findViewById(R.id.checkin_date_range).performClick();
		View dates = dialogView(form, "selectCheckinCheckoutDialog");
		dates.findViewById(R.id.endRegion1).performClick();
		dates.findViewById(R.id.comfirmBtn).performClick();
		TestSupport.waitFor(() -> text(form, R.id.nights).equals("2晚"));
		assertEquals("¥3952", text(form, R.id.vouchBoundary));
		fillGuest(form, "张三", "13800138000");
		// A room that needs a guarantee opens the card form on submit instead of placing the
		// order.
		TestSupport.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		HotelOrderCreditCardFillinActivity card = next(form, HotelOrderCreditCardFillinActivity.class);
		// bankNames is filled once the card screen's bank list has loaded, and the bank dialog
		// lists it.
		TestSupport.waitFor(() -> card.bankNames != null);
		assertEquals("该房型需用信用卡担保全部房费", text(card, R.id.tv_hotel_name));
		assertEquals("¥3952", text(card, R.id.tv_vouch_money));
		assertTrue(card.getWindow().hasFeature(Window.FEATURE_NO_TITLE));

		card.findViewById(R.id.ll_select_bank).performClick();
		TestSupport.screenshot(dialogView(card, "selectBankDialog").getRootView(), "card_banks");
		pick(card, "selectBankDialog", R.id.list, 1);
		assertEquals("中国工商银行", text(card, R.id.tv_select_bank));
		card.findViewById(R.id.ll_select_expired_date).performClick();
		View expiry = dialogView(card, "selectExpiredDateDialog");
		TestSupport.screenshot(expiry.getRootView(), "card_expiry");
		// year_2 is two years after the first offered year, and month_5 is June counting from
		// zero. That is why the label reads expireYears[0] + 2 with 6月, and the request carries
		// ExpireMonth 6.
		expiry.findViewById(R.id.year_2).performClick();
		expiry.findViewById(R.id.month_5).performClick();
		expiry.findViewById(R.id.ok).performClick();
		assertEquals((card.expireYears[0] + 2) + "年6月", text(card, R.id.tv_select_expired_date));
		card.findViewById(R.id.ll_select_id_type).performClick();
		pick(card, "selectIdTypeDialog", R.id.idtype_list, 1);
		assertEquals("护照", text(card, R.id.tv_select_id_type));
		type(card, R.id.et_credit_card_owner_name, "张三");
		type(card, R.id.et_credit_card_owner_id, "E12345678");
		TestSupport.screenshot(card.getWindow().getDecorView(), "card_form");

		int orders = server.count("GeneratHotelOrder");
		// This first card number fails VerifyCreditCard and no order goes out. The second passes,
		// and the order carries the chosen bank, the month and the id type picked at position 1,
		// sent as CertificateType 4.
		type(card, R.id.et_cc_number, "4270200000000019");
		card.findViewById(R.id.bt_confirm).performClick();
		TestSupport.waitFor(() -> server.count("VerifyCreditCard") > 0 && latestMessage().equals("信用卡无效，请换一张卡"));
		assertEquals(orders, server.count("GeneratHotelOrder"));

		type(card, R.id.et_cc_number, "4270200000000100");
		card.findViewById(R.id.bt_confirm).performClick();
		TestSupport.waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);
		JSONObject creditCard = server.lastRequest("GeneratHotelOrder").getJSONObject("CreditCard");
		assertEquals("中国工商银行", creditCard.getJSONObject("CreditCardType").getString("Name"));
		assertEquals(6, creditCard.getInt("ExpireMonth"));
		assertEquals(4, creditCard.getInt("CertificateType"));
		HotelOrderSuccessActivity success = next(card, HotelOrderSuccessActivity.class);
		assertEquals("¥3952", text(success, R.id.tv_order_amount));
	}

	@Test
	public void formOpenedTheNextDayStartsOnThatDay() throws Exception {
		Calendar now = AppUtils.now();
		// Setting the form's static today to yesterday models a form left open overnight. The
		// check-in label must still show the real current day, marked as today.
		HotelOrderFillinActivity.today = (Calendar) now.clone();
		HotelOrderFillinActivity.today.add(Calendar.DATE, -1);
		HotelOrderFillinActivity form = TestSupport.openOrderForm("10108", "1010801").get();
		assertEquals(String.format("%d月%02d日 今天", now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE)),
				text(form, R.id.checkin_date));
	}

	@Test
	public void arrivalSlotsWithoutNeedVouchArePlainSlots() throws Exception {
		HotelOrderFillinActivity form = TestSupport.openOrderForm("10108", "1010801").get();
		// Removing NeedVouch from every slot checks that a slot without the key is treated as a
		// plain retention slot.
		for (Object slot : form.timeSlots) {
			((HashMap) slot).remove("NeedVouch");
		}
		form.findViewById(R.id.retention).performClick();
		pick(form, "selectRoomRetentionTimeDialog", R.id.timeListView, 2);
		assertEquals("房间保留20:00-23:59", text(form, R.id.retention_time));
	}

	@Test
	public void openDialogsAreRebuiltAfterARotation() throws Exception {
		ActivityController<HotelOrderFillinActivity> opened = TestSupport.openOrderForm("10102", "1010202");
		// Both dialogs are open before recreate, and the later dialogView calls find them again in
		// the new activity instance.
		opened.get().findViewById(R.id.checkin_date_range).performClick();
		opened.get().findViewById(R.id.retention).performClick();
		dialogView(opened.get(), "selectRoomRetentionTimeDialog");
		HotelOrderFillinActivity form = opened.recreate().get();
		View dates = dialogView(form, "selectCheckinCheckoutDialog");
		// The rebuilt date dialog starts from the form's current check-in date.
		assertEquals(text(form, R.id.checkin_date), ((TextView) dates.findViewById(R.id.startRegion0)).getText().toString());
		// the last arrival time needs the card
		pick(form, "selectRoomRetentionTimeDialog", R.id.timeListView, 2);
		assertEquals("20:00-23:59到店需担保", text(form, R.id.retention_time));

		// Because the chosen slot needs a guarantee, submitting builds the card screen through a
		// controller so that it can be recreated too.
		fillGuest(form, "张三", "13800138000");
		TestSupport.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		ActivityController<HotelOrderCreditCardFillinActivity> opening = Robolectric.buildActivity(
				HotelOrderCreditCardFillinActivity.class, shadowOf(form).getNextStartedActivity()).setup();
		HotelOrderCreditCardFillinActivity card = opening.get();
		TestSupport.waitFor(() -> card.bankNames != null);
		card.findViewById(R.id.ll_select_expired_date).performClick();
		View expiry = dialogView(card, "selectExpiredDateDialog");
		expiry.findViewById(R.id.year_2).performClick();
		expiry.findViewById(R.id.ok).performClick();
		// The expiry dialog is closed with ok and then reopened before the bank dialog, so both
		// are open when the card screen is recreated.
		card.findViewById(R.id.ll_select_expired_date).performClick();
		card.findViewById(R.id.ll_select_bank).performClick();
		dialogView(card, "selectBankDialog");
		HotelOrderCreditCardFillinActivity turned = opening.recreate().get();
		ListView banks = (ListView) dialogView(turned, "selectBankDialog").findViewById(R.id.list);
		// The recreated bank dialog lists as many banks as the first instance loaded. The expiry
		// dialog keeps year_2 checked and the same year labels.
		assertEquals(card.bankNames.length, banks.getCount());
		expiry = dialogView(turned, "selectExpiredDateDialog");
		assertTrue(((CheckedTextView) expiry.findViewById(R.id.year_2)).isChecked());
		assertEquals(card.expireYears[0] + "年", ((TextView) expiry.findViewById(R.id.year_0)).getText().toString());
	}
}
