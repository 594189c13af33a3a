/*
 * Shows the ID document types from the idtypes string array in a dialog list and reports the
 * tapped row's position to the hosting activity, which must implement OnIdTypeSelectedListener.
 * Only the selected index goes through the arguments bundle. The labels are reloaded from
 * resources on each onCreateView and handed to an IdTypeItemAdapter, which highlights the row at
 * selectedIndex.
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

/**
 * 
 * 请选择证件类型弹出的dialog
 */
public final class IdTypeDialogFragment extends DialogFragment
		implements
			AdapterView.OnItemClickListener
{

	public IdTypeDialogFragment()
	{
		super();
	}

	public IdTypeDialogFragment(int selectedIndex)
	{
		super();
		this.selectedIndex = selectedIndex;
		Bundle args = new Bundle();
		args.putInt("selectedIndex", selectedIndex);
		setArguments(args);
	}

	/**
	 * Wraps each label in its own map under the key idname, which the adapter binds to the
	 * idtype_name view; an empty array gives an empty list.
	 */
	private List buildIdTypeList()
	{
		ArrayList idTypeList = new ArrayList();
		String idTypes[] = getResources().getStringArray(R.array.idtypes);
		int count = idTypes.length;
		for (int j = 0; j < count; j++)
		{
			HashMap idTypeMap = new HashMap();
			idTypeMap.put("idname", idTypes[j]);
			idTypeList.add(idTypeMap);
		}

		return idTypeList;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The system rebuilds the dialog with the no-argument constructor: its value comes from the
		// arguments.
		selectedIndex = getArguments().getInt("selectedIndex");
		View view = inflater.inflate(R.layout.hotelorder_credit_idtypes,
				container);
		// Assigned before the adapter is built, because IdTypeItemAdapter returns no styled rows
		// while listView is null.
		listView = (ListView)view.findViewById(R.id.idtype_list);
		adapter = new IdTypeItemAdapter(this, getActivity(), buildIdTypeList(),
				new String[]{"idname"}, new int[]{R.id.idtype_name});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public final void onItemClick(AdapterView adapter, View view, int position, long id)
	{
		// Updated before the callback, so the field matches the index passed to the activity.
		selectedIndex = position;
		((OnIdTypeSelectedListener)getActivity()).onIdTypeSelected(selectedIndex);
		dismiss();
	}

	int selectedIndex = 0;

	ListView listView;

	private SimpleAdapter adapter;
}
