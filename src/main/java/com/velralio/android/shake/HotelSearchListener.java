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

/**
 * Search callbacks for the map screen; only address and POI results are handled, the other
 * callbacks do nothing.
 */
final class HotelSearchListener implements MKSearchListener {
	
	final HotelListMapActivity activity;

	
	HotelSearchListener(HotelListMapActivity activity)
	{
		this.activity = activity;
	}

	
	@Override
	public final void onGetAddrResult(MKAddrInfo mkaddrinfo, int i)
	{
		// The bubble text is updated only on a zero error code with a city and a non-empty
		// address, so a partial lookup leaves the old text.
		if(i == 0 && mkaddrinfo.addressComponents != null && mkaddrinfo.addressComponents.city != null && activity.infoBubble != null && !TextUtils.isEmpty(mkaddrinfo.strAddr))
		{
			((TextView)activity.infoBubble.findViewById(R.id.poiInfoData)).setText(mkaddrinfo.strAddr);
			// Re-anchors the bubble at centerPoint with wrap-content size and alignment 81, the
			// same alignment the marker and hint views use.
			HotelListMapActivity.mapView.updateViewLayout(activity.infoBubble, new MapView.LayoutParams(-2, -2, activity.centerPoint, 81));
		}
	}

	@Override
	public final void onGetBusDetailResult(MKBusLineResult mkbuslineresult, int i)
	{
	}

	@Override
	public final void onGetDrivingRouteResult(MKDrivingRouteResult mkdrivingrouteresult, int i)
	{
	}

	@Override
	public final void onGetPoiDetailSearchResult(int i, int j)
	{
	}

	@Override
	public final void onGetPoiResult(MKPoiResult mkpoiresult, int i, int j)
	{
		// Any non-zero error code or null result shows a long toast and stops before the result
		// list is read.
		if(j != 0 || mkpoiresult == null) 
		{
			Toast.makeText(activity, "\u62b1\u6b49\uff0c\u672a\u627e\u5230\u7ed3\u679c", Toast.LENGTH_LONG).show();
			return;
		}
		
		ArrayList arraylist = mkpoiresult.getAllPoi();
		// An empty result list or a cleared search box drops the result silently, so a stale reply
		// cannot move the map after the user erased the query.
		if(arraylist != null && !arraylist.isEmpty() && !TextUtils.isEmpty(activity.searchEdit.getText().toString()))
		{
			ArrayList arraylist1 = new ArrayList();
			int k = 0;
			for(int l = arraylist.size(); k < l; k++)
			{
				HashMap hashmap = new HashMap();
				hashmap.put("Name", ((MKPoiInfo)arraylist.get(k)).name);
				hashmap.put("point", ((MKPoiInfo)arraylist.get(k)).pt);
				// Each row map holds the POI name under "Name" and its point under "point", in the
				// SDK's order.
				arraylist1.add(k, hashmap);
			}

			
			// Mode 0 jumps straight to the first hit; any other mode lists all hits for the user
			// to pick from.
			if(activity.searchMode == 0)
				HotelListMapActivity.moveToPoi(activity, (HashMap)arraylist1.get(0));
			else
				HotelListMapActivity.showPoiList(activity, arraylist1);
		}
	}

	@Override
	public final void onGetRGCShareUrlResult(String s, int i)
	{
	}

	@Override
	public final void onGetSuggestionResult(MKSuggestionResult mksuggestionresult, int i)
	{
	}

	@Override
	public final void onGetTransitRouteResult(MKTransitRouteResult mktransitrouteresult, int i)
	{
	}

	@Override
	public final void onGetWalkingRouteResult(MKWalkingRouteResult mkwalkingrouteresult, int i)
	{
	}

}
