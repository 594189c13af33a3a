/*
 * Handles location fixes for the home screen. It refreshes the location text and asks the map
 * search to reverse-geocode the raw fix. After a large move it drops the cached nearby hotels. It
 * then stores the shifted fix in Globals and posts message 0 to the UI handler. A null fix is
 * ignored entirely.
 */
package com.velralio.android.shake;

import android.location.Location;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;

final class HomeLocationListener
	implements LocationListener
{
	final HomeActivity activity;

	HomeLocationListener(HomeActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Globals stores the fix shifted by -0.006 lat and -0.0065 lon. Hotels are dropped when the new
	 * shifted point moves more than 0.005 in summed degrees, e.g. 0.003 + 0.003 = 0.006.
	 */
	public final void onLocationChanged(Location location)
	{
		if (location == null)
			return;

		this.activity.refreshLocationText();
		String.format("您当前的百度位置:\r\n纬度:%f\r\n经度:%f", new Object[] {
		        Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()) });
		if (this.activity.search != null)
		{
			// The raw fix is used here, not the shifted one. Degrees are scaled by 1,000,000 and
			// truncated; for example, latitude 39.915 becomes 39915000.
			this.activity.search.reverseGeocode(new GeoPoint((int)(1000000.0D * location.getLatitude()),
					(int)(1000000.0D * location.getLongitude())));
			double latitude = location.getLatitude() - 0.006D;
			double longitude = location.getLongitude() - 0.0065D;
			double delta = Math.abs(latitude - Globals.latitude) + Math.abs(longitude - Globals.longitude);
			if (delta > 0.005D)
			{
				HomeActivity.dropNearbyHotels();
			}
		}

		Globals.latitude = location.getLatitude() - 0.006D;
		Globals.longitude = location.getLongitude() - 0.0065D;
		HomeActivity.uiHandler.sendEmptyMessage(0);
	}
}
