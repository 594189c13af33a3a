package com.velralio.android.shake;

/**
 * Gets the failed result and its request back from the retry buttons of the error dialogs.
 */
public interface EventCallback {
	/**
	 * The arguments carry no types, so sender and receiver must agree on their order.
	 */
	void dispatch(Object... args);
}
