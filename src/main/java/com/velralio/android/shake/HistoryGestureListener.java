/*
 * Interprets touch gestures on the history shake screen. onDown marks a tap as pending, and
 * onScroll sorts the move by its distance from the down point. onScroll records a vertical drag in
 * the activity's shared verticalDrag flag, which HistoryScrollListener also reads, and may toggle
 * between the empty layout and the results. onSingleTapUp either hides a visible empty layout or
 * saves the item at touchedIndex and finishes. The other overrides only defer to the base class.
 */
package com.velralio.android.shake;

import android.view.GestureDetector;
import android.view.MotionEvent;

import org.json.JSONObject;

final class HistoryGestureListener extends GestureDetector.SimpleOnGestureListener
{
    /**
     * onDown sets this and every onScroll clears it, so onScrollEnd can act at most once per down
     * event.
     */
    boolean tapPending = false;
    final HistoryShakeActivity activity;

    HistoryGestureListener(HistoryShakeActivity activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * Runs only for a non-vertical gesture that began with onDown. If the empty layout is
     * INVISIBLE (4) it calls showEmptyLayout, otherwise showResults.
     */
    private void onScrollEnd()
    {
        if ((!this.activity.verticalDrag) && (tapPending))
        {
            if (this.activity.emptyLayout.getVisibility() == 4)
            {
                this.activity.showEmptyLayout();
            }
            else
            {
                this.activity.showResults();
            }
        }
    }

    public final boolean onDoubleTap(MotionEvent paramMotionEvent)
    {
        return super.onDoubleTap(paramMotionEvent);
    }

    public final boolean onDown(MotionEvent paramMotionEvent)
    {
        tapPending = true;
        super.onDown(paramMotionEvent);
        return true;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    public final void onLongPress(MotionEvent paramMotionEvent)
    {
        super.onLongPress(paramMotionEvent);
    }

    /**
     * Over 30 px vertically with under 15 px horizontally counts as a vertical drag and sets
     * verticalDrag. Otherwise the flag is cleared, and onScrollEnd runs when horizontal movement
     * is over 15 px. Example: dy 40, dx 10 gives a vertical drag.
     */
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        float curX = e1.getX();
        float curY = e1.getY();
        float nextX = e2.getX();
        float nextY = e2.getY();

        // Distances are measured from the gesture's first down event (e1), not from the previous
        // scroll step, so they grow as the finger moves.
        float deltaX = Math.abs(nextX - curX);
        float deltaY = Math.abs(nextY - curY);
        if (deltaY > 30.0F)
        {
            if (deltaX < 15.0F)
            {
                this.activity.verticalDrag = true;
            }
            else
            {
                this.activity.verticalDrag = false;
                onScrollEnd();
            }
        }
        else
        {
            this.activity.verticalDrag = false;
            if (deltaX > 15.0F)
            {
                onScrollEnd();
            }
        }

        // Clearing here means only the first scroll event after a down can reach onScrollEnd.
        // Later steps of the same drag cannot toggle the layout again.
        tapPending = false;

        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    public final boolean onSingleTapUp(MotionEvent paramMotionEvent)
    {
        // Visibility 0 is VISIBLE. A tap while the empty layout shows only returns to the results
        // and selects nothing.
        if ((this.activity.emptyLayout != null) && (this.activity.emptyLayout.getVisibility() == 0))
        {
            this.activity.showResults();
        }
        else
        {
            // touchedIndex must be below the item count; for example, 3 items allow indexes 0 to
            // 2. A failed JSONObject cast or a failed save is printed and ignored.
            if ((this.activity.items != null) && (this.activity.items.size() > this.activity.touchedIndex))
            {
                try
                {
                    JSONObject selectedHotel = (JSONObject)this.activity.items.get(this.activity.touchedIndex);
                    this.activity.saveHotelAndFinish(selectedHotel);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return super.onSingleTapUp(paramMotionEvent);
    }
}
