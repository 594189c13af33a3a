package com.velralio.android.shake;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Swipes and taps on an order row: a horizontal swipe shows or hides the row's delete panel, a tap
 * hides a shown panel or opens the order.
 */
final class OrderListGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final OrderListActivity activity;
    /**
     * Set on each down and cleared by the first scroll, so only one scroll event per gesture can
     * toggle the panel.
     */
    boolean tapPending = false;

    OrderListGestureListener(OrderListActivity activity)
    {
        this.activity = activity;
    }

    /**
     * A swipe shows the panel when it is gone, and otherwise hides it through showDetailPanel.
     */
    private void finishSwipe()
    {
        if (!activity.verticalDrag && tapPending)
        {
            if (activity.summaryPanel.getVisibility() == View.GONE)
                OrderListActivity.showSummaryPanel(activity);
            else
                activity.showDetailPanel();
        }
    }

    @Override
    public final boolean onDown(MotionEvent e)
    {
        tapPending = true;
        // Returning true here is what makes GestureDetector report the scroll and tap that follow.
        return true;
    }

    /**
     * Over 30 px vertically with under 15 px sideways is a vertical drag (verticalDrag); otherwise a
     * move over 15 px sideways is a swipe. Only the first scroll event of a gesture acts.
     */
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        float deltaX = Math.abs(e2.getX() - e1.getX());
        // For example, 40 px down with 10 px sideways is a vertical drag, 10 px down with 20 px
        // sideways is a swipe, and 20 down with 10 sideways is neither.
        if (Math.abs(e2.getY() - e1.getY()) > 30F && deltaX < 15F)
        {
            activity.verticalDrag = true;
        }
        else
        {
            activity.verticalDrag = false;
            if (deltaX > 15F)
                finishSwipe();
        }
        tapPending = false;
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e)
    {
        if (activity.summaryPanel != null && activity.summaryPanel.getVisibility() == View.VISIBLE)
            activity.showDetailPanel();
        else
            activity.onItemClick(null, null, activity.pressedPosition, activity.pressedPosition);
        return super.onSingleTapUp(e);
    }
}
