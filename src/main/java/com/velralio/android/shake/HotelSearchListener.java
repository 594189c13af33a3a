/*
 * Receives map search results for HotelListMapActivity; only address and POI results are handled,
 * and the other callbacks are empty. An address result fills the activity's info bubble and places
 * it at the activity's centerPoint. A POI result is turned into rows of name and point, then
 * either moves the map to the first one or shows all of them as a list, depending on searchMode.
 */
package com.velralio.android.shake;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapView;

import java.util.ArrayList;
import java.util.HashMap;

final class HotelSearchListener implements MKSearchListener {
	
	final HotelListMapActivity activity;

	
	HotelSearchListener(HotelListMapActivity activity)
	{
		this.activity = activity;
	}

	
	@Override
	public final void onGetAddrResult(MKAddrInfo info, int error)
	{
		// All of these must hold: no error, a city in the address, an existing bubble and a
		// non-empty address text; otherwise the bubble is left as it was.
		if(error == 0 && info.addressComponents != null && info.addressComponents.city != null && activity.infoBubble != null && !TextUtils.isEmpty(info.strAddr))
		{
			((TextView)activity.infoBubble.findViewById(R.id.poiInfoData)).setText(info.strAddr);
			HotelListMapActivity.mapView.updateViewLayout(activity.infoBubble, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, activity.centerPoint, 81));
		}
	}

	@Override
	public final void onGetBusDetailResult(MKBusLineResult result, int error)
	{
	}

	@Override
	public final void onGetDrivingRouteResult(MKDrivingRouteResult result, int error)
	{
	}

	@Override
	public final void onGetPoiDetailSearchResult(int type, int error)
	{
	}

	@Override
	public final void onGetPoiResult(MKPoiResult result, int type, int error)
	{
		// A failed search or a null result shows a long toast and stops.
		if(error != 0 || result == null) 
		{
			Toast.makeText(activity, "\u62b1\u6b49\uff0c\u672a\u627e\u5230\u7ed3\u679c", Toast.LENGTH_LONG).show();
			return;
		}
		
		ArrayList pois = result.getAllPoi();
		// Results are dropped when there are none or the search box is empty.
		if(pois != null && !pois.isEmpty() && !TextUtils.isEmpty(activity.searchEdit.getText().toString()))
		{
			ArrayList rows = new ArrayList();
			int i = 0;
			for(int n = pois.size(); i < n; i++)
			{
				HashMap row = new HashMap();
				row.put("Name", ((MKPoiInfo)pois.get(i)).name);
				row.put("point", ((MKPoiInfo)pois.get(i)).pt);
				// add(i, row) keeps the rows in result order, each with the keys Name and point.
				rows.add(i, row);
			}

			
			// searchMode 0 uses only the first result; any other mode lists them all.
			if(activity.searchMode == 0)
				HotelListMapActivity.moveToPoi(activity, (HashMap)rows.get(0));
			else
				HotelListMapActivity.showPoiList(activity, rows);
		}
	}

	@Override
	public final void onGetRGCShareUrlResult(String url, int error)
	{
	}

	@Override
	public final void onGetSuggestionResult(MKSuggestionResult result, int error)
	{
	}

	@Override
	public final void onGetTransitRouteResult(MKTransitRouteResult result, int error)
	{
	}

	@Override
	public final void onGetWalkingRouteResult(MKWalkingRouteResult result, int error)
	{
	}

}
