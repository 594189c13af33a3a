package com.velralio.android.shake;

import android.view.View;

/**
 * Books the room of a row on the details screen: the room branch of its onItemClick.
 */
final class RoomBookClickListener implements View.OnClickListener {

	private final HotelDetailsActivity activity;

	private final int position;

	RoomBookClickListener(HotelDetailsActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The position fixed at construction is passed as both position and id.
		activity.onItemClick(activity.roomListView, v, position, position);
	}
}
