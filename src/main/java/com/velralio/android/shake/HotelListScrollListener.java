package com.velralio.android.shake;

import android.view.View;
import android.widget.AbsListView;

/**
 * Loads the next page of the hotel list when the user has scrolled to its end and more hotels are
 * left on the server.
 */
final class HotelListScrollListener implements AbsListView.OnScrollListener {

	/**
	 * The activity owns the paging flags; this listener only reads and sets them.
	 */
	final HotelListActivity activity;

	HotelListScrollListener(HotelListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any non-idle state marks a user scroll, so an idle report without one, as after a
		// layout, never loads a page.
		if (scrollState != SCROLL_STATE_IDLE) {
			activity.userScrolled = true;
			return;
		}
		if (activity.userScrolled && !activity.loading && activity.hasMorePages()
				&& view.getLastVisiblePosition() >= view.getCount() - 1) {
			activity.listPosition = view.getFirstVisiblePosition();
			View first = view.getChildAt(0);
			// With no child views yet, the offset is 0.
			activity.listOffset = (first == null) ? 0 : first.getTop();
			// Set before requestData, so another idle report during the request does not ask for
			// the page again.
			activity.loading = true;
			activity.requestData();
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
