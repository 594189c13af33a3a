package com.velralio.android.shake;

/**
 * Date Range Listener
 * 
 *
 */
public interface DateRangeListener
{
	/**
	 * On selected date range
	 * @param startDateIndex start date index
	 * @param endDateIndex end date index
	 */
	void onDateRangeSelected(int startDateIndex, int endDateIndex);
}
