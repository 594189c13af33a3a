package com.velralio.android.shake;

import android.graphics.Color;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;

import java.util.HashMap;

/**
 * The hotel of the temp "hotel_info" (HotelName, Latitude, Longitude) as a pin on the map, opened
 * from the details screen, the order success screen and the order detail.
 */
public class HotelDetailsMapActivity extends BaseMapActivity {

	@Override
	protected void setupViews() {
		setContentView(R.layout.hotel_detail_mapview);
		// Without data the map stays empty, with no title and no pin.
		HashMap hotel = (HashMap) Globals.takeTempObject("hotel_info", false);
		if (hotel == null) {
			return;
		}
		String name = String.valueOf(hotel.get("HotelName"));
		((TextView) findViewById(R.id.title_left_text)).setText(name);
		// Degrees become integer microdegrees, truncated: 39.9 gives about 39900000. A value that
		// is not a number throws NumberFormatException.
		GeoPoint point = new GeoPoint((int) (Double.parseDouble(String.valueOf(hotel.get("Latitude"))) * 1E6),
				(int) (Double.parseDouble(String.valueOf(hotel.get("Longitude"))) * 1E6));
		MapView mapView = (MapView) findViewById(R.id.hotel_detail_map);
		TextView pin = new TextView(this);
		pin.setText(name);
		pin.setTextColor(Color.WHITE);
		pin.setBackgroundResource(R.drawable.map_pin2);
		// 81 is 80 | 1, the value of Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL.
		mapView.addView(pin, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point, 81));
		mapView.getController().setCenter(point);
	}
}
