/*
 * Used as the not-today button of the update dialog: any click stores dateText as the int
 * saveDate, so the update check stays silent for the rest of that day.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class SaveDatePromptListener implements DialogInterface.OnClickListener {

	final BaseMapActivity outer;
	
	private final SharedPreferences prefs;
	
	private final String dateText;
	
	SaveDatePromptListener(final BaseMapActivity activity, final SharedPreferences prefs, final String dateText) {
		this.outer = activity;
		this.prefs = prefs;
		this.dateText = dateText;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("saveDate", Integer.parseInt(dateText)); 
		editor.commit(); 
	}

}
