/*
 * Click listener for a map marker view that selects the hotel at the stored index, using the
 * activity held by its MapMarkerClickListener.
 */
package com.velralio.android.shake;

import android.view.View;

final class PoiMarkerClickListener implements View.OnClickListener {

	private final int index;

	final MapMarkerClickListener markerListener;

	PoiMarkerClickListener(MapMarkerClickListener markerListener, int index)
	{
		super();
		this.markerListener = markerListener;
		this.index = index;
	}

	@Override
	public final void onClick(View v)
	{
		HotelListMapActivity.selectHotel(markerListener.activity, index);
	}
}
