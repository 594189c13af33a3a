/*
 * Extends SimpleAdapter so HotelListFrameworkActivity can finish each row after the standard
 * binding. getView builds the row with SimpleAdapter, then calls the owner's bindItemView for that
 * position; errors are logged and the passed-in view is returned instead. Whether rows are enabled
 * comes from a static method of the activity.
 */
package com.velralio.android.shake;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;

final class HotelListAdapter extends SimpleAdapter {
	final HotelListFrameworkActivity owner;


	HotelListAdapter(HotelListFrameworkActivity activity, Context context, List list, int resource, String from[], int to[])
	{
		super(context, list, resource, from, to);
		owner = activity;
	}
	
	@Override
    public final View getView(int position, View view, ViewGroup parent)
    {
        // While the owner's items are null no row is built, and the recycled view, possibly null,
        // is returned as given.
        if(owner.items != null)
        {
            View itemView = null;

            try
            {
                itemView = super.getView(position, view, parent);
                owner.bindItemView(itemView, position);
            }
            catch(Exception exception)
            {
                Log.e("HotelListFrameworkActivity", exception.toString());
            }
            catch(Throwable throwable)
            {
            }
            if(itemView != null)
                view = itemView;
        }

        return view;
    }
    
    @Override
    public final boolean isEnabled(int position)
    {
        return HotelListFrameworkActivity.isEnabledItem();
    }
}
