/*
 * Stores the given date text as the integer preference saveDate when any dialog button is pressed.
 * The text must be decimal digits within int range, or parseInt throws NumberFormatException out
 * of onClick.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class SaveDateListener
	implements DialogInterface.OnClickListener
{
	private final SharedPreferences preferences;
	private final String dateText;
	final HomeActivity activity;

	SaveDateListener(HomeActivity activity, SharedPreferences preferences, String dateText)
	{
	    this.activity = activity;
		this.preferences = preferences;
		this.dateText = dateText;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		SharedPreferences.Editor localEditor = this.preferences.edit();
		localEditor.putInt("saveDate", Integer.parseInt(this.dateText));
		localEditor.commit();
	}
}
