package com.velralio.android.shake;

import android.os.Bundle;
import android.widget.TextView;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The hotel's introduction: name, address and description from the details
 * reply that the details screen hands over as the temp "hotel_info".
 */
public class HotelIntroductionActivity extends BaseActivity {

	@Override
	protected final void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.hotel_introduction);
		setTitleById(R.string.hd_introduction);
		HashMap hotel = (HashMap) Globals.takeTempObject("hotel_info", false);
		// Without the temp object the layout's own texts stay.
		if (hotel != null) {
			showText(R.id.hotel_name, hotel.get("HotelName"));
			showText(R.id.hotel_address, hotel.get("Address"));
			showText(R.id.hotel_details_introduction_note, hotel.get("Description"));
		}
	}

	/**
	 * A missing key or a JSON null shows empty text rather than "null".
	 */
	private void showText(int id, Object value) {
		((TextView) findViewById(id)).setText(value == null || JSONObject.NULL.equals(value) ? "" : String.valueOf(value));
	}
}
