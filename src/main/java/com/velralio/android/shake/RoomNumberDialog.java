/*
 * Offers a list of room counts and reports the tapped position to the host activity, which must
 * implement RoomNumberListener, then closes.
 */
package com.velralio.android.shake;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Room Number Dialog
 * 
 *
 */
public final class RoomNumberDialog extends DialogFragment implements AdapterView.OnItemClickListener
{
	/**
	 * List view item
	 */
	ListView listView;
	
	/**
	 * Adapter
	 */
	private SimpleAdapter adapter;
	
	/**
	 * Current selected index
	 * 
	 * *NOTE* This value is working with start room
	 */
	int selectedIndex = 0;
	
	/**
	 * Start room
	 */
	private int startRoom = 1;
	
	/**
	 * Construct method
	 */
	public RoomNumberDialog()
	{
		super();
	}
	
	/**
	 * Construct method
	 * @param selectedIndex
	 * @param startRoom
	 */
	public RoomNumberDialog(int selectedIndex, int startRoom)
	{
		super();
		
		// These values are not saved in arguments, so a dialog rebuilt through the no-argument
		// constructor falls back to index 0 and start room 1.
		this.selectedIndex = selectedIndex;
		this.startRoom = startRoom;
	}
	
	/**
	 * Build room list
	 * @return 
	 */
	private List<? extends Map<String, ?>> buildRoomList()
	{
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		
		// Rows run from startRoom up to 5. startRoom 1 gives five rows, startRoom 3 gives rows for
		// 3, 4 and 5, and 6 or more gives an empty list.
		for (int i = startRoom, to = 6; i < to; i += 1)
		{
			Map<String, String> valueMap = new HashMap<String, String>();
			valueMap.put("roomNumber", i + "间");
			data.add(valueMap);
		}
		
		return data;
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.room_number_dialog_fragment, container);
		
		listView = (ListView) view.findViewById(R.id.roomNumberListView);
		adapter = new RoomNumberAdapter(this, getActivity(), buildRoomList(), 
			new String[] {"roomNumber"}, new int[] {R.id.roomTitle});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		return view;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		// The listener gets the list position, not the room count. With startRoom 3, tapping
		// position 1 means 4 rooms.
		selectedIndex = position;
		((RoomNumberListener) getActivity()).onRoomNumberSelected(selectedIndex);
		dismiss();
	}
}
