/*
 * Drives a hotel order form: onCreate fills the hotel, room type, dates, room count, price and
 * name hints from values in the Globals temp store, and mirrors room count and currency into the
 * shared static VouchState that the guarantee and retention views read. Changing dates sends a
 * detail request (type 0); its response re-prices the order and redraws the guarantee view.
 * Submitting first runs the validation group. On success it sends an availability request (type
 * 1), and an available answer leads to submitOrder. That step either hands the built order to the
 * credit-card screen or sends the order request (type 2), whose success opens the confirmation
 * screen. The numeric request types tie each request to its branch in the four RequestListener
 * callbacks.
 */
package com.velralio.android.shake;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lib.net.http.HttpRequest;
import com.lib.net.http.RequestEvent;
import com.lib.net.http.RequestListener;
import com.dp.android.dialog.CustomDialog;
import com.dp.android.util.NumberUtils;
import com.dp.android.validation.ValidationCondition;
import com.dp.android.validation.ValidationGroup;
import com.dp.android.validation.ValidationListener;
import com.dp.android.validation.ValidationLoader;
import com.umeng.analytics.MobclickAgent;

public class HotelOrderFillinActivity extends FragmentActivity implements
		View.OnClickListener, RequestListener, ValidationListener,
		ValidationCondition, DateRangeListener, RoomNumberListener {

	/**
	 * Request handles kept for the three calls this screen makes: hotel detail (type 0), room
	 * availability (type 1) and order creation (type 2).
	 */
	public HttpRequest detailRequest;
	public HttpRequest availabilityRequest;
	public HttpRequest orderRequest;
	public String roomTypeId;
	public int ratePlanId;
	/**
	 * Price of one room for the whole stay, from the "TotalPrice" temp value at start and from the
	 * matched room's TotalPrice after a date change.
	 */
	public double unitPrice;
	/**
	 * Always recomputed as unitPrice times roomCount and rounded by NumberUtils.roundMoney, both
	 * at start and whenever dates or the room count change.
	 */
	public double totalPrice;
	public String currency;
	/**
	 * Set to 0 when no value, or only a JSON null, was passed in; it is sent unchanged with the
	 * order.
	 */
	public int extendByteField;
	public String extendDescription;
	public ValidationGroup submitHandler;
	public JSONObject availabilityParams;
	public JSONObject detailParams;
	public JSONObject orderParams;
	/**
	 * Position inside roomCountArray of the room count last chosen in the room number dialog.
	 */
	public int selectedRoomIndex;
	/**
	 * Smallest room count allowed, taken from "MinCheckinRooms"; the room number dialog receives
	 * it.
	 */
	public int minRoomCount;
	public int spareValue;
	public int roomCount;
	public String guestType;
	/**
	 * Static, so every instance shares these five consecutive days; onCreate rebuilds them only
	 * when the calendar day has changed.
	 */
	public static Calendar today, tomorrow, dayAfterTomorrow, thirdDay,
			fourthDay;
	/**
	 * The first three labels are fixed words for today, tomorrow and the day after; the last two
	 * are weekday names taken from WeekdayNames.
	 */
	public static String[] dayLabels;
	/**
	 * Indexed by checkInIndex; the same index picks the matching label in dayLabels.
	 */
	public static Calendar[] dateOptions;
	public Calendar checkInDate;  // 入住日期
	public Calendar checkOutDate; // 离店日期
	public String hotelId;
	/**
	 * Indexed by nightsIndex, so index 0 means one night and index 4 means five.
	 */
	public static int[] nightOptions = { 1, 2, 3, 4, 5 };
	public int checkInIndex;
	public int nightsIndex;
	public int nights;
	/**
	 * Container views for up to five guests; only the first roomCount of them are shown.
	 */
	public int[] roomCountViewIds = { R.id.data_entity_first, R.id.data_entity_second,
			R.id.data_entity_third, R.id.data_entity_fourth, R.id.data_entity_fifth };
	/**
	 * Integer array of the selectable room counts, running from the minimum up to 5; a minimum of
	 * 2 gives {2, 3, 4, 5}.
	 */
	public Object roomCountArray; // 可预订房间数
	/**
	 * Parallel to roomCountViewIds: entry i is the name field of guest i, and it is validated and
	 * submitted only when i < roomCount.
	 */
	public int[] guestNameViewIds = { R.id.guest_name_one, R.id.guest_name_two,
			R.id.guest_name_three, R.id.guest_name_four, R.id.guest_name_five };
	/**
	 * When true, the name fields get the English hint and validation rule 21 requires Latin
	 * letters.
	 */
	public boolean customerNameEn;
	// 选择房间保留的时间段
	int selectedTimeIndex = 0;
	// 保留时间列表中高亮的行
	int highlightedTimeIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this screen with AppUtils' activity stack.
		AppUtils.pushActivity(this);
		setContentView(R.layout.hotel_order_fillin);

		// Puts the price, progress indicator and submit button back in their idle state, the same
		// state onRequestResponse restores after a detail request.
		findViewById(R.id.order_price).setVisibility(View.VISIBLE);
		findViewById(R.id.submitting_indicator).setVisibility(View.GONE);
		findViewById(R.id.submit).setEnabled(true);
		// Compares the two dates as yyyy-MM-dd strings, so the shared calendars are rebuilt on
		// first use or after midnight and kept otherwise.
		if (today == null || !String.format("%tF", today).equals(String.format("%tF", AppUtils.now()))) {
			today = AppUtils.now();
			tomorrow = (Calendar) today.clone();
			dayAfterTomorrow = (Calendar) today.clone();
			thirdDay = (Calendar) today.clone();
			fourthDay = (Calendar) today.clone();
			tomorrow.add(Calendar.DATE, 1);
			dayAfterTomorrow.add(Calendar.DATE, 2);
			thirdDay.add(Calendar.DATE, 3);
			fourthDay.add(Calendar.DATE, 4);
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 turns it into an index from
			// 0 to 6 for WeekdayNames.names.
			dayLabels = new String[] { "今天", "明天", "后天",
					WeekdayNames.names[thirdDay.get(Calendar.DAY_OF_WEEK) - 1],
					WeekdayNames.names[fourthDay.get(Calendar.DAY_OF_WEEK) - 1] };
			dateOptions = new Calendar[] { today, tomorrow, dayAfterTomorrow,
					thirdDay, fourthDay };
		}
		//获取保存的数据
		hotelId = (String) Globals.takeTempObject("HotelId", false);
		roomTypeId = (String) Globals.takeTempObject("RoomTypeId", false);
		// Unboxed straight to int, so a "RatePlanId" value must be present before this screen
		// starts.
		ratePlanId = (Integer) Globals.takeTempObject("RatePlanId", false);
		String hotelName = (String) Globals.takeTempObject("HotelName", false);
		String roomTypeName = (String) Globals.takeTempObject("RoomTypeName",
				false);
		TextView hotelNameView = (TextView) findViewById(R.id.hotel_name);
		hotelNameView.setText(hotelName);
		TextView roomTypeNameView = (TextView) findViewById(R.id.room_type_name);
		roomTypeNameView.setText(roomTypeName);
		
		//设置入住、离店日期为当天和第二天的日期
		checkInDate = (Calendar) today.clone();
		TextView checkInDateView = (TextView) findViewById(R.id.checkin_date);
		// Calendar months are zero-based, hence the +1; a day below 10 gets a leading zero, so the
		// 7th shows as "07" and the 15th as "15".
		checkInDateView.setText(String.format(getString(R.string.calendar_date),
				checkInDate.get(Calendar.MONTH) + 1,
				(checkInDate.get(Calendar.DATE) < 10) ? "0"
						+ checkInDate.get(Calendar.DATE) : ""
						+ checkInDate.get(Calendar.DATE),
				dayLabels[0]));
		// Check-out starts as the next day, which matches the default of one night.
		checkOutDate = (Calendar) today.clone();
		checkOutDate.add(Calendar.DATE, 1);
		nights = 1;
		VouchState.bookedRoomCount = 1;
		((TextView) findViewById(R.id.nights)).setText(String.format(getString(R.string.nights),
				nights));
		
		// 重设可选房间数
		try {
			// The passed minimum becomes the starting room count and the lowest selectable count,
			// and it overwrites the 1 just stored in VouchState.
			roomCount = (Integer) Globals.takeTempObject("MinCheckinRooms",
					false);
			minRoomCount=roomCount;
			VouchState.bookedRoomCount=roomCount;
			TextView roomCountView = (TextView) findViewById(R.id.room_count);
			roomCountView.setText(String.format(getString(R.string.room_count),
					roomCount));
			// Length is 6 minus the minimum, giving counts from the minimum up to 5; a minimum of
			// 1 gives {1, 2, 3, 4, 5}, while a minimum above 6 hits the catch below and leaves
			// roomCountArray null.
			roomCountArray = Array
					.newInstance(Class.forName("java.lang.Integer"),6-roomCount);
			int roomNum=roomCount;
			// 设置数值范围
			for (int i = 0; i < 6-roomCount; i++) {
				Array.set(roomCountArray, i, roomNum);
				roomNum=roomNum+1;
			}
		} catch (NegativeArraySizeException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// 根据所选房间数显示guest输入框，最多5间
		for (int i=0;i<5;i++) {
			if (i<roomCount) {
				findViewById(roomCountViewIds[i]).setVisibility(View.VISIBLE);
			} else {
				findViewById(roomCountViewIds[i]).setVisibility(View.GONE);
			}
		}
		
		currency = (String) Globals.takeTempObject("Currency", false);
		// Must be set before refreshTimeSlots, which formats the guarantee amount with
		// VouchState.currency.
		VouchState.currency = currency;//refreshVouchView需要取到currency
		
		//处理保留时间段
		refreshTimeSlots();
		
		// Going through toString lets the stored price be any numeric or string type that
		// Double.parseDouble accepts.
		unitPrice = Double.parseDouble(
				Globals.takeTempObject("TotalPrice", false).toString());
		// For example, a unit price of 299.5 and 2 rooms gives 599.0, and the display shows it
		// rounded to an integer by AppUtils.roundToInt.
		totalPrice = NumberUtils.roundMoney(unitPrice * roomCount);
		TextView priceView = (TextView) findViewById(R.id.order_price);
		priceView.setText(Globals.formatPrice(AppUtils.roundToInt(totalPrice),
				currency));
		customerNameEn = (Boolean) Globals.takeTempObject("IsCustomerNameEn",
				false);
		
		if (customerNameEn) {
			for (int viewId : guestNameViewIds) {
				((EditText) findViewById(viewId)).setHint(R.string.englilsh_name_hint);
			}
		} else {
			for (int viewId : guestNameViewIds) {
				((EditText) findViewById(viewId)).setHint(R.string.chiese_name_hint);
			}
		}
		guestType = (String) Globals.takeTempObject("GuestType", false);
		// The second test catches org.json's JSONObject.NULL, whose equals(null) returns true, so
		// a JSON null is treated like a missing value.
		if (Globals.takeTempObject("ExtendByteField", false) == null
				|| Globals.takeTempObject("ExtendByteField", false)
						.equals(null)) {
			extendByteField = 0;
		} else {
			extendByteField = (Integer) Globals.takeTempObject("ExtendByteField",
					false);
		}
		// Same null and JSON-null handling as above; the fallback is an empty description.
		if (Globals.takeTempObject("ExtendDespField", false) == null
				|| Globals.takeTempObject("ExtendDespField", false)
						.equals(null)) {
			extendDescription = "";
		} else {
			extendDescription = (String) Globals.takeTempObject(
					"ExtendDespField", false);
		}
		addListener();
		((TextView) findViewById(R.id.message)).setText(R.string.pay_on_arrive);
		// The group named here drives isValid, onValidationFailed and onValidationSucceeded when
		// submit calls validate().
		submitHandler = ValidationLoader.createGroup(this,
				"HotelShakeOrderFillin");

		// Read once here, and later shown in the message for a guarantee that depends on room
		// count.
		vouchCount = VouchState.getRoomCount();
		MobclickAgent.onEvent(this, "EVENT_ORDER_FILLIN");
	}

	private void addListener() {
		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.call).setOnClickListener(this);
		findViewById(R.id.checkin_date_range).setOnClickListener(this);
		findViewById(R.id.room_count_section).setOnClickListener(this);
		findViewById(R.id.retention).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
		findViewById(R.id.btn_contact_picker).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case opens a dialog or intent whose result comes back through a callback:
		// onDateRangeSelected, onRoomNumberSelected, onActivityResult or the validation callbacks.
		switch (v.getId()) {
		case R.id.cancel:
			confirmExit();
			break;
		case R.id.call:
			// ACTION_DIAL only opens the dialer with the number filled in; the user still has to
			// place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:4000000000"));
			startActivity(intent);
			break;
		case R.id.checkin_date_range:
			// Opens with the current indices preselected; the choice comes back in
			// onDateRangeSelected.
			DateRangeDialogFragment dialog = new DateRangeDialogFragment(
					checkInIndex, nightsIndex);
			dialog.setStyle(DialogFragment.STYLE_NO_TITLE,
					R.style.Theme_MyCustomDialog);
			dialog.show(getSupportFragmentManager(),
					"selectCheckinCheckoutDialog");
			break;
		case R.id.room_count_section:
			// The chosen index comes back in onRoomNumberSelected, where it is looked up in
			// roomCountArray.
			RoomNumberDialog roomNumberDialog = new RoomNumberDialog(
					selectedRoomIndex,minRoomCount);
			roomNumberDialog.setStyle(DialogFragment.STYLE_NO_TITLE,
					R.style.Theme_MyCustomDialog);
			roomNumberDialog.show(getSupportFragmentManager(),
					"selectRoomNumberDialog");
			break;
		case R.id.retention:
			RetentionTimeDialog retentionTimeDialog = new RetentionTimeDialog(
					this);
			retentionTimeDialog.setStyle(DialogFragment.STYLE_NO_TITLE,
					R.style.Theme_MyCustomDialog);
			retentionTimeDialog.show(getSupportFragmentManager(),
					"selectRoomRetentionTimeDialog");
			break;
		case R.id.submit:
			// Runs every rule of the group through isValid; only a full pass goes on to the
			// availability request.
			submitHandler.validate();
			break;
		case R.id.btn_contact_picker:
			// Request code 1001 is the one onActivityResult checks for.
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI), 1001);
			break;
		default:
			break;
		}
	}

	/**
	 * 处理返回的联系人
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Looks up the phone rows of the picked contact by its id (the last segment of the
		// returned URI) and copies only the first number into the contact phone field.
		Cursor cursor = null;
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1001:
				try {
					ContentResolver cr = getContentResolver();
					cursor = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID
							+ "=?", new String[] { data.getData()
							.getLastPathSegment() }, null);
					if (cursor.moveToFirst()) {
						int column = cursor
								.getColumnIndex(Phone.NUMBER);
						String phone = cursor.getString(column);
						((EditText) findViewById(R.id.call_phone)).setText(phone);
					}
				} catch (Exception e) {

				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so that leaving goes through the same confirmation as the cancel
		// button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void confirmExit() {
		AppUtils.createConfirmDialog(this, null, "您正在填写订单确定要离开吗？",
				new OrderCancelDialogListener(this));
	}

	/**
	 * Reached only after the availability response reports the room as available; it builds the
	 * order from the current form state and the selected retention slot.
	 */
	private void submitOrder() {
		try {
			orderParams = RequestParams.toJson();
			orderParams.put("CardNo", 0);
			orderParams.put("HotelId", hotelId);

			orderParams.put("RoomTypeId", roomTypeId);
			orderParams.put("RatePlanID", ratePlanId);
			orderParams.put("ArriveDate",
					AppUtils.toJsonDate(checkInDate));
			orderParams.put("LeaveDate",
					AppUtils.toJsonDate(checkOutDate));
			// Slot maps carry ArriveTimeEarly, ArriveTimeLate and ShowTime; selectedTimeIndex must
			// be a valid index into timeSlots.
			HashMap<String, Object> timeSlot = (HashMap<String, Object>) timeSlots.get(selectedTimeIndex);
			orderParams.put("ArriveTimeEarly", timeSlot.get("ArriveTimeEarly"));
			orderParams.put("ArriveTimeLate", timeSlot.get("ArriveTimeLate"));
			orderParams.put("TotalPrice", totalPrice);
			orderParams.put("RoomCount", roomCount);//根据实际值返回roomCount数目的姓名
			JSONArray guestNames = new JSONArray();
			StringBuffer checkinNames=new StringBuffer();
			// Collects only the visible guest names, in order; the joined copy for later screens
			// uses ';', so "A;B;" becomes "A;B" after the last separator is removed.
			for (int i=0; i<roomCount; i++) {
				String tempName = ((EditText) findViewById(guestNameViewIds[i])).getText().toString();
				guestNames.put(tempName);
				checkinNames.append(tempName+";");
			}
			// Needs at least one room, since an empty buffer has no character to delete.
			checkinNames.deleteCharAt(checkinNames.length()-1);
			// These temp values carry display data such as guests, dates, nights, amount and
			// arrival time to the screens shown after submitting.
			Globals.putTempObject("checkinman", checkinNames.toString());
			orderParams.put("GuestNames", guestNames);
			orderParams.put("GuestType", guestType);
			orderParams.put("ConnectorMobile",
					((EditText) findViewById(R.id.call_phone)).getText()
							.toString());
			orderParams.put("Currency", currency);
			orderParams.put("ExtendByteField", extendByteField);
			orderParams.put("ExtendDespField", extendDescription);
			Globals.putTempObject("checkinDate", ((TextView) findViewById(R.id.checkin_date))
					.getText().toString());
			Globals.putTempObject("checkinDate4Order", checkInDate);
			Globals.putTempObject("roomNights", ((TextView) findViewById(R.id.nights))
					.getText().toString());
			Globals.putTempObject("roomNumber", roomCount);
			Globals.putTempObject("orderAmount", totalPrice);
			Globals.putTempObject("arriveTime", timeSlot.get("ShowTime"));
			// A positive guarantee amount sends the user to card entry, which receives the
			// prepared order under "paramGeneratHotelOrder"; the order request is not sent from
			// here in that case.
			if (VouchState.getVouchAmountByRoom() > 0) {
				vouchInfo = (JSONObject) VouchState.vouchRule;
				Globals.putTempObject("Descrition",
						vouchInfo.optString("Descrition"));
				int vouchMoneyType = vouchInfo.optInt("VouchMoneyType");
				// 1表示担保
				orderParams.put("VouchSetType", 1);
				Globals.putTempObject("paramGeneratHotelOrder", orderParams);

				Intent intent = new Intent(this,
						HotelOrderCreditCardFillinActivity.class);
				intent.putExtra("vouchMoneyType", vouchMoneyType);
				intent.putExtra("roomNumber", roomCount);
				startActivity(intent);
			} else { // 取消担保到付
				// Without a guarantee the order goes straight to the server as request type 2, and
				// the answer is handled in onRequestResponse.
				orderParams.put("VouchSetType", 0);
				orderRequest = (HttpRequest) HttpRequest.create(2,
						"https://mobile-api.hotelbooking.example/jsonservice/hotel.aspx",
						"GeneratHotelOrder", orderParams,
						this, true);
				MobclickAgent.onEvent(this, "EVENT_ORDER_SUBMIT");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Points at VouchState.roomVouchList, not a copy: a list of slot maps with NeedVouch, ShowTime
	 * and arrival-time keys.
	 */
	ArrayList timeSlots;
	private int vouchCount = 0;

	/**
	 * 刷新保留时间段
	 */
	
	private void refreshTimeSlots() {
		// Looks only at the first slot to decide between the retention row and the guarantee box;
		// an empty or null list leaves both views as they are.
		timeSlots = VouchState.roomVouchList;
		if (timeSlots != null && timeSlots.size() > 0) {
			HashMap<String, Object> roomVouchInfo = (HashMap<String, Object>) timeSlots.get(0);
			// Turning the value into a string first accepts either a Boolean or the text "true";
			// any other value counts as false.
			boolean needVouch = Boolean.valueOf(String.valueOf(roomVouchInfo.get("NeedVouch")));
			if (!needVouch) {// 保留
				((TextView) findViewById(R.id.retention_time)).
						setText(getString(R.string.retention_time_string,
								roomVouchInfo.get("ShowTime")));
				findViewById(R.id.retention).setVisibility(View.VISIBLE);
				findViewById(R.id.retention).setOnClickListener(this);
				findViewById(R.id.vouchScope).setVisibility(View.GONE);

			} else {// 担保
				((TextView) findViewById(R.id.vouchBoundary)).
						setText(Globals.formatPrice(VouchState.getVouchAmountByRoom(),VouchState.currency));
				findViewById(R.id.vouchScope).setVisibility(View.VISIBLE);
				findViewById(R.id.retention).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 刷新保留时间段以及担保提示
	 */
	final void refreshVouchView(){
		// Picks one of three layouts in order: a guarantee that is always needed, a guarantee that
		// depends on room count, or a choice based on the currently selected slot.
		if(VouchState.needVouch()){
			findViewById(R.id.vouchScope).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.vouch_state)).setText(getString(R.string.need_vouch_node));	
			((TextView) findViewById(R.id.vouchBoundary)).
			setText(Globals.formatPrice(VouchState.getVouchAmountByRoom(),VouchState.currency));
			findViewById(R.id.vouchScope).setVisibility(View.VISIBLE);
			findViewById(R.id.retention).setVisibility(View.GONE);
			return;
		}
		// With a guarantee based on room count, the last slot is selected; with 4 slots the index
		// becomes 3, and it is copied to VouchState as well.
		if(VouchState.isVouchByRoomCount()){//按订单量担保
			((TextView) findViewById(R.id.vouchBoundary)).
			setText(Globals.formatPrice(VouchState.getVouchAmountByRoom(),VouchState.currency));
			findViewById(R.id.vouchScope).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.vouch_state)).setText(getString(R.string.vouch_state_1,vouchCount));
			findViewById(R.id.retention).setVisibility(View.GONE);
			selectedTimeIndex=timeSlots.size()-1;//保留时间指向最后一个
			VouchState.selectedTimeIndex=selectedTimeIndex;
			return;
		}
		// Falls back to the slot the user picked.
		HashMap<String, Object> roomVouchInfo = (HashMap<String, Object>) timeSlots.get(selectedTimeIndex);
		boolean needVouch = Boolean.valueOf(String.valueOf(roomVouchInfo.get("NeedVouch")));
		View vouchScopeView=findViewById(R.id.vouchScope);
		// A single slot that needs a guarantee leaves nothing to choose, so the guarantee box
		// replaces the retention row.
		if (needVouch&&timeSlots!=null&&timeSlots.size()==1) {
			vouchScopeView.setVisibility(View.VISIBLE);
			findViewById(R.id.retention).setVisibility(View.GONE);
			((TextView) findViewById(R.id.vouch_state)).setText(getString(R.string.need_vouch_node));
			((TextView) findViewById(R.id.vouchBoundary)).
			setText(Globals.formatPrice(VouchState.getVouchAmountByRoom(),VouchState.currency));

		}else{
			// A visible guarantee box means the previous layout was a guarantee, so the selection
			// goes back to slot 0 and that slot's NeedVouch is read again.
			if (vouchScopeView.getVisibility()==View.VISIBLE) {//上次是非保留选择
				vouchScopeView.setVisibility(View.GONE);
				selectedTimeIndex=0;
				VouchState.selectedTimeIndex = selectedTimeIndex; // 赋默认值
				roomVouchInfo = (HashMap<String, Object>) timeSlots
						.get(selectedTimeIndex);
				needVouch = Boolean.valueOf(String.valueOf(roomVouchInfo.get("NeedVouch")));
			}
			findViewById(R.id.retention).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.vouch_state)).setText(getString(R.string.need_vouch_node));
			// After the first slot, the label shows the range from the previous slot's ShowTime to
			// the current one; index 2 uses the times of slots 1 and 2.
			if (selectedTimeIndex>0) {
				HashMap<String, Object> lastInfo = (HashMap<String, Object>) timeSlots
						.get(selectedTimeIndex - 1);
				if (needVouch) {
					((TextView) findViewById(R.id.retention_time))
							.setText(getString(R.string.vouch_retention_string,
									lastInfo.get("ShowTime"),roomVouchInfo.get("ShowTime")));
				} else {
					((TextView) findViewById(R.id.retention_time))
							.setText(getString(R.string.retation_retation_string,lastInfo.get("ShowTime"),roomVouchInfo.get("ShowTime")));
				}
			}else {
				// For the first slot there is no earlier time, so only its own ShowTime is shown,
				// with the guarantee or the retention wording.
				if (needVouch) {
					((TextView) findViewById(R.id.retention_time))
					.setText(getString(R.string.vouch_start_string,roomVouchInfo.get("ShowTime")));
				} else {
					((TextView) findViewById(R.id.retention_time))
					.setText(getString(R.string.retention_time_string,roomVouchInfo.get("ShowTime")));
				}
			}
			
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume so the analytics library can time the session.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public final void onRequestStarted(RequestEvent event) {
		// The loading dialog is shared through DialogManager and created only once, without
		// cancel; only types 1 and 2 set a message.
		if (DialogManager.primaryDialog == null) {
			DialogManager.primaryDialog = new CustomDialog(this,
					Globals.loadingDialogIds);
			DialogManager.primaryDialog.setCancelable(false);
		}
		switch (event.getType()) {
		case 1:
			DialogManager.primaryDialog.setMessage("正在检查房间是否可用...");
			break;
		case 2:
			DialogManager.primaryDialog.setMessage("正在提交订单...");
			break;
		}
	}

	@Override
	public final void onRequestFinished(RequestEvent event) {
		// Type 0 swaps the price for the progress indicator and locks the date, room and retention
		// controls, and onRequestResponse unlocks them again; types 1 and 2 show the shared
		// dialog.
		switch (event.getType()) {
		case 0:
			findViewById(R.id.order_price).setVisibility(View.GONE);
			findViewById(R.id.submitting_indicator).setVisibility(View.VISIBLE);
			findViewById(R.id.submit).setEnabled(false);
			findViewById(R.id.checkin_date_range).setEnabled(false);
			findViewById(R.id.room_count_section).setEnabled(false);
			findViewById(R.id.retention).setEnabled(false);
			break;
		case 1:
			DialogManager.primaryDialog.show();
			break;
		case 2:
			DialogManager.primaryDialog.show();
			break;
		}
	}

	@Override
	public final void onRequestCancelled(RequestEvent event) {
		switch (event.getType()) {
		case 1:
			break;
		case 2:
			break;
		}
	}

	@Override
	public final void onRequestResponse(RequestEvent event, Object response) {
		JSONObject result;
		int eventType = event.getType();
		// Any response closes the shared loading dialog before it is handled.
		if (DialogManager.primaryDialog != null) {
			DialogManager.dismissDialog(0);
		}
		// Undoes the locking done for a type 0 request, whatever the result turns out to be.
		if (eventType == 0) {
			findViewById(R.id.order_price).setVisibility(View.VISIBLE);
			findViewById(R.id.submitting_indicator).setVisibility(View.GONE);
			findViewById(R.id.submit).setEnabled(true);
			findViewById(R.id.checkin_date_range).setEnabled(true);
			findViewById(R.id.room_count_section).setEnabled(true);
			findViewById(R.id.retention).setEnabled(true);
			}
		result = (JSONObject) response;
		if (result != null) {
			// Errors are checked in order: a transport or parse error flag, then a server IsError
			// with its message, and only then the normal per-type handling.
			if (result.optBoolean("jsonHelperError", false)) {
				// The listener receives the request type, so it knows which request the
				// network-busy dialog is about.
				AppUtils.createConfirmDialog(this, null,
						getString(R.string.network_busy),
						new HotelOrderDialogListener(
								this, eventType), Integer.valueOf(2));
			} else if (result.optBoolean("IsError")) {
				AppUtils.showDialogWithAction(this, null,
						result.optString("ErrorMessage"),
						new OrderDialogDismissListener(this));
			} else {
				switch (eventType) {
				case 0:
					try {
						// Scans Rooms for the entry with the same room type and rate plan as this
						// order.
						JSONArray roomList = (JSONArray) result.get("Rooms");
						int roomListSize = roomList.length();
						boolean foundTarget = false;
						boolean isAvailable = false;
						for (int i = 0; i < roomListSize; i++) {
							JSONObject room = roomList.getJSONObject(i);
							if (roomTypeId.equals(room.getString("RoomTypeId"))
									&& ratePlanId == room.getInt("RatePlanId")) {
								foundTarget = true;
								// Guarantee amounts are stored before refreshTimeSlots and
								// refreshVouchView run, since both format
								// VouchState.getVouchAmountByRoom.
								if (room.getBoolean("IsAvailable")) {
									isAvailable = true;
									// 担保金额按新日期的房价
									VouchState.perRoomVouchAmount = room.getDouble("FirstDayPrice");
									VouchState.baseVouchAmount = room.getDouble("TotalPrice");
									//更新保留时间
									refreshTimeSlots();
									
									// The date and night labels change only here, once the new
									// dates are confirmed as available; the format matches the one
									// used in onCreate.
									String checkinDateLabel = String.format(
											getString(R.string.calendar_date),
											dateOptions[checkInIndex].get(Calendar.MONTH) + 1,
											(dateOptions[checkInIndex]
													.get(Calendar.DATE) < 10) ? "0"
													+ dateOptions[checkInIndex]
															.get(Calendar.DATE)
													: ""
															+ dateOptions[checkInIndex]
																	.get(Calendar.DATE),
											dayLabels[checkInIndex]);
									((TextView) findViewById(R.id.checkin_date))
											.setText(checkinDateLabel);

									String roomNightsLabel = String.format(
											getString(R.string.nights),
											nightOptions[nightsIndex]);
									((TextView) findViewById(R.id.nights))
											.setText(roomNightsLabel);
									refreshVouchView();
									
									
									// The new per-room price is multiplied by the current
									// roomCount, so a later room count change re-prices from this
									// value.
									unitPrice = room
											.getDouble("TotalPrice");
									totalPrice = NumberUtils
											.roundMoney(unitPrice
													* roomCount);
									((TextView) findViewById(R.id.order_price))
											.setText(Globals.formatPrice(
													AppUtils.roundToInt(totalPrice),
													currency));
									// Replaces the cached prices so later reads of "TotalPrice"
									// and "FirstDayPrice" see the prices for the new dates.
									Globals.removeTempObject("TotalPrice");
									Globals.removeTempObject("FirstDayPrice");
									Globals.putTempObject("TotalPrice",
											room.get("TotalPrice"));
									Globals.putTempObject("FirstDayPrice",
											room.get("FirstDayPrice"));
									// Leaves the room scan at the first available match; an
									// unavailable match does not stop it, so a later matching
									// entry can still be found available.
									break;
								}
							}
						}
						// A match that was never available means the rooms are full; no match at
						// all means this room type is not offered on those dates.
						if (foundTarget && !isAvailable) {
							AppUtils.showDialogWithAction(this, null,
									"所查询日期房满，请换日期试试",
									new OrderDialogCancelListener(this));
						}
						if (!foundTarget) {
							AppUtils.showDialogWithAction(this, null,
									"所查询日期无此房型，请换日期试试",
									new OrderDialogRetryListener(this));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 1:
					try {
						// Cast straight to Boolean, so a missing IsAvailable ends up in the
						// JSONException catch and nothing is shown.
						boolean available = (Boolean) result
								.get("IsAvailable");
						if (available) {
							submitOrder();
						} else {
							AppUtils.showMessage(this,
									R.string.order_unavailable);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 2:
					try {
						// On success only the order number is passed on; the confirmation screen
						// reads the other details from the temp values stored in submitOrder.
						if (result.getBoolean("IsSucceed")) {
							Intent intent = new Intent(this,
									HotelOrderSuccessActivity.class);
							intent.putExtra("OrderNo",
									result.getString("OrderNo"));
							startActivity(intent);
						} else {
							AppUtils.showDialog(this,
									getString(R.string.order_fail),
									result.getString("ErrorMessage"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		} else {
			// A null response is reported as a server error.
			AppUtils.showDialogWithAction(this, null, "服务器错误",
					new OrderDialogNoopListener(this));
		}
	}

	@Override
	public final void onValidationSucceeded(ValidationGroup group) {
		// Only the submit group leads on; the availability check uses the dates, hotel, room count
		// and room type as they are when the user submits.
		if (group == submitHandler) {
			try {
				availabilityParams = RequestParams.toJson();
				availabilityParams.put("CheckInDate",
						AppUtils.toJsonDate(checkInDate));
				availabilityParams.put("CheckOutDate",
						AppUtils.toJsonDate(checkOutDate));
				availabilityParams.put("HotelId", hotelId);
				availabilityParams.put("RoomCount", roomCount);
				availabilityParams.put("RoomTypeId", roomTypeId);
				availabilityRequest = (HttpRequest) HttpRequest.create(
						1, "http://mobile-api.example/jsonservice/hotel.aspx",
						"CheckRoomAvailable", availabilityParams, this, false);
			} catch (JSONException e) {
			}
		}
	}

	@Override
	public final void onValidationFailed(ValidationGroup group, int viewId, int rule) {
		// Rule codes: 1 is the phone format, 2 the name format, 3 special characters, 21 English
		// names and 100 a required field; any other code shows nothing.
		switch (rule) {
		case 1: // 手机号格式
			AppUtils.showDialog(this, null,
					buildMessage(group, rule, viewId, getString(R.string.validate_phone)));
			break;
		case 2: // 姓名格式
			AppUtils.showDialog(this, null,
					buildMessage(group, rule, viewId, null));
			break;
		case 3: // 特殊字符
			AppUtils.showDialog(
					this,
					null,
					buildMessage(group, rule, viewId,
							getString(R.string.validate_no_special_characters)));
			break;
		case 21: // 英文姓名
			// The English-name message appears only when English names are required, just as
			// isValid passes rule 21 for everyone in the other case.
			if (customerNameEn) {
				AppUtils.showDialog(this, null,
						buildMessage(group, rule, viewId, null));
			}
			break;
		case 100: // 必填
			AppUtils.showDialog(
					this,
					null,
					buildMessage(group, rule, viewId,
							getString(R.string.validate_required)));
			break;
		}

	}

	@Override
	public final boolean isValid(ValidationGroup group, int viewId, int rule) {
		// Starts as false and is set only for views a case recognises, so a rule applied to any
		// other view fails; the view must be an EditText.
		boolean isValid = false;
		String input = ((EditText) findViewById(viewId)).getText().toString();
		switch (rule) {
		case 100: // 必填
			// The required rule checks the contact phone and the first roomCount guest names;
			// hidden guest fields always pass, so with 2 rooms an empty third name does not block
			// submitting.
			if (viewId == R.id.call_phone) {
				isValid = !(TextUtils.isEmpty(input));
			}
			for (int i = 0; i < guestNameViewIds.length; i++) {
				if (i < roomCount) {
					if (viewId == guestNameViewIds[i]) {
						isValid = !TextUtils.isEmpty(input);
					}
				} else {
					if (viewId == guestNameViewIds[i]) {
						isValid = true;
					}
				}
			}
			break;
		case 21: // 英文姓名
			if (customerNameEn) {
				for (int i = 0; i < guestNameViewIds.length; i++) {
					if (i < roomCount) {
						if (viewId == guestNameViewIds[i]) {
							// Allows Latin letters and '/' only, and only for the visible guest
							// fields.
							isValid = SpecialCharUtil.matchesRegex(input,
									"^[/a-zA-Z]+$");
						}
					} else {
						if (viewId == guestNameViewIds[i]) {
							isValid = true;
						}
					}
				}
			} else {
				isValid = true;
			}
			break;
		case 2: // 姓名格式
			for (int i = 0; i < guestNameViewIds.length; i++) {
				if (i < roomCount) {
					if (viewId == guestNameViewIds[i]) {
						// Allows Latin letters, '/' and the common CJK ideograph range from U+4E00
						// to U+9FA5.
						isValid = SpecialCharUtil.matchesRegex(input,
								"^[/a-zA-Z\u4e00-\u9fa5]+$");
					}
				} else {
					if (viewId == guestNameViewIds[i]) {
						isValid = true;
					}
				}
			}
			break;
		case 3: // 特殊字符
			for (int i = 0; i < guestNameViewIds.length; i++) {
				if (i < roomCount) {
					if (viewId == guestNameViewIds[i]) {
						// Fails when the input contains any character from
						// SpecialCharUtil.specialCharacters.
						isValid = !SpecialCharUtil.containsAnyChar(input,
								SpecialCharUtil.specialCharacters);
					}
				} else {
					if (viewId == guestNameViewIds[i]) {
						isValid = true;
					}
				}
			}
			break;
		case 1: // 手机号格式
			// Requires '1', then any digit, then nine more digits, which makes eleven digits.
			isValid = SpecialCharUtil.matchesRegex(input,
					"^(1[0-9])\\d{9}");
			break;
		}
		return isValid;
	}

	private String buildMessage(ValidationGroup group, int rule, int viewId,
			String format) {
		// Every case joins the label string resources that the group lists for this view and rule.
		// Rules 2 and 21 return that joined text and ignore format, while rules 1, 3 and 100
		// insert it into format.
		String message = null;
		switch (rule) {
		case 2:
			{
				Integer[] labels = group
						.getRuleArgs(Integer.valueOf(viewId), rule);
				StringBuffer fieldName = new StringBuffer();
				for (int i = 0; i < labels.length; i++) {
					fieldName.append(getString(labels[i].intValue()));
				}
				message = fieldName.toString();
			}
			break;
		case 3:
			Integer[] labels = group.getRuleArgs(Integer.valueOf(viewId), rule);
			StringBuffer fieldName = new StringBuffer();
			for (int i = 0; i < labels.length; i++) {
				fieldName.append(getString(labels[i].intValue()));
			}
			message = String.format(format, new Object[] { fieldName.toString() });
			break;
		case 100:
			Integer[] fieldLabels = group.getRuleArgs(
					Integer.valueOf(viewId), rule);
			StringBuffer builder = new StringBuffer();
			for (int i = 0; i < fieldLabels.length; i++) {
				builder.append(getString(fieldLabels[i].intValue()));
			}
			message = String.format(format, new Object[] { builder.toString() });
			break;
		case 1:
			Integer[] phoneLabels = group.getRuleArgs(
					Integer.valueOf(viewId), rule);
			StringBuffer phoneName = new StringBuffer();
			for (int i = 0; i < phoneLabels.length; i++) {
				phoneName.append(getString(phoneLabels[i].intValue()));
			}
			message = String.format(format, new Object[] { phoneName.toString() });
			break;
		case 21:
			// When English names are not required, rule 21 gives a null message, the same as an
			// unknown rule.
			if (customerNameEn) {
				Integer[] label = group.getRuleArgs(
						Integer.valueOf(viewId), rule);
				StringBuffer nameBuilder = new StringBuffer();
				for (int i = 0; i < label.length; i++) {
					nameBuilder.append(getString(label[i].intValue()));
				}
				message = nameBuilder.toString();
				break;
			}
		}

		return message;
	}

	// 入住日期和间夜数改变
	@Override
	public final void onDateRangeSelected(int checkinDateIndex, int roomNightsIndex) {
		// checkInDate refers to the shared calendar in dateOptions, and check-out is a clone so
		// adding nights leaves that calendar alone; index 1 with night index 2 gives check-in
		// tomorrow and check-out four days from today.
		checkInIndex = checkinDateIndex;
		nightsIndex = roomNightsIndex;
		checkInDate = dateOptions[checkInIndex];
		checkOutDate = (Calendar) checkInDate.clone();
		checkOutDate.add(Calendar.DATE,
				nightOptions[nightsIndex]);
		try {
			// The visible labels and prices are updated only when the type 0 response confirms the
			// room, in onRequestResponse.
			detailParams = RequestParams.toJson();
			detailParams.put("CheckInDate",
					AppUtils.toJsonDate(checkInDate));
			detailParams.put("CheckOutDate",
					AppUtils.toJsonDate(checkOutDate));
			detailParams.put("HotelId", hotelId);
			detailParams.put("CurrencySupport", true);
			detailRequest = (HttpRequest) HttpRequest.create(0,
					"http://mobile-api.example/jsonservice/hotel.aspx",
					"GetHotelDetail", detailParams, this,
					true);
		} catch (JSONException e) {
		}
	}

	// roomNumber Dialog回调
	@Override
	public final void onRoomNumberSelected(int selectedIndex) {
		selectedRoomIndex = selectedIndex;
		// The index maps back to a count through roomCountArray; with a minimum of 2, index 1
		// gives 3 rooms.
		roomCount = (Integer) Array.get(roomCountArray, selectedRoomIndex);
		((TextView) findViewById(R.id.room_count)).setText(String.format(
				getString(R.string.room_count), roomCount));
		// 根据所选房间数显示guest输入框，最多5间
		for (int i=0;i<5;i++) {
			if (i<roomCount) {
				findViewById(roomCountViewIds[i]).setVisibility(View.VISIBLE);
			} else {
				findViewById(roomCountViewIds[i]).setVisibility(View.GONE);
			}
		}
		
		// Stored before refreshVouchView runs, since that method builds its layout and amounts
		// from VouchState.
		VouchState.bookedRoomCount=roomCount;
		// Re-prices using the unitPrice of the current dates, without asking the server again.
		totalPrice = NumberUtils.roundMoney(unitPrice
				* roomCount);
		((TextView) findViewById(R.id.order_price)).setText(Globals
				.formatPrice(AppUtils.roundToInt(totalPrice), currency));
		refreshVouchView();
	}
	/**
	 * Holds VouchState.vouchRule while submitOrder reads its description and money type for the
	 * card screen.
	 */
	public JSONObject vouchInfo;
	private int defaultIndex=1;

}
