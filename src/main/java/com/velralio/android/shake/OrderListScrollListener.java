/*
 * Closes the order list's open delete panel when the first visible row changes or a vertical drag
 * is under way, and clears the pressed row's highlight once scrolling goes idle or flings. It
 * reads verticalDrag, which the gesture listener sets, and summaryPanel from the shared activity.
 */
package com.velralio.android.shake;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scrolling the order list hides a shown delete panel and resets the pressed row.
 */
final class OrderListScrollListener implements AbsListView.OnScrollListener
{
    final OrderListActivity activity;
    /**
     * Starting at -1, which matches no row, means the first onScroll call closes a panel that is
     * already shown.
     */
    int lastFirstVisibleItem = -1;

    OrderListScrollListener(OrderListActivity activity)
    {
        this.activity = activity;
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (lastFirstVisibleItem != firstVisibleItem && activity.summaryPanel != null
                && activity.summaryPanel.getVisibility() == View.VISIBLE)
            activity.showDetailPanel();
        lastFirstVisibleItem = firstVisibleItem;
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (activity.verticalDrag && activity.summaryPanel != null && activity.summaryPanel.getVisibility() == View.VISIBLE)
            activity.showDetailPanel();
        // Idle and fling both mean the finger no longer holds a row, so its pressed background is
        // reset.
        if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
            activity.resetPressedBackground();
    }
}
