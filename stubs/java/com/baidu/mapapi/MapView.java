// Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi): a plain view group, usable from layout XML,
// that places its children by geographic point around the map's centre (Mercator scale of the zoom
// level). It draws a plain background and no map tiles.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class MapView extends ViewGroup {

	private final MapController controller = new MapController(this);
	private GeoPoint center = MKSearch.toPoint(PlaceTable.PLACES[0]);
	private int zoom = 12;

	public MapView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
	}

	public MapController getController()
	{
		return controller;
	}

	void setCenter(GeoPoint point)
	{
		center = point;
		requestLayout();
	}

	int setZoom(int level)
	{
		zoom = Math.max(3, Math.min(18, level));
		requestLayout();
		return zoom;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		// pixels per degree of longitude: a 256 dp world at zoom 0, doubled per level
		double scale = 256.0 * Math.pow(2, zoom) / 360.0 * getResources().getDisplayMetrics().density;
		int centerX = (r - l) / 2;
		int centerY = (b - t) / 2;
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			int left = 0;
			int top = 0;
			if (child.getLayoutParams() instanceof LayoutParams && ((LayoutParams)child.getLayoutParams()).point != null)
			{
				LayoutParams params = (LayoutParams)child.getLayoutParams();
				int x = centerX + (int)Math.round((params.point.getLongitudeE6() - center.getLongitudeE6()) / 1E6 * scale);
				int y = centerY - (int)Math.round((mercator(params.point) - mercator(center)) * scale);
				int horizontal = params.alignment & Gravity.HORIZONTAL_GRAVITY_MASK;
				int vertical = params.alignment & Gravity.VERTICAL_GRAVITY_MASK;
				left = horizontal == Gravity.CENTER_HORIZONTAL ? x - width / 2 : horizontal == Gravity.RIGHT ? x - width : x;
				top = vertical == Gravity.CENTER_VERTICAL ? y - height / 2 : vertical == Gravity.BOTTOM ? y - height : y;
			}
			child.layout(left, top, left + width, top + height);
		}
	}

	/** Mercator ordinate of the point, in degrees. */
	private static double mercator(GeoPoint point)
	{
		double lat = Math.toRadians(point.getLatitudeE6() / 1E6);
		return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + lat / 2)));
	}

	/** Places a child so that its alignment point (a Gravity combination) sits on the geographic point. */
	public static class LayoutParams extends ViewGroup.LayoutParams {

		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment)
		{
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
