package com.velralio.android.shake;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Rows of the city search popup; each item is the city's shown name.
 */
final class CityAdapter extends ArrayAdapter {

	final CitySelectActivity activity;

	CityAdapter(CitySelectActivity activity, Context context, ArrayList names) {
		// ArrayAdapter needs this layout's root to be a TextView; each row shows the item's
		// toString.
		super(context, R.layout.cityselect_autotext_item1, names);
		this.activity = activity;
	}
}
