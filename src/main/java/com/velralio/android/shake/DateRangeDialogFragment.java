/*
 * Lets the user pick a check-in date from five days starting today and one of five end options,
 * then reports the two indices to the host activity. The start labels come from the order form's
 * static calendars and day labels, and the check marks come from the Globals id arrays. Each tap
 * on a region updates the matching index field and redraws the marks. The indices are kept in the
 * fragment arguments, which onCreateView reads back, so they survive the system rebuilding the
 * dialog. Confirming calls onDateRangeSelected on the host and then dismisses.
 */
package com.velralio.android.shake;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.Calendar;

/**
 * Date Range Dialog Fragment
 * 
 *
 */
public final class DateRangeDialogFragment extends DialogFragment implements View.OnClickListener
{
	/**
	 * First selectable date
	 */
	public Calendar calendar;
	
	/**
	 * Start index
	 */
	public int startIndex;
	
	/**
	 * End index
	 */
	public int endIndex;
	
	/**
	 * Fragment view
	 */
	public View view;
	
	/**
	 * Construct method
	 */
	public DateRangeDialogFragment()
	{
		super();
	}
	
	/**
	 * Construct method
	 * @param start
	 * @param end
	 */
	public DateRangeDialogFragment(int start, int end)
	{
		super();
		
		this.calendar = HotelOrderFillinActivity.today;
		this.startIndex = start;
		this.endIndex = end;
		// The indices go into both the fields and the arguments. Only the arguments survive a
		// rebuild, and onCreateView overwrites the fields from them.
		Bundle args = new Bundle();
		args.putInt("startIndex", start);
		args.putInt("endIndex", end);
		setArguments(args);
	}
	
	/**
	 * Select end date option
	 * @param optionType
	 */
	private void selectEndOption(int optionType)
	{
		// Checks only the box whose position equals optionType and unchecks the rest, so 2 checks
		// the third end option. An index outside the array leaves every box unchecked. Needs view
		// to have been set by onCreateView first.
		for (int i = 0, to = Globals.endDateResIds.length; i < to; i += 1)
		{
			if (optionType == i)
			{
				((CheckedTextView) view.findViewById(Globals.endDateResIds[i])).setChecked(true);
			}
			else
			{
				((CheckedTextView) view.findViewById(Globals.endDateResIds[i])).setChecked(false);
			}
		}
	}
	
	/**
	 * Select start date option
	 * @param optionType option type
	 */
	private void selectStartOption(int optionType)
	{
		// Follows the same pattern over the start ids; startRegion0 to startRegion4 map to indices
		// 0 to 4.
		for (int i = 0, to = Globals.startDateResIds.length; i < to; i += 1)
		{
			if (optionType == i)
			{
				((CheckedTextView) view.findViewById(Globals.startDateResIds[i])).setChecked(true);
			}
			else
			{
				((CheckedTextView) view.findViewById(Globals.startDateResIds[i])).setChecked(false);
			}
		}
	}

	@Override
	public final void onClick(View v)
	{
		// Region taps only change the index and the marks. Nothing reaches the host until confirm,
		// and cancel drops the choice.
		switch (v.getId()) {
		// The host activity must implement DateRangeListener, or the cast in this case throws.
		case R.id.comfirmBtn:
			((DateRangeListener) getActivity()).onDateRangeSelected(startIndex, endIndex);
			// falls through to dismiss
		case R.id.cancelBtn:
			dismiss();
			break;
		case R.id.startRegion0:
			startIndex = 0;
			selectStartOption(0);
			break;
		case R.id.startRegion1:
			startIndex = 1;
			selectStartOption(1);
			break;
		case R.id.startRegion2:
			startIndex = 2;
			selectStartOption(2);
			break;
		case R.id.startRegion3:
			startIndex = 3;
			selectStartOption(3);
			break;
		case R.id.startRegion4:
			startIndex = 4;
			selectStartOption(4);
			break;
		case R.id.endRegion0:
			endIndex = 0;
			selectEndOption(0);
			break;
		case R.id.endRegion1:
			endIndex = 1;
			selectEndOption(1);
			break;
		case R.id.endRegion2:
			endIndex = 2;
			selectEndOption(2);
			break;
		case R.id.endRegion3:
			endIndex = 3;
			selectEndOption(3);
			break;
		case R.id.endRegion4:
			endIndex = 4;
			selectEndOption(4);
			break;
		default:
			break;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// The system rebuilds the dialog with the no-argument constructor: its values come from the
		// arguments and the order form.
		calendar = HotelOrderFillinActivity.today;
		// getArguments() is read without a null check, so the dialog needs these two arguments
		// set, as the two-argument constructor does.
		startIndex = getArguments().getInt("startIndex");
		endIndex = getArguments().getInt("endIndex");
		view = inflater.inflate(R.layout.order_date_selection_fragment, container);
		
		selectStartOption(startIndex);
		
		// Calendar months start at zero, hence the +1, and a one-digit day is padded. So the 5th
		// of March shows as month 3 and day 05 in month_day_weekday. dayLabels[i] supplies the
		// weekday text for option i.
		view.findViewById(R.id.startRegion0).setOnClickListener(this);
		((CheckedTextView) view.findViewById(R.id.startRegion0)).setText(
			String.format(getString(R.string.month_day_weekday), calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH) < 10 ? ("0" + calendar.get(Calendar.DAY_OF_MONTH)) : String.valueOf(calendar
					.get(Calendar.DAY_OF_MONTH)), HotelOrderFillinActivity.dayLabels[0]));
		
		// Options 1 to 4 use the order form's tomorrow, dayAfterTomorrow, thirdDay and fourthDay
		// calendars with the same formatting.
		view.findViewById(R.id.startRegion1).setOnClickListener(this);
		((CheckedTextView) view.findViewById(R.id.startRegion1)).setText(
			String.format(getString(R.string.month_day_weekday),
				HotelOrderFillinActivity.tomorrow.get(Calendar.MONTH) + 1,
				HotelOrderFillinActivity.tomorrow.get(Calendar.DAY_OF_MONTH) < 10 ? ("0" + HotelOrderFillinActivity.tomorrow
					.get(Calendar.DAY_OF_MONTH)) : String.valueOf(HotelOrderFillinActivity.tomorrow.get(Calendar.DAY_OF_MONTH)),
				HotelOrderFillinActivity.dayLabels[1]));
		
		view.findViewById(R.id.startRegion2).setOnClickListener(this);
		((CheckedTextView) view.findViewById(R.id.startRegion2)).setText(
			String.format(getString(R.string.month_day_weekday),
				HotelOrderFillinActivity.dayAfterTomorrow.get(Calendar.MONTH) + 1,
				HotelOrderFillinActivity.dayAfterTomorrow.get(Calendar.DAY_OF_MONTH) < 10 ? ("0" + HotelOrderFillinActivity.dayAfterTomorrow
					.get(Calendar.DAY_OF_MONTH)) : String.valueOf(HotelOrderFillinActivity.dayAfterTomorrow.get(Calendar.DAY_OF_MONTH)),
				HotelOrderFillinActivity.dayLabels[2]));
		
		view.findViewById(R.id.startRegion3).setOnClickListener(this);
		((CheckedTextView) view.findViewById(R.id.startRegion3)).setText(
			String.format(getString(R.string.month_day_weekday),
				HotelOrderFillinActivity.thirdDay.get(Calendar.MONTH) + 1,
				HotelOrderFillinActivity.thirdDay.get(Calendar.DAY_OF_MONTH) < 10 ? ("0" + HotelOrderFillinActivity.thirdDay
					.get(Calendar.DAY_OF_MONTH)) : String.valueOf(HotelOrderFillinActivity.thirdDay.get(Calendar.DAY_OF_MONTH)),
				HotelOrderFillinActivity.dayLabels[3]));
		
		view.findViewById(R.id.startRegion4).setOnClickListener(this);
		((CheckedTextView) view.findViewById(R.id.startRegion4)).setText(
			String.format(getString(R.string.month_day_weekday),
				HotelOrderFillinActivity.fourthDay.get(Calendar.MONTH) + 1,
				HotelOrderFillinActivity.fourthDay.get(Calendar.DAY_OF_MONTH) < 10 ? ("0" + HotelOrderFillinActivity.fourthDay
					.get(Calendar.DAY_OF_MONTH)) : String.valueOf(HotelOrderFillinActivity.fourthDay.get(Calendar.DAY_OF_MONTH)),
				HotelOrderFillinActivity.dayLabels[4]));
		
		// End options get no text here, only their check marks and click listeners.
		selectEndOption(endIndex);
		
		view.findViewById(R.id.endRegion0).setOnClickListener(this);
		view.findViewById(R.id.endRegion1).setOnClickListener(this);
		view.findViewById(R.id.endRegion2).setOnClickListener(this);
		view.findViewById(R.id.endRegion3).setOnClickListener(this);
		view.findViewById(R.id.endRegion4).setOnClickListener(this);
		// Confirm and cancel share this fragment as their listener and are told apart by id in
		// onClick.
		view.findViewById(R.id.comfirmBtn).setOnClickListener(this);
		view.findViewById(R.id.cancelBtn).setOnClickListener(this);
		
		return view;
	}
}
