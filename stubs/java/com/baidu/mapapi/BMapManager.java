// Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi): the engine. Initialising always succeeds
// (there is no key check to pass here); it hands out the location manager, which feeds on
// Android's own LocationManager.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	private final Context context;
	private MKLocationManager locationManager;

	public BMapManager(Context context)
	{
		this.context = context;
	}

	/** Reports permission state 0 (granted) to the listener and returns true. */
	public boolean init(String key, MKGeneralListener listener)
	{
		// Ignores the key, unlike the real SDK, which verifies it first.
		locationManager = new MKLocationManager(context);
		if (listener != null)
			listener.onGetPermissionState(0);
		return true;
	}

	public MKLocationManager getLocationManager()
	{
		return locationManager;
	}

	/** Resumes the position fixes after stop(). */
	public boolean start()
	{
		if (locationManager == null)
			return false;
		locationManager.setRunning(true);
		return true;
	}

	/** Pauses the position fixes until start(). */
	public boolean stop()
	{
		if (locationManager == null)
			return false;
		locationManager.setRunning(false);
		return true;
	}

	public void destroy()
	{
		stop();
		locationManager = null;
	}
}
