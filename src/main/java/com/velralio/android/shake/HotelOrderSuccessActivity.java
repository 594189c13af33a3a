/*
 * Shows the confirmation screen after a hotel booking. Its data comes from order details that
 * earlier screens left in Globals' temporary store, plus the order number from the launching
 * intent. onCreate reads every value once into fields and fills the labels. It then builds a JSON
 * record of the order, hands it to CacheManager under "key_orderlist", and reports two
 * MobclickAgent events. onClick reuses those fields: the hotel name and coordinates feed the map
 * screen, and the order number feeds the order detail screen. Back, whether from the key or the
 * top button, goes to HomeActivity instead of the previous step.
 */
package com.velralio.android.shake;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dp.android.elong.cache.CacheManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for the top bar and three buttons, so onClick dispatches
 * by view id.
 */
public class HotelOrderSuccessActivity extends Activity implements
			View.OnClickListener {

	public String hotelName;
	public String address;
	public String orderNo;
	public String checkinMan;
	public String checkinDate;
	public String roomNights;
	public String roomNumber;
	public String arriveTime;
	public Calendar checkinCalendar;
	public String orderAmount;
	public String currency;
	/**
	 * Hotel coordinates parsed from the "Latitude"/"Longitude" temp strings; used for the cached
	 * order and the distance event.
	 */
	double latitude,longitude;
	private final String logTag = "HotelOrderSuccessActivity";
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed by returning true, so the platform's default back handling does not
		// also run; every other key goes to the superclass.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			AppUtils.finishActivitiesUntil(HomeActivity.class);
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.top_back:
			AppUtils.finishActivitiesUntil(HomeActivity.class);
			break;
		case R.id.btn_contact:
			// Opens the dialer with a fixed number filled in; ACTION_DIAL leaves placing the call
			// to the user.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri
					.parse("tel:4001234567")));
			break;
		case R.id.btn_showhotel:
			Map<String, Object> hotelMap = new HashMap<String, Object>();
			// The coordinates are read again from the temp store with the same false flag used in
			// onCreate, not from the fields; a null or non-numeric string makes Double.parseDouble
			// throw.
			Double Latitude = Double.parseDouble((String) Globals.takeTempObject("Latitude",false));
			Double Longitude = Double.parseDouble((String) Globals.takeTempObject("Longitude",false));
			
			hotelMap.put("HotelName", hotelName);
			hotelMap.put("Latitude", Latitude);
			hotelMap.put("Longitude", Longitude);
			// The map screen gets the hotel through the temp store under "hotel_info" and learns
			// its caller from the "from_hotelorder" extra.
			Globals.putTempObject("hotel_info", hotelMap);
			Intent mapIntent = new Intent(HotelOrderSuccessActivity.this,
					HotelDetailsMapActivity.class);
			mapIntent.putExtra("from_hotelorder",true);
			startActivity(mapIntent);
			break;
		case R.id.btn_ordersearch:
			Bundle bundle = new Bundle();
			// The detail screen receives only the order number, under "OrderNo" in the extras.
			bundle.putString("OrderNo", orderNo);
			Intent orderDetail = new Intent(this,OrderDetailActivity.class);
			orderDetail.putExtras(bundle);
			startActivity(orderDetail);
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_order_success);
		
		// Each value read here with toString() or a cast must be present: if takeTempObject
		// returns null, onCreate throws NullPointerException before any label is filled.
		hotelName = Globals.takeTempObject("HotelName",true).toString();
		address = Globals.takeTempObject("Address",true).toString();
		orderNo = getIntent().getStringExtra("OrderNo");
		checkinMan = Globals.takeTempObject("checkinman",true).toString();
		checkinDate = Globals.takeTempObject("checkinDate",true).toString();
		roomNights = Globals.takeTempObject("roomNights",true).toString();
		roomNumber = Globals.takeTempObject("roomNumber",true).toString()
				+ "\u95F4";//\u95F4 is the single character “间” (room)
		arriveTime = Globals.takeTempObject("arriveTime",true).toString();
		currency = (String) Globals.takeTempObject("Currency",true);
		// The cast Double is unboxed, then rounded by AppUtils.roundToInt before formatting, so
		// the label and the cached TotalPrice both hold the formatted string rather than the raw
		// double.
		double totalPrice = (Double)Globals.takeTempObject("orderAmount",true);
		orderAmount = Globals.formatPrice(AppUtils.roundToInt(totalPrice), currency);
		// Used only for the cached LiveingDate; the displayed check-in date comes from the
		// checkinDate string.
		checkinCalendar = (Calendar) Globals.takeTempObject("checkinDate4Order",true);
		
		latitude = Double.parseDouble((String) Globals.takeTempObject("Latitude",false));
		longitude = Double.parseDouble((String) Globals.takeTempObject("Longitude",false));

		// Registers with the same AppUtils activity list whose finishActivitiesUntil handles back
		// on this screen.
		AppUtils.pushActivity(this);
		
		((TextView) findViewById(R.id.tv_hotel_name)).setText(hotelName);
		((TextView) findViewById(R.id.tv_address)).setText(address);
		((TextView) findViewById(R.id.tv_order_no)).setText(orderNo);
		((TextView) findViewById(R.id.tv_checkin_name)).setText(checkinMan);
		((TextView) findViewById(R.id.tv_checkin_date)).setText(checkinDate);
		((TextView) findViewById(R.id.tv_roomnights)).setText(roomNights);
		((TextView) findViewById(R.id.tv_room_numbers)).setText(roomNumber);
		((TextView) findViewById(R.id.tv_arrive_time)).setText(arriveTime);
		((TextView) findViewById(R.id.tv_order_amount)).setText(orderAmount);

		findViewById(R.id.top_back).setOnClickListener(this);
		findViewById(R.id.btn_contact).setOnClickListener(this);
		findViewById(R.id.btn_ordersearch).setOnClickListener(this);
		findViewById(R.id.btn_showhotel).setOnClickListener(this);
		
		((TextView) findViewById(R.id.top_text)).setText(R.string.success_text);
		
		try {
			// Calendar.MONTH is zero-based, hence the +1; parts are not zero-padded, so month
			// index 2 and day 5 give "YYYY-3-5".
			String checkinDateStr = checkinCalendar.get(Calendar.YEAR) + "-"
					+ (checkinCalendar.get(Calendar.MONTH) + 1) + "-"
					+ checkinCalendar.get(Calendar.DAY_OF_MONTH);
			// BookDate is the device's current date in the same unpadded form.
			Calendar calendar = Calendar.getInstance();
			int bookYear = calendar.get(Calendar.YEAR);
			int bookMonth = calendar.get(Calendar.MONTH) + 1;
			int bookDay = calendar.get(Calendar.DAY_OF_MONTH);
			String bookDate = bookYear + "-" + bookMonth + "-" + bookDay;

			// Prefixing "" turns a missing value into the text "null" instead of throwing.
			String hotelId = "" + Globals.takeTempObject("HotelId",true);
			String newStarCode = "" + Globals.takeTempObject("NewStarCode",true);
			String vouchSet = getResources().getString(R.string.by_close);
			String roomTypeName = "" + Globals.takeTempObject("RoomTypeName",true);

			JSONObject orderObj = new JSONObject();
			orderObj.put("OrderNo", orderNo);
			orderObj.put("HotelId", hotelId);
			orderObj.put("NewStarCode", newStarCode);
			// The status is a fixed literal, so every record cached here carries the same status
			// regardless of the server's reply.
			orderObj.put("OrderStatus", "已提交");
			orderObj.put("BookDate", bookDate);
			orderObj.put("Currency", currency);
			orderObj.put("TotalPrice", orderAmount);
			orderObj.put("HotelName", hotelName);
			orderObj.put("Address", address);
			orderObj.put("VouchSet", vouchSet);
			orderObj.put("LiveingPeople", checkinMan);
			orderObj.put("LiveingDate", checkinDateStr);
			orderObj.put("LivingDays", roomNights);
			orderObj.put("RoomTypeName", roomTypeName);
			orderObj.put("arrivetime", arriveTime);
			
			// Coordinates are cached as strings, so 31.2 becomes "31.2".
			orderObj.put("Latitude", ""+latitude);
			orderObj.put("Longitude", ""+longitude);
			
			CacheManager.addOrder(HotelOrderSuccessActivity.this,
					orderObj.toString(), "key_orderlist");
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MobclickAgent.onEvent(this, "EVENT_ORDER_SUCCESS");
		Map<String, String> kv = new HashMap<String, String>();
		// Passes the device position from Globals first and the hotel position second, each as
		// longitude then latitude.
		double locationdistance = AppUtils.distanceKm(Globals.longitude, Globals.latitude, longitude,
				latitude);
		kv.put("localcity", Globals.currentCity);
		kv.put("distance", locationdistance+"");
		kv.put("hotelName", hotelName);
		kv.put("hotelAddress", address);
		kv.put("orderAmount", orderAmount);
		kv.put("roomNumber", roomNumber);
		// Sends the distance as text together with the order summary shown on screen.
		MobclickAgent.onEvent(this, "EVENT_ORDER_DISTANCE",kv);
	}

	/**
	 * Paired with onResume so MobclickAgent sees this screen's pause and resume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}

}
