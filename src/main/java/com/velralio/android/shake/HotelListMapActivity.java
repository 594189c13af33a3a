/*
 * Reads the hotels from the global "hotel_list" and the city from the temp "jparams", falling back
 * to the current city. It places a clickable marker per hotel plus a my-position icon, an info
 * bubble and a hidden hint, all at the device position, and centres on the first hotel. Place
 * search in cityName goes through MKSearch and HotelSearchListener. The static helpers show the
 * hits in the popup (showPoiList), move the bubble to a place and reverse-geocode it (moveToPoi),
 * or open a hotel's details (selectHotel). Location updates are registered only while the screen
 * is resumed.
 */
package com.velralio.android.shake;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapView;

/**
 * The listed hotels (global "hotel_list") as markers on the map, with my position and a place
 * search in the city: the search key jumps to the first hit, the search button lists the hits.
 */
public class HotelListMapActivity extends BaseMapActivity implements AdapterView.OnItemClickListener {

	static MapView mapView;
	View hintView;
	View infoBubble;
	View locationView;
	GeoPoint centerPoint;
	EditText searchEdit;
	int searchMode;
	PopupWindow popupWindow;
	ListView listView;
	MKSearch mkSearch;
	String cityName;
	private ArrayList hotels;
	private HotelLocationListener locationListener;

	/** API positions are the map's minus (0.006, 0.0065), see HomeLocationListener. */
	private static GeoPoint toMapPoint(Object latitude, Object longitude) {
		// Each coordinate is parsed from its string form, shifted, then scaled to whole
		// microdegrees; e.g. latitude 39.9 becomes 39.906 and then 39906000.
		return new GeoPoint((int) ((Double.parseDouble(String.valueOf(latitude)) + 0.006D) * 1000000D),
				(int) ((Double.parseDouble(String.valueOf(longitude)) + 0.0065D) * 1000000D));
	}

	static void selectHotel(HotelListMapActivity activity, int index) {
		// index is the marker's position in hotels, the same order in which setupViews built the
		// markers.
		HotelDetailsActivity.open(activity, (HashMap) activity.hotels.get(index));
	}

	static void moveToPoi(HotelListMapActivity activity, HashMap poi) {
		// The popup closes first, so the chosen place is not hidden under it.
		resetSearch(activity);
		// The place map must hold a GeoPoint under "point" and a String under "Name".
		activity.centerPoint = (GeoPoint) poi.get("point");
		((TextView) activity.infoBubble.findViewById(R.id.poiInfoData)).setText((String) poi.get("Name"));
		activity.infoBubble.setVisibility(View.VISIBLE);
		activity.hintView.setVisibility(View.GONE);
		// 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, so the bubble's bottom centre sits on
		// the point.
		mapView.updateViewLayout(activity.infoBubble, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, activity.centerPoint, 81));
		mapView.getController().animateTo(activity.centerPoint);
		// The address of the new centre is looked up; the result arrives through
		// HotelSearchListener.
		activity.mkSearch.reverseGeocode(activity.centerPoint);
	}

	static void showPoiList(HotelListMapActivity activity, ArrayList rows) {
		// Each call builds a new adapter over the hits, showing their "Name".
		activity.listView.setAdapter(new ClickableSuggestAdapter(activity, activity, rows,
				new String[] { "Name" }, new int[] { android.R.id.text1 }));
		// Showing the popup only when hidden keeps it from being shown twice.
		if (!activity.popupWindow.isShowing()) {
			activity.popupWindow.showAsDropDown(activity.searchEdit);
		}
	}

	static void resetSearch(HotelListMapActivity activity) {
		if (activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}
	}

	static void refreshSearch(HotelListMapActivity activity) {
		// Searches the typed text within cityName; hits come back asynchronously to
		// HotelSearchListener.
		activity.mkSearch.poiSearchInCity(activity.cityName, activity.searchEdit.getText().toString());
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.hotel_list_mapview);
		initMapActivity(Globals.instance.mapManager);
		mapView = (MapView) findViewById(R.id.bmapView);
		LayoutInflater inflater = LayoutInflater.from(this);

		Object params = Globals.takeTempObject("jparams", false);
		// A missing or non-JSONObject value, or one without "CityName", falls back to the current
		// city.
		cityName = (params instanceof JSONObject) ? ((JSONObject) params).optString("CityName", Globals.currentCity) : Globals.currentCity;
		// The device position in map coordinates; it anchors the location icon, the bubble and the
		// hint.
		centerPoint = toMapPoint(Globals.latitude, Globals.longitude);

		hotels = (ArrayList) Globals.getGlobalObject("hotel_list");
		// A missing list gives an empty one, so no markers are placed and the map centres on the
		// device.
		if (hotels == null) {
			hotels = new ArrayList();
		}
		for (int i = 0; i < hotels.size(); i++) {
			HashMap hotel = (HashMap) hotels.get(i);
			GeoPoint point = toMapPoint(hotel.get("Latitude"), hotel.get("Longitude"));
			String name = (String) hotel.get("HotelName");
			View marker = inflater.inflate(R.layout.hotel_list_map_overlay, mapView, false);
			((TextView) marker.findViewById(R.id.hotel_list_map_hotel_name)).setText(name);
			// Each marker's listener gets the hotel's point, name and index.
			marker.setOnClickListener(new MapMarkerClickListener(this, point, name, i));
			mapView.addView(marker, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point, 81));
		}

		locationView = new ImageView(this);
		((ImageView) locationView).setImageResource(R.drawable.hotel_list_map_mylocation);
		mapView.addView(locationView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, centerPoint, 81));
		infoBubble = inflater.inflate(R.layout.hotel_list_map_destination, mapView, false);
		((TextView) infoBubble.findViewById(R.id.poiInfoData)).setText(Globals.currentAddress);
		// The bubble starts at the device position, showing the current address.
		mapView.addView(infoBubble, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, centerPoint, 81));
		hintView = inflater.inflate(R.layout.hotel_list_map_popview, mapView, false);
		hintView.setVisibility(View.GONE);
		mapView.addView(hintView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, centerPoint, 81));
		mapView.getController().setZoom(13);
		// on the hotels, nearest to the searched place first: a search elsewhere than the device's city shows them
		mapView.getController().setCenter(hotels.isEmpty() ? centerPoint
				: toMapPoint(((HashMap) hotels.get(0)).get("Latitude"), ((HashMap) hotels.get(0)).get("Longitude")));

		mkSearch = new MKSearch();
		// Results of both the place search and the reverse geocoding arrive at
		// HotelSearchListener.
		mkSearch.init(Globals.instance.mapManager, new HotelSearchListener(this));
		locationListener = new HotelLocationListener(this);

		searchEdit = (EditText) findViewById(R.id.hotel_list_keyword);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		findViewById(R.id.map_keyword_search).setOnClickListener(this);
		View popupView = inflater.inflate(R.layout.search_dropdown_list, null);
		listView = (ListView) popupView.findViewById(R.id.search_dropdown_list);
		listView.setOnItemClickListener(this);
		// The popup spans the full width and wraps its height, with a solid background.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// Touches outside the popup are delivered to it, so such a touch can close it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchInterceptor(new SearchTouchListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.map_keyword_search) {
			// Mode 1 marks a search started from the button, whose hits are listed rather than
			// jumped to.
			searchMode = 1;
			refreshSearch(this);
		}
		super.onClick(v);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Rows of the popup list are the place maps that moveToPoi needs.
		moveToPoi(this, (HashMap) parent.getItemAtPosition(position));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Updates are registered only while the screen is in front; onPause removes them.
		Globals.instance.mapManager.getLocationManager().requestLocationUpdates(locationListener);
	}

	@Override
	protected void onPause() {
		Globals.instance.mapManager.getLocationManager().removeUpdates(locationListener);
		super.onPause();
	}
}
