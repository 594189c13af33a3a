// Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi): moves and zooms a MapView.
package com.baidu.mapapi;

public class MapController {

	private final MapView mapView;

	MapController(MapView mapView)
	{
		this.mapView = mapView;
	}

	/** Recentres the map on the point (at once: the stand-in draws no tiles to animate). */
	public void animateTo(GeoPoint point)
	{
		setCenter(point);
	}

	public void setCenter(GeoPoint point)
	{
		if (point != null)
			mapView.setCenter(point);
	}

	/** Sets the zoom level, kept within 3..18, and returns the level set. */
	public int setZoom(int level)
	{
		return mapView.setZoom(level);
	}
}
