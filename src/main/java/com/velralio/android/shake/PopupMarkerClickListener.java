/*
 * Shows the activity's single hint bubble over one map point when its marker is clicked. It moves
 * the bubble to the point, sets its text, pans the map there and hides the info bubble. It then
 * makes a click on the bubble select this marker's hotel.
 */
package com.velralio.android.shake;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView.LayoutParams;

final class PopupMarkerClickListener implements View.OnClickListener {

	private final int position;

	private final String text;

	final HotelListMapActivity activity;
	private final GeoPoint point;

	PopupMarkerClickListener(HotelListMapActivity activity, GeoPoint point, String text, int position)
	{
		super();
		this.activity = activity;
		this.point = point;
		this.text = text;
		this.position = position;
	}

	@Override
	public final void onClick(View v)
	{
		// The hint view is re-anchored to this marker's point on each click, because one view
		// serves every marker.
		HotelListMapActivity.mapView.updateViewLayout(activity.hintView,
				new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, point, 81));
		((TextView)activity.hintView.findViewById(R.id.poi_tip_text)).setText(text);
		activity.hintView.setVisibility(View.VISIBLE);
		HotelListMapActivity.mapView.getController().animateTo(point);
		activity.infoBubble.setVisibility(View.GONE);
		// Replaces the bubble's previous listener, so a bubble click always selects the hotel of
		// the last marker clicked.
		activity.hintView.setOnClickListener(new PopupClickListener(this, position));
	}
}
