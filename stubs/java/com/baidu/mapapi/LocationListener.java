// Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi): receives position fixes on the UI thread.
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {

	void onLocationChanged(Location location);
}
