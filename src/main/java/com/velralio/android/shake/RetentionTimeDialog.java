/*
 * Lists the arrival time slots of the hosting order form. A tap records the choice on the form and
 * in VouchState, writes the chosen range into the form's retention_time text, closes the dialog
 * and asks the form to refresh its guarantee view.
 */
package com.velralio.android.shake;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Room Retention Time Dialog
 * 
 *
 */
public final class RetentionTimeDialog extends DialogFragment implements AdapterView.OnItemClickListener
{
	/**
	 * Order Fill in Activity
	 */
	HotelOrderFillinActivity activity;
	
	/**
	 * Construct method, the one the system rebuilds the dialog with
	 */
	public RetentionTimeDialog()
	{
		super();
	}
	
	/**
	 * Construct method
	 */
	public RetentionTimeDialog(HotelOrderFillinActivity activity)
	{
		super();
		
		this.activity = activity;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// The host is taken from getActivity() here, so an instance rebuilt with the no-argument
		// constructor still works. The host must be a HotelOrderFillinActivity.
		activity = (HotelOrderFillinActivity) getActivity();
		View view = inflater.inflate(R.layout.retention_time_fragment, container);
		
		ListView listView = (ListView) view.findViewById(R.id.timeListView);
		listView.setAdapter(new RetentionTimeAdapter(this, getActivity(), activity.timeSlots, 
			new String[] {"roomRetentionTime"}, new int[] {R.id.leftTime}));
		listView.setOnItemClickListener(this);
		
		return view;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		// highlightedTimeIndex drives the row background in the adapter, selectedTimeIndex is the
		// form's choice, and VouchState keeps a copy. All three are set before refreshVouchView
		// runs.
		activity.highlightedTimeIndex = position;
		activity.selectedTimeIndex = position;
		VouchState.selectedTimeIndex = activity.selectedTimeIndex;
		HashMap item = (HashMap) activity.timeSlots.get(activity.selectedTimeIndex);
		// As in the adapter, a slot without a NeedVouch entry needs no guarantee.
		boolean needVouch = Boolean.valueOf(String.valueOf(item.get("NeedVouch")));
		
		// Uses the same range rule as the adapter, switching to the vouch formats when the slot
		// needs a guarantee. Position 0 uses retention_time_vouch_fmt4 or time_fmt1 with its own
		// time. Later positions use retention_time_vouch_fmt5 or time_fmt2 with the previous time
		// and their own.
		if (position > 0) {
			HashMap anotherItem = (HashMap) activity.timeSlots.get(position - 1);
			if (needVouch) {
				((TextView) activity.findViewById(R.id.retention_time)).setText(
					getString(R.string.retention_time_vouch_fmt5, anotherItem.get("ShowTime"), item.get("ShowTime")));
			} else {
				((TextView) activity.findViewById(R.id.retention_time)).setText(
						getString(R.string.time_fmt2, anotherItem.get("ShowTime"), item.get("ShowTime")));
			}
		} else {
			if (needVouch) {
				((TextView) activity.findViewById(R.id.retention_time)).setText(
						getString(R.string.retention_time_vouch_fmt4, item.get("ShowTime")));
			} else {
				((TextView) activity.findViewById(R.id.retention_time)).setText(
						getString(R.string.time_fmt1, item.get("ShowTime")));
			}
		}
		
		dismiss();
		
		activity.refreshVouchView();
	}
}
