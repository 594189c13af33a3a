// Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi): reverse geocoding and place search,
// answered from the places table (PlaceTable) and delivered on the UI thread.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class MKSearch {

	/** The error code of a search that found nothing. */
	private static final int RESULT_NOT_FOUND = 100;

	/** Reverse geocoding answers only within this distance of a known place. */
	private static final double MAX_DISTANCE_KM = 50.0;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener)
	{
		this.listener = listener;
		return listener != null;
	}

	/** Answers with the city, street and address of the place nearest to the point. */
	public int reverseGeocode(GeoPoint point)
	{
		if (listener == null || point == null)
			return -1;
		String[] nearest = null;
		double best = MAX_DISTANCE_KM;
		for (String[] place : PlaceTable.PLACES)
		{
			double distance = distanceKm(point, toPoint(place));
			if (distance <= best)
			{
				best = distance;
				nearest = place;
			}
		}
		final MKAddrInfo info;
		if (nearest == null)
		{
			info = null;
		}
		else
		{
			info = new MKAddrInfo();
			info.addressComponents = new MKGeocoderAddressComponent();
			info.addressComponents.city = nearest[0];
			info.addressComponents.street = nearest[2];
			info.strAddr = nearest[0] + nearest[1] + nearest[2];
		}
		final MKSearchListener target = listener;
		handler.post(new Runnable() {
			@Override
			public void run()
			{
				target.onGetAddrResult(info, info == null ? RESULT_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	/** Answers with the places of the city whose name contains the text. */
	public int poiSearchInCity(String city, String key)
	{
		if (listener == null || city == null || key == null || key.length() == 0)
			return -1;
		String cityName = trimCity(city);
		final ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
		for (String[] place : PlaceTable.PLACES)
		{
			if (trimCity(place[0]).equals(cityName) && place[3].contains(key))
			{
				MKPoiInfo poi = new MKPoiInfo();
				poi.name = place[3];
				poi.pt = toPoint(place);
				found.add(poi);
			}
		}
		final MKSearchListener target = listener;
		handler.post(new Runnable() {
			@Override
			public void run()
			{
				// type 0: a list of places
				if (found.isEmpty())
					target.onGetPoiResult(null, 0, RESULT_NOT_FOUND);
				else
					target.onGetPoiResult(new MKPoiResult(found), 0, 0);
			}
		});
		return 0;
	}

	/** "北京市" and "北京" name the same city. */
	private static String trimCity(String city)
	{
		String name = city.trim();
		return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
	}

	static GeoPoint toPoint(String[] place)
	{
		return new GeoPoint((int)Math.round(Double.parseDouble(place[4]) * 1E6),
				(int)Math.round(Double.parseDouble(place[5]) * 1E6));
	}

	private static double distanceKm(GeoPoint a, GeoPoint b)
	{
		double lat1 = Math.toRadians(a.getLatitudeE6() / 1E6);
		double lat2 = Math.toRadians(b.getLatitudeE6() / 1E6);
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1E6);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * 6371.0 * Math.asin(Math.sqrt(h));
	}
}
