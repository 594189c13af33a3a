/*
 * Listens to the history list's scrolling. A change of the first visible row hides a visible empty
 * layout by calling showResults. So does any scroll-state change during a vertical drag flagged by
 * the gesture listener. The idle and fling states also clear the selection highlight.
 */
package com.velralio.android.shake;

import android.view.View;
import android.widget.AbsListView;

final class HistoryScrollListener
	implements AbsListView.OnScrollListener
{
	int lastFirstVisibleItem;
	final HistoryShakeActivity activity;

	HistoryScrollListener(HistoryShakeActivity activity)
	{
	    super();
	    this.activity = activity;
		// -1 matches no real row, so the first onScroll call always counts as a change.
		this.lastFirstVisibleItem = -1;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		View layout;

	    if (lastFirstVisibleItem != firstVisibleItem)
	    {
	        layout = this.activity.emptyLayout;
    	    if (layout != null)
    	    {
    		    int visibility = layout.getVisibility();

    		    if (visibility == 0) // Visible
    		    {
    		        this.activity.showResults();
    		    }
    		}
	    }

		lastFirstVisibleItem = firstVisibleItem;
	}

	/**
	 * Only a touch that began as a vertical drag (verticalDrag) dismisses the visible empty
	 * layout.
	 */
	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
	    View layout;
		if (this.activity.verticalDrag)
		{
		    layout = this.activity.emptyLayout;
		    if (layout != null)
		    {
	            int visibility = layout.getVisibility();

	            if (visibility == 0) // Visible
	            {
	                this.activity.showResults();
	            }
		    }
		}

	    // State 0 is idle and 2 is fling. Touch scrolling (1) keeps the highlight.
	    if (scrollState == 0)
	    {
	        this.activity.clearSelectionHighlight();
	    }
	    else if (scrollState == 2)
	    {
	        this.activity.clearSelectionHighlight();
	    }
	}
}
