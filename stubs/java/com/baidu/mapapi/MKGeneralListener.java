// Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi): the engine's state callbacks.
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int state);

	void onGetPermissionState(int state);
}
