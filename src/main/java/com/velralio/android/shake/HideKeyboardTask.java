/*
 * Timer task that hides the soft keyboard for the given view's window when it fires;
 * HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly on screen.
 */
package com.velralio.android.shake;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class HideKeyboardTask extends TimerTask {

	private final View view;
	
	private final Context context;
	
	HideKeyboardTask(Context context, View view) {
		this.context = context;
		this.view = view;
	}
	
	@Override
	public final void run() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
