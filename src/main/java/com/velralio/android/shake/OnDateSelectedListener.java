/*
 * Callback that receives the expiry picker's year button index and zero-based month index when OK
 * is pressed.
 */
package com.velralio.android.shake;

public interface OnDateSelectedListener
{

	public abstract void onDateSelected(int yearIndex, int monthIndex);
}
