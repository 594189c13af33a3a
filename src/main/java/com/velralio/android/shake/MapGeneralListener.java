/*
 * Marks the shared map setup as not initialized when the permission state is 300. Network states
 * are ignored.
 */
package com.velralio.android.shake;

import com.baidu.mapapi.MKGeneralListener;

public final class MapGeneralListener
	implements MKGeneralListener
{
	public final void onGetNetworkState(int state)
	{
	}

	public final void onGetPermissionState(int state)
	{
		if (state == 300)
			Globals.instance.mapInitialized = false;
	}
}
