package com.velralio.android.shake;

import android.os.Bundle;

import com.dp.android.task.ApiResponse;

/**
 * A plain screen on BaseActivity for the core tests: it shows the title bar, sends the request it
 * is given at start, and records what BaseActivity hands to its hooks.
 */
public class ProbeActivity extends BaseActivity {
	/**
	 * Static so a test can set them before the activity is built; while action is null, initViews
	 * sends no request.
	 */
	static String action;
	static Object params;

	boolean answered;
	Object completed;
	Object cached;
	Object[] dispatched;

	@Override
	protected void initViews(Bundle bundle) {
		setContentView(R.layout.common_head);
		if (action != null) {
			setRequestInfo(action, "http://api.travel.example/jsonservice/hotel.aspx", params);
		}
	}

	/**
	 * Records before calling super, so the fields hold the values even if BaseActivity's own
	 * handling throws.
	 */
	@Override
	protected void onTaskComplete(ApiResponse response, Object obj) {
		answered = true;
		completed = obj;
		super.onTaskComplete(response, obj);
	}

	@Override
	protected void cacheResult(Object obj) {
		cached = obj;
	}

	/**
	 * Does not call super: the arguments are only stored, and BaseActivity's dispatch never runs.
	 */
	@Override
	public void dispatch(Object... args) {
		dispatched = args;
	}
}
