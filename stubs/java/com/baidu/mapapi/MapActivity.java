// Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi): the activity that hosts a MapView.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	/** Binds the screen to the engine; the stand-in's MapView needs nothing from it. */
	protected boolean initMapActivity(BMapManager manager)
	{
		return manager != null;
	}
}
