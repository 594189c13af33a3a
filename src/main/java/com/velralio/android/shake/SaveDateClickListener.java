/*
 * Stores dateText as the int preference saveDate on any button click; the text must parse as an
 * int, such as 20130105, or parseInt throws.
 */
package com.velralio.android.shake;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class SaveDateClickListener implements DialogInterface.OnClickListener {

	final BaseActivity outer;
	
	private final SharedPreferences prefs;
	
	private final String dateText;
	
	SaveDateClickListener(final BaseActivity activity, final SharedPreferences prefs, final String dateText) {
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
