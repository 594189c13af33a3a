/*
 * Shows one hotel's details as a photo gallery with a page indicator above a list of room types
 * with prices, loaded from a remote request. open() builds the request parameters and stores them
 * and the hotel summary in the Globals temporary store, then starts the activity with the action
 * and URL as extras. onCreate takes the parameters back for setRequestInfo and wires the views,
 * and initViews reads the summary to set the title. When the reply arrives, cacheResult parses it
 * into hotelDetail, picUrls and roomList and installs the adapters. Tapping a room or photo passes
 * the chosen data to the next screen through Globals and OrderState.
 */
package com.velralio.android.shake;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dp.android.dialog.ImageViewBinder;
import com.dp.android.task.ApiResponse;
import com.dp.android.util.JsonHelper;
import com.dp.android.widget.CoverLayout;
import com.dp.android.widget.SimpleGallery;
import com.dp.android.widget.TabView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Hotel details.
 */
public class HotelDetailsActivity extends BaseActivity implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	/**
	 * Hotel summary handed over under "hotel_info"; null if nothing was stored. The reviews button
	 * passes it on under "hotel_list".
	 */
	private HashMap hotelListInfo;

	/**
	 * Set only when the summary exists, so it stays null otherwise.
	 */
	public String hotelName;

	ListView roomListView;

	private SimpleAdapter roomAdapter;

	/**
	 * Hotel-level values copied from the parsed reply in cacheResult.
	 */
	private int extendByteField;
	private String extendDespField;

	private SimpleGallery photoGallery;

	private SimpleAdapter photoAdapter;
	/**
	 * One map per photo, each holding its URL under "default_key". It is null when the reply has
	 * no PicUrls, and the gallery adapter, the page indicator and the photos screen all read it.
	 */
	@SuppressWarnings("unchecked")
	ArrayList picUrls;
	DisplayImageOptions imageOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private final String tag = "HotelDetailsActivity";

	/** Opens the hotel's details for tonight, as the home screen and the hotel map do. */
	static void open(Activity activity, HashMap hotelInfo) {
		// Stay dates run from now to one day later, so a request made on the last day of a month
		// checks out on the first of the next, because Calendar.add rolls the month. If building
		// the JSON throws, nothing is stored under "jparams", but the summary is still stored and
		// the activity still starts.
		try {
			JSONObject requestParams = RequestParams.toJson();
			Calendar checkInDate = AppUtils.now();
			// The clone keeps the check-in date from moving when a day is added to the check-out
			// date.
			Calendar checkOutDate = (Calendar) checkInDate.clone();
			checkOutDate.add(Calendar.DATE, 1);
			requestParams.put("CheckInDate", AppUtils.toJsonDate(checkInDate));
			requestParams.put("CheckOutDate", AppUtils.toJsonDate(checkOutDate));
			requestParams.put("HotelId", hotelInfo.get("HotelId"));
			Globals.putTempObject("jparams", requestParams);
		} catch (Exception e) {
		}
		Globals.putTempObject("hotel_info", hotelInfo);
		Intent intent = new Intent(activity, HotelDetailsActivity.class);
		intent.putExtra("jaction", "GetHotelDetail");
		intent.putExtra("jurl", "http://api.travel.example/jsonservice/hotel.aspx");
		activity.startActivity(intent);
	}

	@Override
	protected final void initViews(Bundle savedInstanceState) {
		super.setContentView(R.layout.hoteldetails);
		hotelListInfo = (HashMap) Globals.takeTempObject("hotel_info",
				false);
		if (hotelListInfo != null) {
			// When a summary is present, it must hold HotelName, because toString is called on the
			// value.
			hotelName = hotelListInfo.get("HotelName").toString();
			setTitleText(hotelName);
		}

	}

	/**
	 * Reads the room at pos from roomList and fills its row in one of three states. An unavailable
	 * room is gray and shows a status text. A last-minute room shows the discount price with the
	 * original price struck through. Any other room shows the average price. Prices are rounded
	 * with Math.rint, which rounds halves to the even integer: 199.5 shows as 200 and 198.5 as
	 * 198.
	 */
	protected final void bindRoomItem(View view, int pos) {
		HashMap room_type = (HashMap) roomList.get(pos);
		Double averagePrice = ((Number) room_type.get("AveragePrice")).doubleValue();

		@SuppressWarnings("unused")
		Object roomTypeId = room_type.get("RoomTypeId");

		// Parsed from the value's string form, so only "true", ignoring case, counts as available;
		// any other value greys the row out.
		boolean isAvaliable = Boolean.valueOf(room_type.get("IsAvailable")
				.toString());

		Double originalPrice;
		originalPrice = ((Number) room_type.get("OriginalPrice")).doubleValue();

		String currency = (String) room_type.get("Currency");

		TextView nameText = (TextView) view.findViewById(R.id.room_name);
		TextView price = (TextView) view.findViewById(R.id.price);
		TextView unitText = (TextView) view.findViewById(R.id.unit);
		TextView tvOriginalPrice = (TextView) view.findViewById(R.id.tv_price);
		TextView tvDiscountPrice = (TextView) view
				.findViewById(R.id.discount_price);
		// Must be present as a Boolean, since the cast unboxes it.
		boolean bLastminuteRoom = (Boolean) room_type
				.get("IsLastMinutesRoom");

		nameText.setText((String) room_type.get("RoomTypeName"));

		ArrayList descriptions = (ArrayList) room_type.get("AdditionInfoList");

		// A missing AdditionInfoList counts as empty. Keys other than the five listed are ignored,
		// and the fields for absent keys stay empty, also in a reused row.
		for (int id : new int[] { R.id.bed, R.id.wireless_network, R.id.breakfast, R.id.area, R.id.floor }) {
			((TextView) view.findViewById(id)).setText("");
		}
		int desSize = descriptions == null ? 0 : descriptions.size();
		for (int i = 0; i < desSize; i++) {
			HashMap additionInfo = (HashMap) descriptions.get(i);
			String key = additionInfo.get("Key").toString();
			if ("bed".equals(key)) {
				TextView bedText = (TextView) view.findViewById(R.id.bed);
				bedText.setText((String) additionInfo.get("Content"));
			} else if ("network".equals(key)) {
				TextView networkText = (TextView) view
						.findViewById(R.id.wireless_network);
				networkText.setText((String) additionInfo.get("Content"));
			} else if ("breakfast".equals(key)) {
				TextView breakfastText = (TextView) view.findViewById(R.id.breakfast);
				breakfastText.setText((String) additionInfo.get("Content"));
			} else if ("area".equals(key)) {
				TextView areaText = (TextView) view.findViewById(R.id.area);
				areaText.setText((String) additionInfo.get("Content"));
			} else if ("floor".equals(key)) {
				TextView floorText = (TextView) view.findViewById(R.id.floor);
				floorText.setText((String) additionInfo.get("Content"));
			}
		}

		// The click listener is cleared so that a reused row does not keep the booking listener of
		// an earlier, available room.
		if (!isAvaliable) {
			nameText.setTextColor(getResources().getColor(R.color.gray));
			price.setTextColor(getResources().getColor(R.color.gray));
			price.setText(this.getString(R.string.shuanxin_roomstate2));
			price.setVisibility(View.VISIBLE);
			tvDiscountPrice.setVisibility(View.GONE);
			view.findViewById(R.id.unit_tv).setVisibility(View.GONE);
			tvOriginalPrice.setVisibility(View.GONE);
			unitText.setVisibility(View.GONE);
			view.setBackgroundResource(R.drawable.cell_bg_invalid);
			view.setOnClickListener(null);
		} else {
			nameText.setTextColor(getResources().getColor(
					R.color.hotel_room_name_text_color));
			price.setTextColor(getResources().getColor(
					R.color.hotel_room_name_text_color));
			view.findViewById(R.id.unit_tv).setVisibility(View.VISIBLE);
			tvOriginalPrice.setVisibility(View.VISIBLE);
			unitText.setVisibility(View.VISIBLE);
			view.setBackgroundResource(R.drawable.bg_white_btn_selector);
			if (bLastminuteRoom) {
				// Last-minute room: show the discount price and strike through the original one.
				tvDiscountPrice.setText(Globals.formatPrice(
						(int) Math.rint(averagePrice),
						new Object[] { currency }));
				tvDiscountPrice.setVisibility(View.VISIBLE);
				view.findViewById(R.id.ll_price).setVisibility(View.VISIBLE);
				price.setVisibility(View.GONE);
				unitText.setVisibility(View.GONE);
				view.findViewById(R.id.rmb).setVisibility(View.GONE);
				tvOriginalPrice
						.setText(Globals.formatPrice(
								(int) Math.rint(originalPrice),
								new Object[] { currency }));
				// setFlags replaces the paint's whole flag set with the strike-through flag.
				tvOriginalPrice.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
				tvOriginalPrice.setTypeface(Typeface.DEFAULT);
				tvOriginalPrice.setTextColor(getResources().getColor(
						R.color.hotel_room_guige_text_color));
				tvOriginalPrice.setVisibility(View.VISIBLE);
			} else {
				nameText.setTextColor(getResources().getColor(
						R.color.hotel_room_name_text_color));
				tvDiscountPrice.setVisibility(View.GONE);
				view.findViewById(R.id.rmb).setVisibility(View.VISIBLE);
				// INVISIBLE keeps the space of the last-minute price block, so the row layout does
				// not shift.
				view.findViewById(R.id.ll_price).setVisibility(View.INVISIBLE);
				price.setText(Globals.formatPrice(
						(int) Math.rint(averagePrice),
						new Object[] { currency }));
				price.setVisibility(View.VISIBLE);
				unitText.setVisibility(View.GONE);
				tvOriginalPrice.setVisibility(View.GONE);
			}
			// The listener holds the row position, so it books the room bound here.
			view.setOnClickListener(new RoomBookClickListener(this, pos));
		}

	}

	@Override
	protected final boolean isValid(Object json) {
		// Every reply is marked with CurrencySupport before the base class validates it; if adding
		// the key throws, validation goes ahead without it.
		try {
			((JSONObject) json).put("CurrencySupport", true);
		} catch (Exception e) {
			Globals.placeholder();
		}

		return super.isValid(json);
	}

	@Override
	public final void onTaskComplete(ApiResponse response, Object result) {
		int type = response.getType();
		response.getKey();

		super.onTaskComplete(response, result);
	}

	@Override
	public final void cacheResult(Object value) {
		// A null reply leaves the screen as it was. This needs onCreate to have run first, because
		// it uses photoGallery and roomListView.
		if (value != null) {
			hotelDetail = JsonHelper.parse((JSONObject) value, null);
			Object picUrlList = null;
			if (hotelDetail != null) {
				picUrlList = hotelDetail.get("PicUrls");

				// A JSON null for PicUrls is treated the same as a missing key.
				if (picUrlList == null || JSONObject.NULL.equals(picUrlList)) {
					picUrls = null;
				} else {
					// The reply lists plain URLs; the photo adapters read each one as "default_key".
					picUrls = new ArrayList();
					for (Object url : (ArrayList) picUrlList) {
						HashMap photo = new HashMap();
						photo.put("default_key", url);
						picUrls.add(photo);
					}
				}
				// The indicator and the gallery adapter are set up only when there is at least one
				// photo, so a hotel with no photos keeps an empty gallery.
				if (null != picUrls && !picUrls.isEmpty()) {
					pageTabs = (TabView) findViewById(R.id.hotel_tabs);
					this.pageTabs.setTabCount(picUrls.size());
					this.pageTabs.setSelection(0);
					photoAdapter = new HotelImageAdapter(this, this, picUrls,
							new String[] { "default_image" },
							new int[] { R.id.hotel_pic });
					photoAdapter.setViewBinder(new ImageViewBinder());
					photoGallery.setOnItemClickListener(this);
					photoGallery.setAdapter(photoAdapter);
				}
			}

			extendByteField = (Integer) hotelDetail.get("ExtendByteField");
			extendDespField = (String) hotelDetail.get("ExtendDespField");

			// String.valueOf turns a missing city into the text "null" instead of a null
			// reference.
			OrderState.cityName = String.valueOf(hotelDetail
					.get("CityName"));

			// Rooms
			roomList = (ArrayList) hotelDetail.get("Rooms");

			// The adapter maps each room's RoomTypeName to the room_name view, with one row per
			// entry of roomList.
			roomAdapter = new HotelDetailsAdapter(this, this, roomList,
					new String[] { "RoomTypeName" },
					new int[] { R.id.room_name });
			roomListView.setAdapter(roomAdapter);

		}
	}

	@Override
	public void onClick(View v) {
		// Cases that end in return skip super.onClick, and those that reach the break go on to it.
		// The three hotel buttons do nothing until the reply has been parsed into hotelDetail.
		switch (v.getId()) {
		case R.id.left_icon:
			this.popActivity();
			break;
		case R.id.right_icon2:
			// ACTION_DIAL only opens the dialer with the number filled in. It places no call, so
			// it needs no call permission.
			Intent dial_intent = new Intent(Intent.ACTION_DIAL, Uri
					.parse("tel:4000000000"));
			startActivity(dial_intent);
			break;
		case R.id.hotel_recomment:
			if (hotelDetail != null) {
				// Reviews receive the list summary, while the introduction and map screens receive
				// the full parsed detail under "hotel_info".
				Globals.putTempObject("hotel_list", hotelListInfo);
				Intent recomment_intent = new Intent(this,
						HotelRecommentActivity.class);
				startActivity(recomment_intent);
			}
			return;
		case R.id.hotel_introduction:
			if (hotelDetail != null) {
				Intent introduction_intent = new Intent(this,
						HotelIntroductionActivity.class);
				Globals.putTempObject("hotel_info", hotelDetail);
				startActivity(introduction_intent);
			}
			return;
		case R.id.hotel_users_photo:
			if (hotelDetail != null) {
				Intent photo_intent = new Intent(this,
						HotelDetailsMapActivity.class);
				Globals.putTempObject("hotel_info", hotelDetail);
				startActivity(photo_intent);
				break;
			}
			return;

		default:
			break;
		}
		super.onClick(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tells the base class to show its loading state while the request runs.
		this.loadingEnabled = true;

		Intent intent = this.getIntent();
		// Reads the parameters that open() stored; the request is set up only when a "jaction"
		// extra was given.
		JSONObject values = (JSONObject) Globals
				.removeTempObject("jparams");
		String jaction = intent.getStringExtra("jaction");
		if (jaction != null) {
			setRequestInfo(jaction, intent.getStringExtra("jurl"),
					values);
		}

		roomListView = (ListView) findViewById(R.id.lv_roomlist);
		roomListView.setOnScrollListener(this);

		photoGallery = (SimpleGallery) findViewById(R.id.hotel_pic_gallery);
		photoGallery.setOnItemClickListener(this);
		photoGallery.setOnItemSelectedListener(this);

		CoverLayout scrollableLayout = (CoverLayout) findViewById(R.id.hotel_scroll_layout);
		scrollableLayout.bindViews(photoGallery, roomListView);

		findViewById(R.id.left_icon).setOnClickListener(this);

		findViewById(R.id.right_icon2).setOnClickListener(this);

		findViewById(R.id.hotel_users_photo).setOnClickListener(this);
		findViewById(R.id.hotel_introduction).setOnClickListener(this);
		findViewById(R.id.hotel_recomment).setOnClickListener(this);

		// Images are cleared before each load, stretched to the view, and cached in both memory
		// and on disk.
		imageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true)
				.cacheOnDisk(true).build();

	}

	private TabView pageTabs;

	@Override
	protected void onDestroy() {
		// References are dropped so the finished activity does not keep the parsed reply, the
		// adapters or the views.
		roomListView = null;
		roomAdapter = null;
		hotelDetail = null;
		hotelListInfo = null;
		photoGallery = null;
		if (picUrls != null) {
			picUrls.clear();
			picUrls = null;
		}
		photoAdapter = null;

		pageTabs = null;
		super.onDestroy();
	}

	/**
	 * Both stay null until cacheResult parses a reply.
	 */
	ArrayList roomList;
	HashMap hotelDetail;

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos,
			long id) {
		// Vouch data reaches OrderState for any tapped room, even an unavailable one, and only
		// available rooms open the order form. A VouchSet that is not a Map leaves vouchRule null.
		// FirstDayPrice, AveragePrice and TotalPrice become the per-room, room and base vouch
		// amounts.
		if (parent == roomListView) {
			HashMap hotelRooms = (HashMap) roomList.get(pos);
			boolean isAvaliable = Boolean.valueOf(hotelRooms.get("IsAvailable")
					.toString());
			Object vouchSet = hotelRooms.get("VouchSet");
			OrderState.vouchRule = vouchSet instanceof Map ? new JSONObject((Map) vouchSet) : null;
			Double firstDayPrice = ((Number) hotelRooms.get("FirstDayPrice")).doubleValue();
			Double totalPrice = ((Number) hotelRooms.get("TotalPrice")).doubleValue();
			Double averagePrice = ((Number) hotelRooms.get("AveragePrice")).doubleValue();
			OrderState.perRoomVouchAmount = firstDayPrice;
			OrderState.roomVouchAmount = averagePrice;
			OrderState.baseVouchAmount = totalPrice; // 基础预定价格
			OrderState.roomVouchList = (ArrayList) hotelRooms.get("HoldingTimeOptions");
			if (isAvaliable) {
				Globals.putTempObject("HotelId",
						hotelDetail.get("HotelId"));
				Globals.putTempObject("HotelName",
						hotelDetail.get("HotelName"));
				Globals.putTempObject("Address",
						hotelDetail.get("Address"));
				Globals.putTempObject("NewStarCode",
						hotelDetail.get("NewStarCode"));
				Globals.putTempObject("VouchSet",hotelRooms.get("VouchSet"));
				Globals.putTempObject("RoomTypeName",
						hotelRooms.get("RoomTypeName"));
				// Concatenating with an empty string stores a missing coordinate as the text
				// "null".
				Globals.putTempObject("Latitude", ""+hotelDetail.get("Latitude"));
				Globals.putTempObject("Longitude", ""+hotelDetail.get("Longitude"));
				Globals.putTempObject("RoomTypeId", hotelRooms.get("RoomTypeId"));
				Globals.putTempObject("RatePlanId", hotelRooms.get("RatePlanId"));
				Globals.putTempObject("Currency", hotelRooms.get("Currency"));
				Globals.putTempObject("TotalPrice", hotelRooms.get("TotalPrice"));
				Globals.putTempObject("FirstDayPrice", hotelRooms.get("FirstDayPrice"));
				Globals.putTempObject("IsCustomerNameEn", hotelRooms.get("IsCustomerNameEn"));
				Globals.putTempObject("VouchSet", hotelRooms.get("VouchSet"));
				Globals.putTempObject("MinCheckinRooms", hotelRooms.get("MinCheckinRooms"));
				Globals.putTempObject("GuestType", hotelRooms.get("GuestType"));
				
				// These come from the room entry, not from the hotel-level values cached in
				// cacheResult.
				Globals.putTempObject("ExtendByteField", hotelRooms.get("ExtendByteField"));
				Globals.putTempObject("ExtendDespField", hotelRooms.get("ExtendDespField"));
				
				
				Intent intent = new Intent(this,
						HotelOrderFillinActivity.class);
				startActivity(intent);
			}

		} else if (parent == photoGallery) {
			Intent intent = new Intent(this, HotelPhotosActivity.class);
			// Gallery positions can exceed the photo count, so the index wraps around: with 4
			// photos, position 9 opens photo 1.
			intent.putExtra("idx", pos % picUrls.size());
			intent.putExtra("from_groupon", true);
			Globals.putTempObject("hotel_photos", picUrls);
			startActivity(intent);
		}
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int pos,
			long id) {

		// The null and empty checks prevent a modulo by zero and a selection on an indicator that
		// was never set up.
		if ((parent == photoGallery) && (picUrls != null)
				&& (picUrls.size() > 0)) {
			int index = pos % this.picUrls.size();
			this.pageTabs.setSelection(index);
		}
	}

	/**
	 * Selection clearing has no effect on the indicator.
	 */
	@Override
	public void onNothingSelected(AdapterView parent) {
	}

	/**
	 * The list registers this activity as its scroll listener, but scrolling triggers no action
	 * here.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
