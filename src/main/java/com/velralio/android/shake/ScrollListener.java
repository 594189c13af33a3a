package com.velralio.android.shake;

import android.widget.AbsListView;

/**
 * Scrolling the collection hides a shown delete area and resets the pressed row, as
 * HistoryScrollListener does for the shake history.
 */
final class ScrollListener implements AbsListView.OnScrollListener
{
    final CollectionActivity activity;
    /**
     * -1 matches no row, so the first report with a shown area hides it.
     */
    int lastFirstVisibleItem = -1;

    ScrollListener(CollectionActivity activity)
    {
        this.activity = activity;
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Visibility 0 is View.VISIBLE. A change of the first visible row hides a shown area.
        if (lastFirstVisibleItem != firstVisibleItem && activity.summaryLayout != null
                && activity.summaryLayout.getVisibility() == 0)
            activity.showPanel();
        lastFirstVisibleItem = firstVisibleItem;
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (activity.verticalDrag && activity.summaryLayout != null && activity.summaryLayout.getVisibility() == 0)
            activity.showPanel();
        // 0 is idle and 2 is fling.
        if (scrollState == 0 || scrollState == 2)
            activity.resetSelection();
    }
}
