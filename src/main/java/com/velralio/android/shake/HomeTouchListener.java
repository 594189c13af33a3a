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
		if (event.getAction() == 0)
		{
			v.getBackground().setColorFilter(new ColorMatrixColorFilter(HomeActivity.translateMatrix));
			v.setBackgroundDrawable(v.getBackground());
			return false;
		}

		if (event.getAction() == 1 || event.getAction() == 3)
		{
			v.getBackground().setColorFilter(new ColorMatrixColorFilter(HomeActivity.identityMatrix));
			v.setBackgroundDrawable(v.getBackground());
		}
		return false;
	}
}
