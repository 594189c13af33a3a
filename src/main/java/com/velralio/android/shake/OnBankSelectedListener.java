/*
 * Callback through which the bank dialog's host activity receives the position of the tapped bank.
 */
package com.velralio.android.shake;

public interface OnBankSelectedListener
{

	public abstract void onBankSelected(int selectedIndex);
}
