package com.velralio.android.shake;

/**
 * The hotel the user last opened from the hotel list for booking (its HotelId).
 */
final class HotelOrderState {

	/**
	 * Static, so it lasts for the whole process; null until a hotel is opened.
	 */
	static String hotelId;
}
