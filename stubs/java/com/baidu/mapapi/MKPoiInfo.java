// Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi): one place found by a search.
package com.baidu.mapapi;

public class MKPoiInfo {

	public String name;

	public GeoPoint pt;
}
