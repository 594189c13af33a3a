/*
 * Shows each hotel photo in a list row. The image URL comes from the "default_key" entry of the
 * activity's photoList, not from the adapter's own data. Loading goes to the activity's image
 * loader, with a PhotoLoadListener that drives the row's progress bar.
 */
package com.velralio.android.shake;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hotel Photo Adapter
 * 
 *
 */
final class HotelPhotoAdapter extends SimpleAdapter
{
	/**
	 * Hotel photo activity
	 */
	final HotelPhotosActivity activity;
	
	/**
	 * Construct method
	 * @param activity
	 * @param context
	 * @param data
	 * @param from
	 * @param to
	 */
	HotelPhotoAdapter(final HotelPhotosActivity activity, Context context, List<? extends Map<String, ?>> data, String[] from,
			int[] to)
	{
		super(context, data, R.layout.details_picture_item, from, to);
		
		this.activity = activity;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{	
		// When photoList is null, the incoming convertView is returned as is, and it may be null.
		if (activity.photoList != null)
		{
			View view = null;
			
			try
			{
				// A recycled row is reused; otherwise a new one is inflated without attaching it
				// to parent, since the list attaches rows itself.
				if (convertView == null)
				{
					view = LayoutInflater.from(activity).inflate(R.layout.details_picture_item, parent, false);
				}
				else
				{
					view = convertView;
				}
				
				ImageView pictureItem = (ImageView) view.findViewById(R.id.hotelPicItem);
				ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.hotelPicProgressBar);
				
				// A failed lookup or cast is logged, and any other throwable is swallowed. The
				// finally block still returns the inflated or reused row, so the list always gets
				// a view once one exists.
				activity.imageLoader.displayImage(
					(String) ((HashMap) activity.photoList.get(position)).get("default_key"), pictureItem, 
					activity.displayOptions, new PhotoLoadListener(this, progressBar, pictureItem));
			}
			catch (Exception e)
			{
				Log.e("HotelPhotosActivity", e.toString());
			}
			catch (Throwable e)
			{
				// other errors are ignored
			}
			finally
			{
				if (view != null)
				{
					convertView = view;
				}
			}
		}
		
		return convertView;
	}
}
