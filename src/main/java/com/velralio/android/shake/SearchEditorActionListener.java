/*
 * Runs a search when the search field gets the keyboard's search action or an Enter key-down, then
 * hides the soft keyboard. With no suggestion popup showing, it runs a POI search in the current
 * city for the typed text in search mode 0. With the popup showing, it resets and refreshes the
 * activity's search in mode 1.
 */
package com.velralio.android.shake;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final HotelListMapActivity activity;

	SearchEditorActionListener(HotelListMapActivity hotelListMapActivity)
	{
		super();
		activity = hotelListMapActivity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if ((actionId == EditorInfo.IME_ACTION_SEARCH)
				|| ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
						&& (event.getAction() == KeyEvent.ACTION_DOWN)))
		{
			// A null popup counts as not showing, so the city search runs before any popup has
			// been created.
			if ((activity.popupWindow == null) || (!activity.popupWindow.isShowing()))
			{
				activity.searchMode = 0;
				activity.mkSearch.poiSearchInCity(activity.cityName, v.getText().toString());
			}
			else
			{
				activity.listView.getAdapter().getItem(0);
				HotelListMapActivity.resetSearch(activity);
				activity.searchMode = 1;
				HotelListMapActivity.refreshSearch(activity);
			}
			((InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		// Returns false in every case, so the editor action is never reported as consumed.
		return false;
	}
}
