package com.velralio.android.shake;

import android.graphics.ColorMatrixColorFilter;
import android.view.MotionEvent;
import android.view.View;

final class HomeTouchListener
	implements View.OnTouchListener
{
	/**
	 * Down (0) applies translateMatrix and up (1) or cancel (3) restores identityMatrix, which gives
	 * pressed feedback. Returning false lets click handling still run.
	 */
	public final boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			v.getBackground().setColorFilter(new ColorMatrixColorFilter(HomeActivity.translateMatrix));
			v.setBackgroundDrawable(v.getBackground());
			return false;
		}

		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
		{
			v.getBackground().setColorFilter(new ColorMatrixColorFilter(HomeActivity.identityMatrix));
			v.setBackgroundDrawable(v.getBackground());
		}
		return false;
	}
}
