/*
 * Receives map search results for the home screen and acts only on reverse geocoding. A successful
 * address sets Globals.currentAddress to the street, or to the full address when the street is
 * empty. It puts that address into the title and posts message 11 to the UI handler. It then
 * matches the city name against the section data to set Globals.currentCity. The other search
 * callbacks ignore their results.
 */
package com.velralio.android.shake;

import android.text.TextUtils;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class HomeSearchListener
	implements MKSearchListener
{
	final HomeActivity activity;

	HomeSearchListener(HomeActivity activity)
	{
		this.activity = activity;
	}

	public final void onGetAddrResult(MKAddrInfo addrInfo, int errorCode)
	{
		// A non-zero error code, or missing address components or city, leaves the globals and the
		// title unchanged.
		if ((errorCode != 0) || (addrInfo.addressComponents == null) || (addrInfo.addressComponents.city == null))
			return;

		String cityName = addrInfo.addressComponents.city;
		if (TextUtils.isEmpty(addrInfo.addressComponents.street))
		{
			Globals.currentAddress = addrInfo.strAddr;
		}
		else
		{
			Globals.currentAddress = addrInfo.addressComponents.street;
		}

		this.activity.setTitleText(this.activity.getString(R.string.NearbyBarLable, new Object[] { Globals.currentAddress }));
		HomeActivity.uiHandler.sendEmptyMessage(11);

		// When section 0 is absent, currentCity keeps its previous value.
		if (Globals.sectionData != null && Globals.sectionData.get(0) != null)
		{
			// Each list entry's first comma-separated field is tried as a city-name prefix. The
			// break leaves only the inner loop, so a later entry can still overwrite the current city.
			for (Map.Entry entry : (Set<Map.Entry>)((HashMap)Globals.sectionData.get(0)).entrySet())
			{
			    // Each value in the first section map must be a list of strings, or the casts
			    // throw.
			    ArrayList cities = (ArrayList)entry.getValue();
                int size = cities.size();
                for (int i = 0; i < size; i++)
                {
                    // An entry with no comma is used whole. For example, "Beijing,bj" yields
                    // "Beijing", which matches the geocoded name "Beijing City" by prefix.
                    String city = ((String)cities.get(i)).split(",")[0];
                    if (cityName.startsWith(city))
                    {
                        Globals.currentCity = city;
                        break;
                    }
                }
			}
		}
	}

	public final void onGetBusDetailResult(MKBusLineResult busLineResult, int errorCode)
	{
	}

	public final void onGetDrivingRouteResult(MKDrivingRouteResult drivingRouteResult, int errorCode)
	{
	}

	public final void onGetPoiDetailSearchResult(int type, int errorCode)
	{
	}

	public final void onGetPoiResult(MKPoiResult poiResult, int type, int errorCode)
	{
	}

	public final void onGetRGCShareUrlResult(String url, int errorCode)
	{
	}

	public final void onGetSuggestionResult(MKSuggestionResult suggestionResult, int errorCode)
	{
	}

	public final void onGetTransitRouteResult(MKTransitRouteResult transitRouteResult, int errorCode)
	{
	}

	public final void onGetWalkingRouteResult(MKWalkingRouteResult walkingRouteResult, int errorCode)
	{
	}
}
