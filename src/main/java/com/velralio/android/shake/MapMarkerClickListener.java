/*
 * Click handler bound to one map marker's point, text and index. A click moves the activity's hint
 * view to the point, fills it with the text, shows it, pans the map there and hides the info
 * bubble. It then gives the hint view a PoiMarkerClickListener for this marker's index, replacing
 * the one set by any earlier click.
 */
package com.velralio.android.shake;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;

final class MapMarkerClickListener implements android.view.View.OnClickListener {

	final HotelListMapActivity activity;
	private final GeoPoint point;
	private final String text;
	private final int index;

	MapMarkerClickListener(final HotelListMapActivity activity, final GeoPoint point, final String text, final int index)
	{
		this.activity = activity;
		this.point = point;
		this.text = text;
		this.index = index;
	}

	
	@Override
	public final void onClick(final View view)
	{
		HotelListMapActivity.mapView.updateViewLayout(activity.hintView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point, 81));
		((TextView)activity.hintView.findViewById(R.id.poiInfoData)).setText(text);
		activity.hintView.setVisibility(View.VISIBLE);
		HotelListMapActivity.mapView.getController().animateTo(point);
		activity.infoBubble.setVisibility(View.GONE);
		activity.hintView.setOnClickListener(new PoiMarkerClickListener(this, index));
	}
}
