/*
 * Lets the user pick a card expiry as a year-button index and a zero-based month index, then
 * reports both to the host activity, which must implement OnDateSelectedListener. onCreateView
 * restores both values from the arguments bundle. Year button 0 stands for the current year, or
 * for the next year when today is in December. In the current year, months up to and including
 * this one are disabled and the selection is pushed forward. refreshSelection applies a year
 * change and setMonthChecked moves the month check mark; both look up buttons through view, so
 * they only work after onCreateView has set it.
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
 * 
 * 信用卡有效期dialog
 */
public final class ExpiryDatePickerFragment extends DialogFragment
		implements
			View.OnClickListener
{

	public ExpiryDatePickerFragment()
	{
		super();
	}

	/**
	 * Both values are indices: selectedYear picks one of the year_0 to year_4 buttons, and
	 * selectedMonth counts from 0 for the first month.
	 */
	public ExpiryDatePickerFragment(int selectedYear, int selectedMonth)
	{
		super();
		today = HotelOrderCreditCardFillinActivity.today;
		this.selectedYear = selectedYear;
		this.selectedMonth = selectedMonth;
		Bundle args = new Bundle();
		args.putInt("selectedYear", selectedYear);
		args.putInt("selectedMonth", selectedMonth);
		setArguments(args);
	}

	/**
	 * Checks only the month at the given index. For year 0 outside December, it first raises the
	 * month to the first selectable one and stores the result in selectedMonth.
	 */
	private void setMonthChecked(int year, int month)
	{
		// December is excluded because year 0 then shows the next year, whose months are all
		// selectable.
		if (year == 0 && HotelOrderCreditCardFillinActivity.today.get(Calendar.MONTH) != Calendar.DECEMBER)
		{
			// Calendar months start at 0, so adding 1 gives the index of the next month; in March,
			// MONTH is 2 and thisMonth is 3, which makes index 3 the earliest choice.
			int thisMonth = HotelOrderCreditCardFillinActivity.today.get(Calendar.MONTH) + 1;
			if (month <= thisMonth)
				month = thisMonth;
			selectedMonth = month;
			int i = 0;
			// Only indices from thisMonth up are touched; refreshSelection has already unchecked
			// the disabled ones below.
			for (int length = Globals.monthResIds.length; i < length; i++)
				if (i >= thisMonth)
					if (month == i)
						((CheckedTextView)view.findViewById(Globals.monthResIds[i])).setChecked(true);
					else
						((CheckedTextView)view.findViewById(Globals.monthResIds[i])).setChecked(false);

		}
		else
		{
			// For any other year, every month id is updated so that only the one at the index
			// stays checked.
			int i = 0;
			for (int length = Globals.monthResIds.length; i < length; i++)
				if (month == i)
					((CheckedTextView)view.findViewById(Globals.monthResIds[i])).setChecked(true);
				else
					((CheckedTextView)view.findViewById(Globals.monthResIds[i])).setChecked(false);

		}
	}

	/**
	 * Applies a year change: sets which months are enabled, clamps and re-checks the month for
	 * year 0, and checks the matching year button.
	 */
	private void refreshSelection(int selectedYear, int selectedMonth)
	{
		if (selectedYear == 0 && HotelOrderCreditCardFillinActivity.today.get(Calendar.MONTH) != Calendar.DECEMBER)
		{
			int thisMonth = HotelOrderCreditCardFillinActivity.today.get(Calendar.MONTH) + 1;
			// With thisMonth at 3, month indices 0, 1 and 2 are disabled, so those buttons cannot
			// be clicked.
			for (int i = 0; i < thisMonth; i++)
				((CheckedTextView)view.findViewById(Globals.monthResIds[i])).setEnabled(false);

			// A month picked under a later year may fall before thisMonth. Raising it keeps the
			// selection valid; for example, 1 becomes 3.
			if (selectedMonth <= thisMonth)
				selectedMonth = thisMonth;
			this.selectedMonth = selectedMonth;
			for (int i = 0; i < thisMonth; i++)
				((CheckedTextView)view.findViewById(Globals.monthResIds[i])).setChecked(false);

			int j = thisMonth;
			for (int k = Globals.monthResIds.length; j < k; j++)
				if (selectedMonth == j)
					((CheckedTextView)view.findViewById(Globals.monthResIds[j])).setChecked(true);
				else
					((CheckedTextView)view.findViewById(Globals.monthResIds[j])).setChecked(false);

			int i = 0;
			for (int length = Globals.yearResIds.length; i < length; i++)
				if (selectedYear == i)
					((CheckedTextView)view.findViewById(Globals.yearResIds[i])).setChecked(true);
				else
					((CheckedTextView)view.findViewById(Globals.yearResIds[i])).setChecked(false);

		}
		else
		{
			// Any year other than 0 re-enables every month, and month check marks are left as they
			// were.
			for (int i = 0; i < Globals.monthResIds.length; i++)
				((CheckedTextView)view.findViewById(Globals.monthResIds[i])).setEnabled(true);

			int j = 0;
			for (int k = Globals.yearResIds.length; j < k; j++)
			{
				CheckedTextView checkedTextView = (CheckedTextView)view.findViewById(Globals.yearResIds[j]);
				if (selectedYear == j)
					checkedTextView.setChecked(true);
				else
					checkedTextView.setChecked(false);
			}

		}
	}

	@Override
	public final void onClick(View view)
	{
		switch (view.getId())
		{
		// Year buttons go through refreshSelection, because a switch to year 0 may change
		// selectedMonth.
		case R.id.year_0:
			selectedYear = 0;
			refreshSelection(selectedYear, selectedMonth);
			return;

		case R.id.year_1:
			selectedYear = 1;
			refreshSelection(selectedYear, selectedMonth);
			return;

		case R.id.year_2:
			selectedYear = 2;
			refreshSelection(selectedYear, selectedMonth);
			return;

		case R.id.year_3:
			selectedYear = 3;
			refreshSelection(selectedYear, selectedMonth);
			return;

		case R.id.year_4:
			selectedYear = 4;
			refreshSelection(selectedYear, selectedMonth);
			return;

		// Month buttons only move the check mark, and setMonthChecked still clamps the value when
		// year 0 is selected.
		case R.id.month_0:
			selectedMonth = 0;
			setMonthChecked(selectedYear, selectedMonth);
			return;

		case R.id.month_1:
			selectedMonth = 1;
			setMonthChecked(selectedYear, selectedMonth);
			return;

		case R.id.month_2:
			selectedMonth = 2;
			setMonthChecked(selectedYear, selectedMonth);
			return;

		case R.id.month_3:
			selectedMonth = 3;
			setMonthChecked(selectedYear, selectedMonth);
			return;

		case R.id.month_4:
			selectedMonth = 4;
			setMonthChecked(selectedYear, selectedMonth);
			return;

		case R.id.month_5:
			selectedMonth = 5;
			setMonthChecked(selectedYear, selectedMonth);
			return;

		case R.id.month_6:
			selectedMonth = 6;
			setMonthChecked(selectedYear, selectedMonth);
			return;

		case R.id.month_7:
			selectedMonth = 7;
			setMonthChecked(selectedYear, selectedMonth);
			return;

		case R.id.month_8:
			selectedMonth = 8;
			setMonthChecked(selectedYear, selectedMonth);
			return;

		case R.id.month_9:
			selectedMonth = 9;
			setMonthChecked(selectedYear, selectedMonth);
			return;

		case R.id.month_10:
			selectedMonth = 10;
			setMonthChecked(selectedYear, selectedMonth);
			return;

		case R.id.month_11:
			selectedMonth = 11;
			setMonthChecked(selectedYear, selectedMonth);
			return;

		// Hands back indices, not calendar numbers, so the host must map them to an actual year
		// and month.
		case R.id.ok:
			((OnDateSelectedListener)getActivity()).onDateSelected(selectedYear, selectedMonth);
			dismiss();
			return;

		// Closes the dialog without notifying the activity.
		case R.id.cancel:
			dismiss();
			return;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The system rebuilds the dialog with the no-argument constructor: its values come from the
		// arguments.
		today = HotelOrderCreditCardFillinActivity.today;
		selectedYear = getArguments().getInt("selectedYear");
		selectedMonth = getArguments().getInt("selectedMonth");
		// Must be assigned before the helpers below, which find every button through it.
		view = inflater.inflate(R.layout.hotelorder_credit_datepicker,
				container);
		// Runs before the labels and listeners are set, so past months start disabled and the
		// saved year starts checked.
		refreshSelection(selectedYear, selectedMonth);
		// Year 0's label is today's year, or the next year when today is in December, which
		// matches the rule that skips the current year in December.
		view.findViewById(R.id.year_0).setOnClickListener(this);
		((CheckedTextView)view.findViewById(R.id.year_0)).setText(String
				.format(getString(R.string.credit_year),
						new Object[]{Integer.valueOf(today.get(Calendar.MONTH) == Calendar.DECEMBER ? today.get(Calendar.YEAR) + 1
								: today.get(Calendar.YEAR))}));
		// The later labels come from the activity's precomputed calendars, each moved one year
		// further in December to stay in step with year 0.
		view.findViewById(R.id.year_1).setOnClickListener(this);
		((CheckedTextView)view.findViewById(R.id.year_1)).setText(String
				.format(getString(R.string.credit_year),
						new Object[]{Integer.valueOf(today.get(Calendar.MONTH) != Calendar.DECEMBER ? HotelOrderCreditCardFillinActivity.oneYearLater
								.get(Calendar.YEAR)
								: HotelOrderCreditCardFillinActivity.oneYearLater.get(Calendar.YEAR) + 1)}));
		view.findViewById(R.id.year_2).setOnClickListener(this);
		((CheckedTextView)view.findViewById(R.id.year_2)).setText(String
				.format(getString(R.string.credit_year),
						new Object[]{Integer.valueOf(today.get(Calendar.MONTH) != Calendar.DECEMBER ? HotelOrderCreditCardFillinActivity.twoYearsLater
								.get(Calendar.YEAR)
								: HotelOrderCreditCardFillinActivity.twoYearsLater.get(Calendar.YEAR) + 1)}));
		view.findViewById(R.id.year_3).setOnClickListener(this);
		((CheckedTextView)view.findViewById(R.id.year_3)).setText(String
				.format(getString(R.string.credit_year),
						new Object[]{Integer.valueOf(today.get(Calendar.MONTH) != Calendar.DECEMBER ? HotelOrderCreditCardFillinActivity.threeYearsLater
								.get(Calendar.YEAR)
								: HotelOrderCreditCardFillinActivity.threeYearsLater.get(Calendar.YEAR) + 1)}));
		view.findViewById(R.id.year_4).setOnClickListener(this);
		((CheckedTextView)view.findViewById(R.id.year_4)).setText(String
				.format(getString(R.string.credit_year),
						new Object[]{Integer.valueOf(today.get(Calendar.MONTH) != Calendar.DECEMBER ? HotelOrderCreditCardFillinActivity.fourYearsLater
								.get(Calendar.YEAR)
								: HotelOrderCreditCardFillinActivity.fourYearsLater.get(Calendar.YEAR) + 1)}));
		// Needed when the year is not 0, because refreshSelection then leaves the month check
		// marks alone.
		setMonthChecked(selectedYear, selectedMonth);
		view.findViewById(R.id.month_0).setOnClickListener(this);
		view.findViewById(R.id.month_1).setOnClickListener(this);
		view.findViewById(R.id.month_2).setOnClickListener(this);
		view.findViewById(R.id.month_3).setOnClickListener(this);
		view.findViewById(R.id.month_4).setOnClickListener(this);
		view.findViewById(R.id.month_5).setOnClickListener(this);
		view.findViewById(R.id.month_6).setOnClickListener(this);
		view.findViewById(R.id.month_7).setOnClickListener(this);
		view.findViewById(R.id.month_8).setOnClickListener(this);
		view.findViewById(R.id.month_9).setOnClickListener(this);
		view.findViewById(R.id.month_10).setOnClickListener(this);
		view.findViewById(R.id.month_11).setOnClickListener(this);
		view.findViewById(R.id.ok).setOnClickListener(this);
		view.findViewById(R.id.cancel).setOnClickListener(this);
		return view;
	}

	/**
	 * Index of the checked year button, where 0 is the first selectable year.
	 */
	public int selectedYear;

	/**
	 * Zero-based month index; for year 0 outside December it is kept at or after the next month.
	 */
	public int selectedMonth;

	/**
	 * Reference date taken from the credit card activity; the year labels depend on its month and
	 * year.
	 */
	public Calendar today;

	public View view;
}
