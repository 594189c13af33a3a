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
	 * @param selectedIndex
	 */
	void onRoomNumberSelected(int selectedIndex);
}
