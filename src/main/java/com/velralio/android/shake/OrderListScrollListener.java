package com.velralio.android.shake;

import android.widget.AbsListView;

/**
 * Scrolling the order list hides a shown delete panel and resets the pressed row.
 */
final class OrderListScrollListener implements AbsListView.OnScrollListener
{
    final OrderListActivity activity;
    int lastFirstVisibleItem = -1;

    OrderListScrollListener(OrderListActivity activity)
    {
        this.activity = activity;
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (lastFirstVisibleItem != firstVisibleItem && activity.summaryPanel != null
                && activity.summaryPanel.getVisibility() == 0)
            activity.showDetailPanel();
        lastFirstVisibleItem = firstVisibleItem;
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (activity.verticalDrag && activity.summaryPanel != null && activity.summaryPanel.getVisibility() == 0)
            activity.showDetailPanel();
        // 0 is idle and 2 is fling.
        if (scrollState == 0 || scrollState == 2)
            activity.resetPressedBackground();
    }
}
