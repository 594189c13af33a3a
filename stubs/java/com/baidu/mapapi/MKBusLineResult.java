// Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi): bus line result, never produced here.
package com.baidu.mapapi;

public class MKBusLineResult {
}
