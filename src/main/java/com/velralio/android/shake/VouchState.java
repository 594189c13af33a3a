package com.velralio.android.shake;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Guarantee (vouch) rules of the room being booked. The details screen writes them when a room is
 * tapped (under the name OrderState); the order form and its arrival-time dialog read them.
 * vouchRule is the room's VouchSet (Descrition, VouchMoneyType 1 first night / 2 whole stay,
 * RoomCount = the room count from which a guarantee is needed, 0 for none); roomVouchList is its
 * HoldingTimeOptions (NeedVouch, ShowTime).
 */
class VouchState {

	static String cityName;

	static Object vouchRule;

	static ArrayList roomVouchList;

	static Double perRoomVouchAmount, roomVouchAmount, baseVouchAmount;

	/** The chosen room count. */
	static int bookedRoomCount;

	/** The chosen arrival-time slot. */
	static int selectedTimeIndex;

	/** The currency of the amounts. */
	static String currency;

	static int getRoomCount() {
		// A rule that is not a JSONObject, null included, counts as RoomCount 0: no room-count
		// guarantee.
		return vouchRule instanceof JSONObject ? ((JSONObject) vouchRule).optInt("RoomCount") : 0;
	}

	static boolean isVouchByRoomCount() {
		// For example, with RoomCount 3, booking 3 or more rooms needs a guarantee and 2 rooms do
		// not.
		return getRoomCount() > 0 && bookedRoomCount >= getRoomCount();
	}

	/** True when every arrival time needs a guarantee. */
	static boolean needVouch() {
		// An empty or null list means no guarantee, rather than the loop's vacuous true.
		if (roomVouchList == null || roomVouchList.isEmpty()) {
			return false;
		}
		for (int i = 0; i < roomVouchList.size(); i++) {
			if (!slotNeedsVouch(i)) {
				return false;
			}
		}
		return true;
	}

	/** The guarantee for the chosen rooms and arrival time, 0 when none is needed. */
	static int getVouchAmountByRoom() {
		if (needVouch() || isVouchByRoomCount()) {
			return amount();
		}
		return getVouchAmount(selectedTimeIndex);
	}

	/** The guarantee shown for arrival-time slot pos, 0 when that slot needs none. */
	static int getVouchAmount(int pos) {
		return roomVouchList != null && pos >= 0 && pos < roomVouchList.size() && slotNeedsVouch(pos)
				? amount() : 0;
	}

	private static boolean slotNeedsVouch(int pos) {
		// A missing key gives the text "null" and so false. Only "true", in any case, is true.
		// Elements must be HashMaps.
		return Boolean.valueOf(String.valueOf(((HashMap) roomVouchList.get(pos)).get("NeedVouch")));
	}

	private static int amount() {
		boolean whole = vouchRule instanceof JSONObject && ((JSONObject) vouchRule).optInt("VouchMoneyType") == 2;
		Double price = whole ? baseVouchAmount : perRoomVouchAmount;
		// For example, 988 per room times 2 rooms is 1976. A room count of 0 bills one room. Type
		// 2 takes baseVouchAmount, still times the rooms.
		return price == null ? 0 : (int) Math.round(price * Math.max(bookedRoomCount, 1));
	}
}

/** The name the details screen writes the vouch state under. */
final class OrderState extends VouchState {
}
