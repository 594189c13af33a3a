/*
 * Shows bank names in a dialog list and reports the tapped row's position to the hosting activity,
 * which must implement OnBankSelectedListener. The two-argument constructor puts the names and the
 * current index into the arguments bundle, and onCreateView reads them back from it. It wraps each
 * name in its own map and hands the list to a BankItemAdapter, which highlights the row at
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
 * 选择银行对话框
 */
public final class BankSelectDialogFragment extends DialogFragment
		implements
			AdapterView.OnItemClickListener
{

	public BankSelectDialogFragment()
	{
		super();
	}

	public BankSelectDialogFragment(int selectedIndex, String[] bankNames)
	{
		super();
		this.selectedIndex = selectedIndex;
		this.bankNames = bankNames;
		Bundle args = new Bundle();
		args.putInt("selectedIndex", selectedIndex);
		args.putStringArray("bankNames", bankNames);
		setArguments(args);
	}

	/**
	 * Each map holds one key, bankname, which the adapter binds to the name view; an empty names
	 * array yields an empty list.
	 */
	private List buildBankList()
	{
		ArrayList bankList = new ArrayList();
		int count = bankNames.length;
		for (int j = 0; j < count; j++)
		{
			HashMap bankNameMap = new HashMap();
			bankNameMap.put("bankname", bankNames[j]);
			bankList.add(bankNameMap);
		}
		return bankList;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState)
	{
		// The system rebuilds the dialog with the no-argument constructor: its values come from the
		// arguments.
		selectedIndex = getArguments().getInt("selectedIndex");
		bankNames = getArguments().getStringArray("bankNames");
		View view = inflater.inflate(R.layout.dialog_list,
				container);
		// Assigned before the adapter is built, because BankItemAdapter returns no styled rows
		// while listView is null.
		listView = (ListView)view.findViewById(R.id.list);
		adapter = new BankItemAdapter(this, getActivity(),
				buildBankList(),
				new String[]{"bankname"}, new int[]{R.id.name});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public final void onItemClick(AdapterView adapter, View view, int position,
			long id)
	{
		// Updated before the callback, so the field holds the same index the activity receives.
		selectedIndex = position;
		((OnBankSelectedListener)getActivity()).onBankSelected(selectedIndex);
		dismiss();
	}

	public String[] bankNames;

	int selectedIndex = 0;

	ListView listView;

	private SimpleAdapter adapter;
}
