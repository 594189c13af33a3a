/*
 * Keeps the activity's locationView on the shared map at the latest location fix.
 */
package com.velralio.android.shake;

import android.location.Location;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MapView;

final class HotelLocationListener implements LocationListener {

	final HotelListMapActivity activity;

	HotelLocationListener(HotelListMapActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public final void onLocationChanged(Location location)
	{
		if(location != null)
		{
			// Degrees are scaled to integer millionths, e.g. latitude 31.2304 gives 31230400; the
			// cast cuts off any further fraction.
			GeoPoint point = new GeoPoint((int)(location.getLatitude() * 1000000D), (int)(location.getLongitude() * 1000000D));
			HotelListMapActivity.mapView.updateViewLayout(activity.locationView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point, 81));
		}
	}
}
