package com.velralio.android.shake;

import android.view.MotionEvent;
import android.view.View;

/**
 * Closes the city search popup on a touch outside it.
 */
final class TouchInterceptor implements View.OnTouchListener {

	final CitySelectActivity activity;

	TouchInterceptor(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// ACTION_OUTSIDE only arrives for an outside-touchable popup. Other events return false
		// and reach the popup as usual.
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			activity.popup.dismiss();
			return true;
		}
		return false;
	}
}
