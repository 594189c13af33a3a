// Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi): driving route result, never produced here.
package com.baidu.mapapi;

public class MKDrivingRouteResult {
}
