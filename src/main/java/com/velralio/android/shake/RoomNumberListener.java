package com.velralio.android.shake;

/**
 * Room Number Listener
 * 
 *
 */
public interface RoomNumberListener
{
	/**
	 * On selected listener
	 * @param number
	 */
	void onRoomNumberSelected(int number);
}
