/*
 * Attached to the map's hint bubble by PopupMarkerClickListener; a click selects the hotel at the
 * stored index through HotelListMapActivity.selectHotel.
 */
package com.velralio.android.shake;

import android.view.View;

final class PopupClickListener implements View.OnClickListener {

	private final int index;

	final PopupMarkerClickListener markerListener;

	PopupClickListener(PopupMarkerClickListener markerListener, int index)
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
