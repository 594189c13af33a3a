// Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi): the places found by a search.
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKPoiResult {

	private final ArrayList<MKPoiInfo> pois;

	MKPoiResult(ArrayList<MKPoiInfo> pois)
	{
		this.pois = pois;
	}

	public ArrayList<MKPoiInfo> getAllPoi()
	{
		return pois;
	}
}
