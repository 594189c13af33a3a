/*
 * Shows a paged list of nearby hotels, binds each row from a hash map, and fetches further pages
 * of ten through the inherited request machinery. initViews either reuses the list and HotelCount
 * cached in Globals or registers a GetHotelList request built from the "jparams" temp object.
 * isValid stamps the page index, page size and currency flag onto the request parameters and
 * always returns true. cacheResult picks the list or the empty view, then writes the list and the
 * count back to Globals for a later instance. Tapping a row stores detail and booking parameters
 * in Globals and opens the details screen.
 */
package com.velralio.android.shake;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.dp.android.task.ApiResponse;

public class HotelListActivity extends HotelListFrameworkActivity {
	
	public int pageIndex = 0;
	private Calendar checkInDate;
	private Calendar checkOutDate;
	private String cityName = "";
	/**
	 * Total hotel count reported by the server; hasMorePages compares it with the rows already
	 * loaded.
	 */
	private int hotelCount;
	/**
	 * Together with listOffset, handed to setSelectionFromTop in cacheResult so the list keeps its
	 * scroll position after a page is added.
	 */
	int listPosition = 0;
	int listOffset = 0;
	
	private final String logTag = "HotelListActivity";
	/**
	 * Number of ten-row pages already loaded, recomputed in isValid and sent as PageIndex.
	 */
	private int pageCount = 0;
	boolean userScrolled = false;
	/**
	 * Cleared by cacheResult once a response or a failure has been handled.
	 */
	boolean loading = false;
	
	@Override
	protected final void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.hotel_list);
		Intent intent = getIntent();
		intent.getStringExtra("city_name");
		requestParam = Globals.takeTempObject("jparams", false);
		if (null != requestParam) {
			// If any parse fails, the fields assigned so far keep their values and the dates stay
			// null, so onItemClick falls back to today.
			try {
				cityName = ((JSONObject)requestParam).getString("CityName");
				this.checkInDate = AppUtils.parseJsonDate(((JSONObject)requestParam).getString("CheckInDate"));
				this.checkOutDate = AppUtils.parseJsonDate(((JSONObject)requestParam).getString("CheckOutDate"));
			} catch (Exception e) {
			}
		}
		ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) Globals.getGlobalObject("hotel_list");
		// A cached list is reused without a request; the Integer cast relies on cacheResult having
		// stored HotelCount next to the list.
		if (list != null && list.size()>0) {
			hotelCount = (Integer) Globals.getGlobalObject("HotelCount");
			items = list;
			
			adapter = null;
			adapter = createAdapter();
			listView = getListView();
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			
		} else {
				setRequestInfo("GetHotelList", "http://api.travel.example/jsonservice/hotel.aspx", requestParam);
			dataKey = "HotelList";
		}

		updateFooter();
	}
	
	private ListView getListView() {
		return (ListView)findViewById(R.id.refresh_list);
	}

	@Override
	protected final void bindItemView(View item, int position) {
		HashMap<String, Object> newItem = (HashMap<String, Object>) items.get(position);
		// Any missing or mistyped field throws and ends binding for this row, leaving the row's
		// later views unchanged.
		try{
			Object value = 	newItem.get("LastMinutesDesp");

			if(!JSONObject.NULL.equals(value)){//判断特价为null的单独处理
				String text = (String)newItem.get("LastMinutesDesp");
				if(getString(R.string.hotel_list_special_productc).equals(text)){
					((TextView)item.findViewById(R.id.txt_tehui)).setText(getString(R.string.hotel_list_special_productc));
					((TextView)item.findViewById(R.id.txt_tehui)).setVisibility(View.VISIBLE);
				}else{
					((TextView)item.findViewById(R.id.txt_tehui)).setVisibility(View.GONE);
				}
			}else{
				((TextView)item.findViewById(R.id.txt_tehui)).setVisibility(View.GONE);
			}

			((TextView)item.findViewById(R.id.txt_hotel_name)).setText((String)newItem.get("HotelName"));

			final double hotelPrice = ((Number)newItem.get("LowestPrice")).doubleValue();
			// Math.rint rounds half to even, so 199.5 shows as 200 and 198.5 as 198.
			final int price = (int)Math.rint(hotelPrice);
			((TextView)item.findViewById(R.id.txt_price)).setText(Globals.formatPrice(price, newItem.get("Currency")));
			// Distance arrives in metres and is shown in kilometres, so 1530 becomes 1.53.
			double distanceKm= ((Number)newItem.get("Distance")).doubleValue() / 1000.0D;
			((TextView)item.findViewById(R.id.txt_distance)).setText(String.format(getString(R.string.hotel_list_kms), distanceKm));

			final String[] hotelStars = getResources().getStringArray(R.array.HotelStars);
			final int starLevel = (Integer)newItem.get("StarCode");
			// Only star codes 3 to 5 get a label, taken from index starLevel - 1; code 4 reads
			// hotelStars[3].
			if(starLevel >= 3 && starLevel < 6){
				((TextView)item.findViewById(R.id.txt_hotel_star)).setText(hotelStars[Math.round(starLevel - 1)]);
				((TextView)item.findViewById(R.id.txt_hotel_star)).setVisibility(View.VISIBLE);
			}else{
				((TextView)item.findViewById(R.id.txt_hotel_star)).setVisibility(View.GONE);
			}
		}catch(Exception e)
		{
			
		}
	}

	@Override
	protected final boolean isValid(Object result) {
		//将数组长度转化为页码
		pageCount = ((null == items) ? 0 : (items.size() == 0) ? 0 : (((items.size() - 1) / 10) + 1));
		
		JSONObject params = null;
		// With no parameters, builds a default search around the current position for one night
		// starting now, stores it under "jparams" and registers it as the request.
		if (null == result) {
			params = RequestParams.toJson();
			Calendar now = AppUtils.now();
			try {
				params.put("StarCode", Globals.starCodes[4]);
				params.put("LowestPrice", Globals.lowestPrices[4]);
				params.remove("HighestPrice");
				params.put("PageSize", 10);
				params.put("PageIndex", 0);
				params.put("CurrencySupport", true);
				params.put("CheckInDate", AppUtils.toJsonDate(now));
				Calendar checkOutDate = (Calendar)now.clone();
				checkOutDate.add(Calendar.DATE, 1);
				params.put("CheckOutDate", AppUtils.toJsonDate(checkOutDate));
				params.put("Latitude", Globals.latitude);
				params.put("Longitude", Globals.longitude);
				params.put("IsPositioning", true);
				params.put("CityName", Globals.currentCity);
				params.put("Radius", Globals.searchRadii[4]);
				Globals.putTempObject("jparams", params);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// result is read back from the temp store, so the puts below go into that stored
			// object.
			result = Globals.takeTempObject("jparams", false);
			setRequestInfo("GetHotelList", "http://api.travel.example/jsonservice/hotel.aspx", result);
			dataKey = "HotelList";
		}
		// Each put has its own try, so one failure does not skip the others.
		try {
			((JSONObject)result).put("PageSize", 10);
		} catch (Exception e) {
		}
		try {
			((JSONObject)result).put("PageIndex", pageCount);
		} catch (Exception e) {
		}
		try {
			((JSONObject)result).put("CurrencySupport", true);
		} catch (Exception e) {
		}
		
		return true;
	}

	@Override
	public final void cacheResult(Object resultValue) {
		ViewSwitcher vs = (ViewSwitcher) findViewById(R.id.list_refresh);
        // A positive count shows the list and passes the result to super. A zero count shows the
        // empty view and returns before listPosition is restored, loading is reset and Globals are
        // updated.
        if (null != resultValue) {
        	JSONObject jResult = (JSONObject) resultValue;
			try {
				hotelCount = jResult.getInt("HotelCount");
        		if (hotelCount > 0) {
        			vs.setDisplayedChild(0);
        		} else {
        			vs.setDisplayedChild(1);
        			return;
        		}
			} catch (Exception e) {
			}
        	// Also reached when getInt throws; hotelCount then keeps its previous value.
        	super.cacheResult(resultValue);
         } else {
        	// Failing on the first page offers a retry dialog. When rows are already shown, the
        	// list simply stays visible.
        	boolean first = (null == items) || items.isEmpty();
        	if (first) {
        		AppUtils.showMessageWithAction(this, R.string.hotel_list_retry, new HotelListDialogClickListener(this));
        	} else {
        		final ViewSwitcher refreshSwitcher = (ViewSwitcher) findViewById(R.id.list_refresh);
        		refreshSwitcher.setDisplayedChild(0);
        	}
        }
        if (null != listView) {
			((ListView)listView).setSelectionFromTop(listPosition, listOffset);
		}
        loading = false;
		// Stored so that initViews in a new instance can reuse them without a request.
		Globals.putGlobalObject("HotelCount", hotelCount);
		Globals.putGlobalObject("hotel_list", items);
	}

	@Override
	public final void dispatch(Object... params) {
		// params[1] must be an ApiResponse. Only type 0 with key 100 closes the screen.
		int group = ((ApiResponse) params[1]).getType();
		int action = ((ApiResponse) params[1]).getKey();

			if (group == 0) {
				if (action == 100) {
					popActivity();
				}
			}

	}

	@Override
	public final void onTaskCancelled(ApiResponse result) {
		int group = result.getType();
		int action = result.getKey();
		// Cancelling that same request before any data has loaded closes the screen. Every other
		// cancellation gets the default handling.
		if (group == 0) {
			if (action == 100
					&& !dataLoaded) {
				popActivity();
				return;
			}
		}
		super.onTaskCancelled(result);
	}

	@Override
	protected final AdapterView findListView() {
		return (ListView) findViewById(R.id.refresh_list);
	}
	@Override
	protected final View createFooterView() {
		return LayoutInflater.from(this).inflate(R.layout.hotel_list_image_failed_row, null);
	}
	protected final boolean hasMorePages() {
		// For example, a count of 25 with 20 rows loaded leaves 5, so more pages exist.
		return items != null && hotelCount > 0 && hotelCount - items.size() > 0;
	}
	@Override
	protected final SimpleAdapter createAdapter() {
		return new HotelListAdapter(this, this, items, layoutResId, new String[0], new int[0]);
	}

	@Override
	public void onClick(View src) {
		switch (src.getId())
		{
		case R.id.refresh_map:
		{
			Intent intentMap = new Intent(this, HotelListMapActivity.class);
			startActivity(intentMap);
			break;
		}
		case R.id.call:
			// ACTION_DIAL opens the dialer with the number filled in but places no call.
			Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
			startActivity(callIntent);
			break;
		}
		// Every click also reaches super.onClick, including refresh_hotel_list, which has no case
		// here.
		super.onClick(src);
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingEnabled = true;
		// Overwrites any city name that initViews parsed from the stored search parameters.
		cityName = getIntent().getStringExtra("city_name");
		Log.e(logTag, "title:"+ getString(R.string.hotel_list_title, Globals.currentAddress));
		setTitleText(getString(R.string.hotel_list_title, Globals.currentAddress));
		findViewById(R.id.refresh_hotel_list).setOnClickListener(this);
		findViewById(R.id.call).setOnClickListener(this);
		findViewById(R.id.refresh_map).setOnClickListener(this);
		
		ListView listView = getListView();
		if (listView != null) {
			listView.setOnScrollListener(new HotelListScrollListener(this));
		}

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if (parent == listView) {
			Intent intent = new Intent(this, HotelDetailsActivity.class);
			intent.putExtra("jaction", "GetHotelDetail");
			intent.putExtra("jurl", "http://api.travel.example/jsonservice/hotel.aspx");
			try {
				final JSONObject requestParams = RequestParams.toJson();
				// The stay searched for, else tonight.
				Calendar checkInDate = this.checkInDate != null ? this.checkInDate : AppUtils.now();
				// Check-out defaults to one day after check-in and is replaced by the searched
				// check-out when there is one.
				Calendar checkOutDate = (Calendar)checkInDate.clone();
				checkOutDate.add(Calendar.DATE, 1);
				if (this.checkOutDate != null)
					checkOutDate = this.checkOutDate;
				requestParams.put("CheckInDate", AppUtils.toJsonDate(checkInDate));
				requestParams.put("CheckOutDate", AppUtils.toJsonDate(checkOutDate));
		
	
				HashMap<String, Object> hotelInfo = (HashMap<String, Object>) items.get(position);
				requestParams.put("HotelId", hotelInfo.get("HotelId"));
				Globals.putTempObject("jparams", requestParams);
				Globals.putTempObject("checkin_date", AppUtils.toJsonDate(checkInDate));
				Globals.putTempObject("checkout_date", AppUtils.toJsonDate(checkOutDate));
				Globals.putTempObject("hotel_info", hotelInfo);//为酒店详情取所需参数
				// The booking step gets a second set of parameters that uses ArriveDate and
				// LeaveDate for the same stay.
				JSONObject params_forSubmit = RequestParams.toJson();
				params_forSubmit.put("ArriveDate", AppUtils.toJsonDate(checkInDate));
				params_forSubmit.put("LeaveDate", AppUtils.toJsonDate(checkOutDate));
				params_forSubmit.put("HotelId", (String)hotelInfo.get("HotelId"));
				Globals.putTempObject("jparams_forsubmit", params_forSubmit);
				
				// Also stored in a static field, so it outlives this activity.
				HotelOrderState.hotelId = (String)hotelInfo.get("HotelId");
			} catch (Exception e) {
			}
			// Runs even if a put threw; Globals then hold only the entries stored before the
			// failure.
			startActivity(intent);
		}
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Registers the request on every creation, including when initViews reused the cached
		// list.
		setRequestInfo("GetHotelList", "http://api.travel.example/jsonservice/hotel.aspx", requestParam);
		dataKey = "HotelList";
	}
	
	
	}
