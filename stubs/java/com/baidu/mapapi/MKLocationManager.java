// Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi): position fixes for the app's listeners,
// taken from Android's LocationManager (the last known position at once, then each update), and
// delivered on the UI thread. Coordinates are passed on as Android gives them.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class MKLocationManager {

	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };

	private final LocationManager system;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<LocationListener> listeners = new ArrayList<LocationListener>();
	private boolean running = true;
	private boolean registered;

	private final android.location.LocationListener updates = new android.location.LocationListener() {
		@Override
		public void onLocationChanged(Location location)
		{
			for (LocationListener listener : new ArrayList<LocationListener>(listeners))
				listener.onLocationChanged(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras)
		{
		}

		@Override
		public void onProviderEnabled(String provider)
		{
		}

		@Override
		public void onProviderDisabled(String provider)
		{
		}
	};

	MKLocationManager(Context context)
	{
		system = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
	}

	public boolean requestLocationUpdates(final LocationListener listener)
	{
		if (listener == null || listeners.contains(listener))
			return false;
		listeners.add(listener);
		if (running)
		{
			register();
			final Location last = getLocationInfo();
			if (last != null)
				handler.post(new Runnable() {
					@Override
					public void run()
					{
						if (running && listeners.contains(listener))
							listener.onLocationChanged(last);
					}
				});
		}
		return true;
	}

	public boolean removeUpdates(LocationListener listener)
	{
		boolean removed = listeners.remove(listener);
		if (listeners.isEmpty())
			unregister();
		return removed;
	}

	/** The newest last known position of the providers, or null. */
	public Location getLocationInfo()
	{
		Location best = null;
		for (String provider : PROVIDERS)
		{
			try
			{
				Location location = system.getLastKnownLocation(provider);
				if (location != null && (best == null || location.getTime() > best.getTime()))
					best = location;
			}
			catch (RuntimeException e)
			{
				// provider missing or permission refused: no fix from it
			}
		}
		return best;
	}

	void setRunning(boolean running)
	{
		this.running = running;
		if (!running)
			unregister();
		else if (!listeners.isEmpty())
			register();
	}

	private void register()
	{
		if (registered)
			return;
		for (String provider : PROVIDERS)
		{
			try
			{
				system.requestLocationUpdates(provider, 0L, 0f, updates, Looper.getMainLooper());
				registered = true;
			}
			catch (RuntimeException e)
			{
				// provider missing or permission refused: no updates from it
			}
		}
	}

	private void unregister()
	{
		if (registered)
			system.removeUpdates(updates);
		registered = false;
	}
}
