// Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi): a reverse geocoding result.
package com.baidu.mapapi;

public class MKAddrInfo {

	public MKGeocoderAddressComponent addressComponents;

	public String strAddr;
}
