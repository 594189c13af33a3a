package com.velralio.android.shake;

/**
 * Weekday labels, indexed by Calendar.DAY_OF_WEEK - 1 (Sunday first).
 */
public final class WeekdayNames {
	/**
	 * Calendar.SUNDAY is 1, so DAY_OF_WEEK 1 reads names[0].
	 */
	public static final String[] names = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
}
