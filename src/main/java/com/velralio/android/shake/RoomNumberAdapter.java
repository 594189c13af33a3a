/*
 * Binds each room-count row through SimpleAdapter, which puts the roomNumber text into roomTitle.
 * The row is then painted as selected when its position equals the dialog's selectedIndex.
 */
package com.velralio.android.shake;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * Room Number Adapter
 * 
 *
 */
final class RoomNumberAdapter extends SimpleAdapter
{
	/**
	 * Room Number Dialog Fragment
	 */
	final RoomNumberDialog fragment;
	
	/**
	 * Construct method
	 */
	RoomNumberAdapter(RoomNumberDialog fragment, Context context,
			List<? extends Map<String, ?>> data, String[] from, int[] to)
	{
		super(context, data, R.layout.room_number_item, from, to);
		
		this.fragment = fragment;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		// Until the dialog has a list view, the incoming convertView is returned unchanged. A
		// failing bind is printed, and the row is returned as far as it was built.
		if (fragment.listView != null)
		{
			View view = null;
			
			try
			{
				view = super.getView(position, convertView, parent);
				
				//为选中状态下为不同背景色
				if (fragment.selectedIndex == position)
				{
					view.findViewById(R.id.roomTitlePanel).setBackgroundResource(R.drawable.button_caldav_sel);
				}
				else
				{
					view.findViewById(R.id.roomTitlePanel).setBackgroundResource(R.drawable.button_caldav_nor);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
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
